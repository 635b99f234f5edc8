/*
 * Compacts the columns that lost animals. For each column key in dieData, it walks that column in
 * allData from row 0 upward and counts the empty rows. Each remaining animal's target row is
 * lowered by that count, the animal is re-keyed at its target, and it is added to dropDatas.
 * Animals with no gap below are collected too, with their target unchanged.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.ArrayList;

/**
 *
 * @description 获取需要下落的列数据
 */
public class AnimalDrop
{
	private static AnimalDrop _mInstance;
	public static AnimalDrop getInstance()
	{
		if (_mInstance == null)
		{
			_mInstance = new AnimalDrop();
		}
		return _mInstance;
	}

	private AnimalDrop()

	{
	}

	public void getDropGridData(ArrayList<AnimalEntity> dropDatas,
								AnimalGridData allData, AnimalGridData dieData)
	{
		for (int col : dieData.keySet())
		{
			int dropNum = 0;
			AnimalColData colData = allData.getColData(col);
			if (colData != null)
			{
				for (int row = 0; row < AnimalGrid.MAXROW; ++row)
				{
					AnimalEntity obj = colData.getAnimal(row);
					if (obj == null)
					{
						dropNum ++;
					}
					else
					{
						dropDatas.add(obj);

						// Example: if rows 1 and 2 were emptied, the animal at row 3 has dropNum 2
						// and gets target row 1. Because rows are processed bottom-up, that slot
						// is already vacant when the animal is put there.
						obj.setTargetRow(obj.getTargetRow() - dropNum);

						colData.removeAnimal(obj.getRow());
						colData.addAnimal(obj.getTargetRow(), obj);
					}
				}
			}
		}
	}
}
