/*
 * Singleton state that moves an animal's y toward its move destination, but only while its row
 * differs from its target row. mCurrentStateIndex serves as a phase counter: 301 closes in with
 * shrinking steps, 302 rises a few pixels, 303 settles back, and 304 ends the drop. When the drop
 * ends, the animal goes idle and AnimalGrid is told to try its left move; exit then commits the
 * target row.
 */
package com.Velnenor.phonegame.AIState;

import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;

public class DropState implements IAnimalState {
    private static DropState _instance;

    public static DropState getInstance() {
        if (_instance == null) {
            _instance = new DropState();
        }
        return _instance;
    }

    private DropState() {
    }

    @Override
    public void enter(AnimalEntity ani) {
        ani.mCurrentStateIndex=301;
    }

    @Override
    public void update(AnimalEntity ani, int elapsed) {
        if(ani.getRow()!=ani.getTargetRow()){
            float ty=ani.getY();
            if(ani.mCurrentStateIndex==301){
                // The step shrinks as the gap closes: 250 pixels above the destination moves 30
                // per frame, 80 moves 20, and under 50 moves 8.
                if(ty-ani.getMoveDesY()>200){
                    ty-=30;
                }else if(ty-ani.getMoveDesY()>100){
                    ty-=25;
                }else if(ty-ani.getMoveDesY()>50){
                    ty-=20;
                }else {
                    ty-=8;
                }

                if(ty<=ani.getMoveDesY()){
                    ani.mCurrentStateIndex=302;
                }
            }else if(ani.mCurrentStateIndex==302){
                // Rises 1 pixel per frame until y is at least 3 above the destination.
                if(ty-3<ani.getMoveDesY()){
                    ty+=1;
                }else{
                    ani.mCurrentStateIndex=303;
                }
            }else if(ani.mCurrentStateIndex==303){
                if(ty>ani.getMoveDesY()){
                    ty-=1;
                }else{
                    ani.mCurrentStateIndex=304;
                }
            }

            // Keeps the large early steps from overshooting below the destination.
            if(ty<ani.getMoveDesY()){
                ty=ani.getMoveDesY();
            }
            ani.setY(ty);
        }
        if(ani.getRow()==ani.getTargetRow()||ani.mCurrentStateIndex==304){
            ani.setCurrState(IdleState.getInstance());
            AnimalGrid.getInstance().mIsUpdataLeft=true;
        }
    }

    @Override
    public void exit(AnimalEntity ani) {
        ani.setRow(ani.getTargetRow());
    }

}
