package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

/**
 * One state of an animal, entered, updated each frame and exited through AnimalEntity.setCurrState.
 */
public interface IAnimalState {
    void enter(AnimalEntity ani);

    void update(AnimalEntity ani, int elapsed);

    void exit(AnimalEntity ani);
}
