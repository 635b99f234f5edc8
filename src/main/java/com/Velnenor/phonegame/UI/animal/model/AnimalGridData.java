package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * A map from column to AnimalColData, for the board and for the dying set. A column whose last
 * animal is removed leaves the map, so AnimalLeftMove sees the gap.
 */
public class AnimalGridData
{
	private HashMap<Integer, AnimalColData>	_mGridData;

	public AnimalGridData()
	{
		_mGridData = new HashMap<Integer, AnimalColData>();
	}

	/**
	 * values() and keySet() are live views of the map, not copies.
	 */
	public Collection<AnimalColData> values()
	{
		return _mGridData.values();
	}

	public Set<Integer> keySet()
	{
		return _mGridData.keySet();
	}

	public int size()
	{
		return _mGridData.size();
	}

	/**
	 * The column data goes back to the pool; the animals are left to their owner.
	 */
	public void clear()
	{
		for (AnimalColData colData : _mGridData.values())
		{
			ObjPool.getInstance().addPool(colData);
		}
		_mGridData.clear();
	}

	public AnimalColData getColData(int col)
	{
		return _mGridData.get(col);
	}

	public AnimalColData getOrCreateColData(int col)
	{
		AnimalColData colData = _mGridData.get(col);
		if (colData == null)
		{
			colData = AnimalColData.create();
			_mGridData.put(col, colData);
		}
		return colData;
	}

	public void addColData(int col, AnimalColData colData)
	{
		_mGridData.put(col, colData);
	}

	public void removeColData(int col)
	{
		_mGridData.remove(col);
	}

	public boolean containsColData(int col)
	{
		return _mGridData.containsKey(col);
	}

	public AnimalEntity getAnimal(int row, int col)
	{
		AnimalColData colData = _mGridData.get(col);
		return colData != null ? colData.getAnimal(row) : null;
	}

	public void removeAnimal(int row, int col)
	{
		AnimalColData colData = _mGridData.get(col);
		if (colData != null)
		{
			colData.removeAnimal(row);
			if (colData.size() == 0)
			{
				_mGridData.remove(col);
				ObjPool.getInstance().addPool(colData);
			}
		}
	}

	public boolean containsAnimal(int row, int col)
	{
		return getAnimal(row, col) != null;
	}

	public int getAllAnimalCount()
	{
		int count = 0;
		for (AnimalColData colData : _mGridData.values())
		{
			count += colData.size();
		}
		return count;
	}
}
