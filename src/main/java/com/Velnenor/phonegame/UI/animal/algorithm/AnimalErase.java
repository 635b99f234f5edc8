/*
 * Decides which animals a tap removes, moving each one from allData into dieData under its row and
 * column. GameValue.CurrentMouseType picks the rule. The base mode clears a tapped bow's whole row
 * or flood-fills the connected group with the tapped id. The single mode takes only the tapped
 * animal. The column mode clears the tapped column, and any bow met there also clears its row.
 * Collected animals leave allData, so no sweep or fill picks the same animal twice.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

/**
 *
 * @description 消除算法
 */
public class AnimalErase
{
	private static AnimalErase _mInstance;

	public static AnimalErase getInstance()
	{
		if (_mInstance == null)
		{
			_mInstance = new AnimalErase();
		}
		return _mInstance;
	}

	private AnimalErase()
	{
	}

	public void getDieGridData(AnimalGridData dieData, AnimalGridData allData, AnimalEntity obj)
	{
		switch (GameValue.CurrentMouseType)
		{
		case GameValue.MouseType_Base:
			if (obj.getId() == AnimalEntity.BOW_ANIMAL_ID)
			{
				getOneRowData(allData, dieData, obj);
			}
			else
			{
				findEqualAnimal(allData, dieData, obj, null);
			}
			break;
		case GameValue.MouseType_Bowone:
			// Only the tapped animal dies, whatever its id.
			allData.removeAnimal(obj.getRow(), obj.getCol());
			dieData.getOrCreateColData(obj.getCol()).addAnimal(obj.getRow(), obj);
			break;
		case GameValue.MouseType_Bowcol:
			getOneColData(allData, dieData, obj);
			break;
		}
	}

	private void getOneColData(AnimalGridData allData, AnimalGridData dieData, AnimalEntity obj)
	{
		// 播放加特林动画
		AnimalGrid.getInstance().playBowMovieClip(obj, 2);

		int col = obj.getCol();
		// The walk goes up from row 0 and stops at the first empty cell, so animals above a gap in
		// this column survive.
		for (int row = 0; row < AnimalGrid.MAXROW; row++)
		{
			AnimalEntity animal = allData.getAnimal(row, col);
			if (animal == null)
				break;

			// 遇见灯泡，爆炸哦
			if (animal.getId() == AnimalEntity.BOW_ANIMAL_ID)
			{
				// The row sweep also collects this bow itself, since the bow is still in allData
				// at its own column.
				getOneRowData(allData, dieData, animal);
			}
			else
			{
				allData.removeAnimal(row, col);
				dieData.getOrCreateColData(col).addAnimal(row, animal);
			}
		}
	}

	private void getOneRowData(AnimalGridData allData, AnimalGridData dieData, AnimalEntity obj)
	{
		// 播放加特林动画
		AnimalGrid.getInstance().playBowMovieClip(obj, 1);

		int row = obj.getRow();
		// Empty cells are skipped here rather than ending the sweep, unlike the column walk.
		for (int col = 0; col < AnimalGrid.MAXCOL; col++)
		{
			AnimalEntity animal = allData.getAnimal(row, col);
			if (animal == null)
				continue;

			allData.removeAnimal(row, col);
			dieData.getOrCreateColData(col).addAnimal(row, animal);
		}
	}

	/**
	 * 消除的算法
	 */
	private void findEqualAnimal(AnimalGridData allData,
			AnimalGridData dieData, AnimalEntity obj, AnimalEntity nextObj)
	{
		// The first call passes nextObj null and starts at the tapped cell without recording it.
		// Each neighbour with the same id is recorded, removed from allData and searched from in
		// turn. The tapped animal is recorded only when a matching neighbour's search reaches back
		// to it, so an animal with no equal neighbour leaves dieData unchanged.
		if (nextObj == null || obj.getId() == nextObj.getId())
		{
			int row = obj.getRow();
			int col = obj.getCol();
			if (nextObj != null)
			{
				row = nextObj.getRow();
				col = nextObj.getCol();
			}

			// A cell already in dieData is not recorded or searched again.
			if (dieData.containsAnimal(row, col))
			{
				return ;
			}

			// 找到了，就记录下来
			if (nextObj != null)	// 自己自己哦，不需要加
			{
				// 获取对应的列数据
				AnimalColData colData = dieData.getOrCreateColData(col);
				colData.addAnimal(row, nextObj);

				allData.removeAnimal(row, col);
			}

			findNextEqualAnimal(allData, dieData, obj, row - 1, col);
			findNextEqualAnimal(allData, dieData, obj, row + 1, col);
			findNextEqualAnimal(allData, dieData, obj, row, col - 1);
			findNextEqualAnimal(allData, dieData, obj, row, col + 1);
		}
	}

	private void findNextEqualAnimal(AnimalGridData allData,
			AnimalGridData dieData, AnimalEntity obj, int row, int col)
	{
		// Neighbours outside rows 0–8 and columns 0–14 are ignored.
		if (row < 0 || row > 8 ||
			col < 0 || col > 14)
		{
			return ;
		}

		AnimalEntity nextObj = allData.getAnimal(row, col);
		if (nextObj != null)
		{
			findEqualAnimal(allData, dieData, obj, nextObj);
		}
	}
}
