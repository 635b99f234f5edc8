/*
 * Holds one column of the grid as a map from row to animal, where a missing row means an empty
 * cell. create reuses an instance from ObjPool when one is available, and objClean empties the map
 * so no animals remain in it.
 */
package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class AnimalColData implements IPool
{
	private HashMap<Integer, AnimalEntity>	_mColData;

	public static AnimalColData create()
	{
		AnimalColData colData = ObjPool.getInstance().getObjFromPool(AnimalColData.class);

		if (colData == null)
		{
			colData = new AnimalColData();
		}

		return colData;
	}

	public AnimalColData()
	{
		_mColData = new HashMap<Integer, AnimalEntity>();
	}

	public Collection<AnimalEntity> values()
	{
		return _mColData.values();
	}

	public Set<Integer> keySet()
	{
		return _mColData.keySet();
	}

	public int size()
	{
		return _mColData.size();
	}

	/**
	 * Putting a second animal at the same row replaces the first.
	 */
	public void addAnimal(int row, AnimalEntity obj)
	{
		_mColData.put(row, obj);
	}

	public boolean containsAnimal(int row)
	{
		return _mColData.containsKey(row);
	}

	public AnimalEntity getAnimal(int row)
	{
		// A row that holds no animal yields null.
		return containsAnimal(row) ? _mColData.get(row) : null;
	}

	public void removeAnimal(int row)
	{
		if (containsAnimal(row))
		{
			_mColData.remove(row);
		}
	}

	@Override
	public void objClean()
	{
		_mColData.clear();
	}
}
