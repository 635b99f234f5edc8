/*
 * Singleton state for a dying animal. On entry it plays the bow clip once, without looping, and
 * starts the bow and parabola death effects. When the clip ends, the next update hands the animal
 * to the idle state.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

public class DieState implements IAnimalState {
    //数据成员
    private static DieState _instance;

    public static DieState getInstance() {
        if (_instance == null) {
            _instance = new DieState();
        }
        return _instance;
    }

    private DieState() {
    }

    @Override
    public void enter(AnimalEntity ani) {
        ani.setMovieClipLoop(false);
        ani.setMovieClipState(AnimalEntity.ANIMALSTATE_BOW);
        ani.mCurrentStateIndex=201;
        ani.playBowEffect();
        ani.playParabolaDieEffect();
    }

    @Override
    public void update(AnimalEntity ani, int elapsed) {
        if (ani.isMovieClipEnd()) {
            ani.setCurrState(IdleState.getInstance());
            // 202 marks the death as finished; AnimalGrid clears its dying set only after every
            // entry in it shows 202.
            ani.mCurrentStateIndex=202;
        }
    }

    @Override
    public void exit(AnimalEntity ani) {
    }

}
