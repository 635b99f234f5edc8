package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 * Singleton state that slides an animal left to its target column, DropState's counterpart along x.
 */
public class LeftMoveState implements IAnimalState {
    private static LeftMoveState _instance;

    public static LeftMoveState getInstance() {
        if (_instance == null) {
            _instance = new LeftMoveState();
        }
        return _instance;
    }

    private LeftMoveState() {
    }

    @Override
    public void enter(AnimalEntity ani) {
        // 401 is moving left.
        ani.mCurrentStateIndex=401;
    }

    @Override
    public void update(AnimalEntity ani, int elapsed) {
        // Moves 13 pixels a frame, a quarter of a column, and never ends left of its target.
        float tx=ani.getX()-13;
        if(tx<ani.getMoveDesX()){
            tx=ani.getMoveDesX();
        }
        ani.setX(tx);
        if(tx==ani.getMoveDesX()){
            ani.setCurrState(IdleState.getInstance());
        }
    }

    @Override
    public void exit(AnimalEntity ani) {
        // Col is committed only on exit, so it differs from targetCol for the whole slide.
        ani.setCol(ani.getTargetCol());
    }

}
