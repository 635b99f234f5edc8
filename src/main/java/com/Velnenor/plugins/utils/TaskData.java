/*
 * Holds one pooled timer task: a countdown in whatever units the owner passes to onUpdate, and a
 * remaining fire count. The owner ticks onUpdate and, on true, calls onTimer, which runs the
 * handle and reports whether the task is done. objClean empties it before ObjPool stores it.
 */
package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.pool.IPool;

public class TaskData implements IPool {
    private int _mCurrentCount;
    private int _mCurrentDelay;
    private int _mDelay;
    private ITimerTaskHandle _mHandle;
    private String _mName;
    private int _mRepeatCount;

    void initData(int delay, int repeatCount, String taskName, ITimerTaskHandle handle)
    {
        this._mCurrentDelay = delay;
        this._mDelay = delay;
        this._mHandle = handle;
        this._mName = taskName;
        this._mCurrentCount = repeatCount;
        this._mRepeatCount = repeatCount;
    }

    void reset()
    {
        this._mCurrentDelay = this._mDelay;
        this._mCurrentCount = this._mRepeatCount;
    }

    boolean onUpdate(int Interval)
    {
        // For example, with delay 100 and ticks of 40 the countdown goes 60, 20, -20; the third
        // tick fires and the countdown restarts at 100, so the overshoot of 20 is dropped.
        this._mCurrentDelay -= Interval;
        //检查当前定时器是否到时间，到时间则重新计时
        if (this._mCurrentDelay <= 0)
        {
            this._mCurrentDelay = this._mDelay;
            return true;
        }
        return false;
    }

    /**
     * 定时器触发
     * @return 是否移除定时器 -1永久循环
     */
    boolean onTimer()
    {
        boolean isRemove = false;

        if (this._mHandle != null)
        {
            this._mHandle.onTimerHandle(this);
        }

        // A count of -1 never decrements. A count of 0 or 1 ends after the first fire, because the
        // decrement reaches 0 or below.
        if (this._mRepeatCount != -1)
        {
            this._mCurrentCount--;

            if (this._mCurrentCount <= 0)//计数完成,返回true表示移除定时器
            {
                isRemove = true;
            }
        }
        return isRemove;
    }

    @Override
    public void objClean() {
        this._mCurrentCount = 0;
        this._mCurrentDelay = 0;
        this._mDelay = 0;
        this._mHandle = null;
        this._mName = "";
        this._mRepeatCount = 0;
    }

    public String getName(){
        return _mName;
    }

    public ITimerTaskHandle getHandle(){
        return _mHandle;
    }
}
