/*
 * Generates the animal columns that fill the grid: each new column gets one animal per row, whose
 * id is either copied from its lower or left neighbour with the scene's equalRate chance or drawn
 * from 10000–10004, plus at most one bow animal in rows 0–7. A shared countdown in
 * GameValue.bowShowStep decides which column gets the bow. updateBowShowStep decrements it once
 * per column and, on the call that finds it at zero, picks a new countdown and flags that column.
 * attachMoreColData holds the countdown high while it builds columns from MAXCOL onward, then
 * restarts it.
 */
package com.Velnenor.phonegame.UI.animal.algorithm;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataMgr;

import java.util.ArrayList;

/**
 *
 * @description 生成列数据
 */
public class AnimalAttach
{
	private static AnimalAttach _mInstance;

	public static AnimalAttach getInstance()
	{
		if (_mInstance == null)
		{
			_mInstance = new AnimalAttach();
		}
		return _mInstance;
	}

	private AnimalAttach()
	{

	}

	public AnimalColData attachOneColData(AnimalGridData gridData)
	{
		return attachOneColData(gridData, AnimalGrid.MAXCOL);
	}

	public ArrayList<AnimalColData> attachMoreColData(AnimalGridData gridData, int colCount)
	{
		// With the countdown at 99, each updateBowShowStep call in the loop only decrements it, so
		// a batch of fewer than 100 columns places no bow.
		GameValue.bowShowStep = 99;

		ArrayList<AnimalColData> colDatas = new ArrayList<AnimalColData>();
		for (int colIndex = 0; colIndex < colCount; colIndex++)
		{
			colDatas.add(attachOneColData(gridData, colIndex + AnimalGrid.MAXCOL));	// 在15列后生成
		}

		// Resetting to zero and calling updateBowShowStep draws a fresh countdown, so the next bow
		// lands in a later column instead of the very next one.
		GameValue.bowShowStep = 0;
		updateBowShowStep();

		return colDatas;
	}

	private AnimalColData attachOneColData(AnimalGridData gridData, int col)
	{
		SceneData sceneData = SceneDataMgr.getInstance().getCurrSceneData();

		// 是否生成灯泡动物id
		int bowRow = -1;
		// When the countdown is due, this column gets a bow in a random row 0–7, since
		// randomNum(0, 8) is nextInt(8); otherwise bowRow stays -1 and matches no row.
		if (updateBowShowStep())
		{
			bowRow = randomNum(0, 8);
		}

		AnimalColData colData = gridData.getOrCreateColData(col);

		// Rows are filled upward from 0, so the animal one row lower in this column already has
		// its id when setAnimalId compares against it.
		for (int row = 0; row < AnimalGrid.MAXROW; ++row)
		{
			AnimalEntity animal = AnimalEntity.create();
			animal.init(row, col);
			colData.addAnimal(row, animal);

			if (row == bowRow)
			{
				animal.setId(AnimalEntity.BOW_ANIMAL_ID);
			}
			else
			{
				setAnimalId(sceneData, gridData, animal);
			}
		}

		return colData;
	}

	/**
	 * Returns true only on the call that finds the countdown at zero, and that call sets a new
	 * value in [bowShowCol - bowFloatCol, bowShowCol + bowFloatCol - 1]. Example: bowShowCol 10
	 * and bowFloatCol 3 give randomNum(0, 6) in 0–5, so the new countdown is 7–12. bowFloatCol
	 * must be positive because Random.nextInt rejects a zero bound.
	 */
	public boolean updateBowShowStep()
	{
		boolean isNewStep = false;

		// 是否生成
		if (GameValue.bowShowStep == 0)
		{
			SceneData sceneData = SceneDataMgr.getInstance().getCurrSceneData();
			int bowShowCol = sceneData.bowShowCol;

			GameValue.bowShowStep = randomNum(0, sceneData.bowFloatCol * 2) + bowShowCol - sceneData.bowFloatCol;
			isNewStep = true;
		}
		else
			GameValue.bowShowStep--;

		return isNewStep;
	}

	/**
	 * The lower neighbour is tried first, then the left one, and each non-bow neighbour gets its
	 * own equalRate roll to lend its id. A neighbour that loses its roll is excluded from the
	 * random draw, so the random id never equals it.
	 */
	private void setAnimalId(SceneData sceneData, AnimalGridData gridData, AnimalEntity animal)
	{
		ArrayList<Integer> removeIds = new ArrayList<Integer>();
		boolean isEqual = false;

		AnimalEntity nearby = gridData.getAnimal(animal.getRow() - 1, animal.getCol());
		if (nearby != null && nearby.getId() != AnimalEntity.BOW_ANIMAL_ID)
		{
			removeIds.add(nearby.getId());
			isEqual = hitRate(sceneData.equalRate);

			if (isEqual)
			{
				animal.setId(nearby.getId());
				return ;
			}
		}

		nearby = gridData.getAnimal(animal.getRow(), animal.getCol() - 1);
		if (nearby != null && nearby.getId() != AnimalEntity.BOW_ANIMAL_ID)
		{
			removeIds.add(nearby.getId());
			isEqual = hitRate(sceneData.equalRate);

			if (isEqual)
			{
				animal.setId(nearby.getId());
				return ;
			}
		}

		animal.setId(getRandomId(removeIds));
	}

	private int getRandomId(ArrayList<Integer> removeIds)
	{
		int idCount = 4;
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// The bound is inclusive, giving five candidates; removeIds holds at most two ids, so at
		// least three remain and the draw below never sees an empty list.
		for (int i = 0; i <= idCount; i++)
		{
			if (removeIds.indexOf(i + 10000) == -1)
				ids.add(i + 10000);
		}

		// Candidates are 10000..10004 minus the excluded ids. For example, one excluded id leaves
		// 4 candidates and randomNum(0, 4) picks index 0..3.
		int index = randomNum(0, ids.size());
		return ids.get(index);
	}

	/**
	 * Math.random() lies in [0, 1), so a rate of 0 never hits and a rate of 1 always hits.
	 */
	private boolean hitRate(double rate)
	{
		return Math.random() < rate;
	}

	//这里生成的是[minNum,minNum+maxNum)范围的随机数
	public int randomNum(int minNum, int maxNum)
	{
		// A new Random is built on every call, and maxNum must be positive or nextInt throws
		// IllegalArgumentException.
		java.util.Random r = new java.util.Random();
		return r.nextInt(maxNum) + minNum;
	}
}
