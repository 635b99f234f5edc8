/*
 * Writes 101 into the animal's mCurrentStateIndex on entry and does nothing on update or exit, so
 * the animal stays where it is until another state is set; one lazily created instance serves
 * every animal.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 * Singleton state of an animal resting in its cell.
 */
public class IdleState implements IAnimalState {
    private static IdleState _instance;

    public static IdleState getInstance() {
        if (_instance == null) {
            _instance = new IdleState();
        }
        return _instance;
    }

    private IdleState() {
    }

    @Override
    public void enter(AnimalEntity ani) {
        ani.mCurrentStateIndex=101;
    }

    @Override
    public void update(AnimalEntity ani, int elapsed) {
    }

    @Override
    public void exit(AnimalEntity ani) {
    }

}
