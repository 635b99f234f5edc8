package com.Velnenor.plugins.pool;

/**
 * An object that ObjPool can hold. objClean resets it before it goes into the pool.
 */
public interface IPool {
	void objClean();
}
