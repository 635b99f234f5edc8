/*
 * Shifts columns one place left until columns 15 and 16 are both empty, and reports whether the
 * grid overflowed. Each pass finds the top of the run of columns starting at 16, or uses 15 if 16
 * is absent. It lowers the target column of every animal in the unbroken block ending there,
 * re-keys those columns one lower, and recurses. If that block already reaches column 0, column
 * 0's animals go to dieData, its map returns to the pool, and the result becomes true.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 *
 * @description 获取左移的列数据
 */
public class AnimalLeftMove
{
	private static AnimalLeftMove _mInstance;

	public static AnimalLeftMove getInstance()
	{
		if (_mInstance == null)
		{
			_mInstance = new AnimalLeftMove();
		}
		return _mInstance;
	}

	private AnimalLeftMove()
	{
	}

	public boolean getLeftMoveGridData(ArrayList<AnimalEntity> moveData,
			ArrayList<AnimalEntity> dieData,
			AnimalGridData allData)
	{
		int maxCol = getMaxColNum(allData);
		AnimalColData colData = allData.getColData(maxCol);
		boolean isGameOver = false;
		if (colData != null)
		{
			int col;
			for (col = maxCol; col >= 0; --col)
			{
				colData = allData.getColData(col);

				if (colData == null)
					break;

				for (AnimalEntity obj : colData.values())
				{
					obj.setTargetCol(obj.getTargetCol() - 1);
					moveData.add(obj);
				}
			}

			// 移动到头了，游戏结束
			if (col < 0)
			{
				isGameOver = true;

				// col is -1 here, so this takes column 0, and the shift loop below then moves
				// columns 1..maxCol down.
				col += 1;
				colData = allData.getColData(col);
				allData.removeColData(col);

				int len = colData.size();
				for (int i=0; i<len; ++i)
				{
					AnimalEntity obj = colData.getAnimal(i);
					dieData.add(obj);
				}

				ObjPool.getInstance().addPool(colData);
			}

			for (; col < maxCol; ++col)
			{
				colData = allData.getColData(col + 1);
				if (colData != null)
				{
					allData.removeColData(col + 1);
					allData.addColData(col, colData);
				}
			}

			isGameOver = isGameOver || getLeftMoveGridData(moveData, dieData, allData);
		}

		return isGameOver;
	}

	private int getMaxColNum(AnimalGridData allData)
	{
		// Example: if columns 16 and 17 exist and 18 does not, the result is 17; if column 16 is
		// absent, the result is 15.
		int maxcol = 16;
		while (allData.containsColData(maxcol))
		{
			maxcol += 1;
		}

		maxcol -= 1;

		return maxcol;
	}
}
