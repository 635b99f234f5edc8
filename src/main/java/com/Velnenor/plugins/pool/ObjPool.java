/*
 * Keeps cleaned objects in per-class lists for reuse. addPool calls objClean and pushes the object
 * onto the list keyed by its runtime class name. getObjFromPool pops the newest entry for the
 * requested class, or returns null, which leaves the caller to allocate one.
 */
package com.Velnenor.plugins.pool;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjPool {

    private HashMap<String,ArrayList <IPool>> _objPoolMap = new HashMap<>();
    private static ObjPool _instance;

    public static ObjPool getInstance(){
        if (_instance == null){
            _instance = new ObjPool();
        }
        return _instance;
    }

    public void addPool(IPool obj){
        if (obj != null)
        {
            // The key is the exact runtime class name, so a subclass instance is only handed back
            // when that subclass itself is requested.
            String className = obj.getClass().getName();

            if (!this._objPoolMap.containsKey(className) )
            {
                ArrayList <IPool> list = new ArrayList <>();
                this._objPoolMap.put(className, list);
            }

            obj.objClean();

            ArrayList <IPool> list = this._objPoolMap.get(className);
            list.add(obj);
        }
    }

    public <T extends IPool> T getObjFromPool(Class<T> cls){

        String clsName = cls.getName();
        T obj = null;

        if (this._objPoolMap.containsKey(clsName))
        {
            ArrayList <IPool> list = this._objPoolMap.get(clsName);

            if(list.size() > 0)
            {
                // Taking from the tail makes the pool last-in first-out and avoids shifting the
                // list.
                obj = (T)list.remove(list.size() - 1);
            }
        }
        return obj;
    }
}
