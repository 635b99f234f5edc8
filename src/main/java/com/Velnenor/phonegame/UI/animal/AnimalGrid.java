/*
 * Singleton board that holds the animal entities in column data and drives each turn. A touch on
 * an idle board asks AnimalErase to fill _mDieData with the entities to remove and asks AnimalDrop
 * to fill _mDropList with those that must fall; the removed ones are then put into DieState. Every
 * frame updates every entity. Once all dying entries report finished, the queued drops start, and
 * once the board is idle again the queued left move runs. Around each erase the board also updates
 * the turn counter, score and level, adds new columns, and opens the win or revive windows.
 */
package com.Velnenor.phonegame.UI.animal;

import com.Velnenor.phonegame.AIState.DieState;
import com.Velnenor.phonegame.AIState.DropState;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.AIState.LeftMoveState;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalDrop;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalErase;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalLeftMove;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.sceneUI.gameing.GameBGUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ItemMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ScoreMenuUI;
import com.Velnenor.phonegame.UI.wndUI.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameWin7Wnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameWinWnd;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.phonegame.data.GuideDataMgr;
import com.Velnenor.phonegame.data.LevelDataMgr;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

public class AnimalGrid extends UISprite implements IOnGameEnterFrame {
    public static final int MAXCOL = 15;
    public static final int MAXROW = 9;
    private static AnimalGrid _mInstance;

    /**
     * Steps added when waitCount reaches zero. It drops by one on each refill and resets to the
     * scene's maxAddStep on reaching zero, so with a maximum of 5 the refills give 5, 4, 3, 2, 1,
     * then 5 again.
     */
    private int _mAddStep;
    private AnimalGridData _mAllData;
    /**
     * Entities chosen by the current erase; kept until every one of them reaches state index 202.
     */
    private AnimalGridData _mDieData;
    private ArrayList<AnimalEntity> _mDropList;
    private ArrayList<AnimalEntity> _mLeftMoveList;
    /**
     * Entities pushed off the board by a left move; they are updated every frame even though they
     * are outside _mAllData.
     */
    private ArrayList<AnimalEntity> _mDieInCliffList;
    /**
     * Recomputed every frame as true only when every entity in _mAllData is in IdleState; also
     * cleared whenever drops or a left move start.
     */
    private boolean _misAllIdle = true;
    /**
     * Reset at the start of each frame and raised by a finished drop or by a finished erase that
     * has no drops; when raised, beginLeftMove runs at the end of that frame.
     */
    public boolean mIsUpdataLeft = false;
    private PassData _mPassData;
    private Group _mLayGrid;
    private Group _mLayBow;
    private NumberSprite _mAddScore;
    public static AnimalGrid getInstance() {
        if (_mInstance == null) {
            _mInstance = new AnimalGrid();
        }
        return _mInstance;
    }

    public int getCurrScore(){
        return _mPassData.getCurrScore();
    }
	

    private AnimalGrid() {
        super(UIManager.getInstance().getBgLay());

        this.setY(75);
        this.setX(GameValue.GameWidth - 780 - 3);
        _mPassData=new PassData();
        _mLayGrid = new Group();
        // The bow layer is added after the grid layer, so flashes and erase effects draw above the
        // animals.
        this.addActor(_mLayGrid);
        _mLayBow = new Group();
        this.addActor(_mLayBow);
        initData();
        addListener();

        _mAddScore=new NumberSprite(3);
        // Keeps the score popup from taking touches meant for the animals beneath it.
        _mAddScore.setTouchable(Touchable.disabled);

    }

    public void addEraseEff(MovieClip clip){
        _mLayBow.addActor(clip);
    }

    private void initData() {
        _mAllData = new AnimalGridData();
        _mDieData = new AnimalGridData();
        _mDropList = new ArrayList<AnimalEntity>();
        _mLeftMoveList = new ArrayList<AnimalEntity>();
        _mDieInCliffList = new ArrayList<AnimalEntity>();
    }

    @Override
    protected void onShow() {

        // Builds the starting board before the game values are reset.
        initAnimal();


        _mPassData.init();

        GameValue.gameOver = false;
        GameValue.waitCount=SceneDataMgr.getInstance().getCurrSceneData().maxAddStep;
        GameValue.gameLv = 1;
        GameValue.gameScore = 0;
        GameValue.gameTotalStep = 0;

        _mAddStep=SceneDataMgr.getInstance().getCurrSceneData().maxAddStep;
        MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
        ScoreMenuUI.getInstance().updateLevel();
        ScoreMenuUI.getInstance().updateScore();

        // gameOver was just set to false, so here the background can only be 15 (an animal at 0,0)
        // or 14.
        if(_mAllData.containsAnimal(0,0)){
            if(GameValue.gameOver){
                GameBGUI.getInstance().updateByGameCol(16);
            }else{
                GameBGUI.getInstance().updateByGameCol(15);
            }
        }else{
            GameBGUI.getInstance().updateByGameCol(14);
        }

        super.onShow();
    }

    @Override
    protected void onHide() {
        // Returns every grid entity and every entity still falling off the cliff to the pool
        // before clearing all collections, so the next onShow starts from an empty board.
        for (AnimalColData coldata : _mAllData.values()) {
            for (AnimalEntity aobj : coldata.values()) {
                aobj.remove();
                ObjPool.getInstance().addPool(aobj);
            }
        }
        for (AnimalEntity aobj : _mDieInCliffList) {
            aobj.remove();
            ObjPool.getInstance().addPool(aobj);
        }

        _mAllData.clear();
        _mDieData.clear();
        _mDropList.clear();
        _mLeftMoveList.clear();
        _mDieInCliffList.clear();
        super.onHide();
    }

    private void initAnimal() {
        // Attaches four columns at once for the opening board, then computes and starts their left
        // move.
        ArrayList<AnimalColData> colList = AnimalAttach.getInstance().attachMoreColData(_mAllData, 4);
        int len = colList.size();
        for (int i = 0; i < len; ++i) {
            addAnimalColDataToStage(colList.get(i));
        }
        AnimalLeftMove.getInstance().getLeftMoveGridData(_mLeftMoveList, _mDieInCliffList, _mAllData);
        beginLeftMove();
    }

    @Override
    public void onGameEnterFrame(int elapsed) {

        mIsUpdataLeft = false;
        _misAllIdle = true;
        for (AnimalColData coldata : _mAllData.values()) {
            for (AnimalEntity aobj : coldata.values()) {
                aobj.onGameEnterFrame(elapsed);
            // After the first non-idle entity is found, the idle check stops, but every entity is
            // still updated.
            if (_misAllIdle) {
                _misAllIdle = aobj.getCurrState() == IdleState.getInstance();
            }
            }
        }
        for (AnimalEntity aobj : _mDieInCliffList) {
           aobj.onGameEnterFrame(elapsed);
        }

        // Dying entities are updated here, and isOver stays true only if every one of them has
        // reached index 202.
        if (_mDieData.size() > 0) {
            boolean isOver = true;
            for (AnimalColData coldata : _mDieData.values()) {
                for (AnimalEntity aobj : coldata.values()) {
                    aobj.onGameEnterFrame(elapsed);
                    if(isOver) {
                        isOver = aobj.mCurrentStateIndex==202;
                    }
                }
            }
            if(isOver){
                // With no drops pending, the left move can be tried at once. With drops pending,
                // they start and the board is marked busy, so the left move waits until a
                // DropState raises the flag.
                if (_mDropList.isEmpty()) {
                    mIsUpdataLeft = true;
                }
                if (_mDropList.size() > 0) {
                    _misAllIdle = false;
                    while (_mDropList.size() > 0) {
                        AnimalEntity obj = _mDropList.remove(_mDropList.size() - 1);
                        obj.setCurrState(DropState.getInstance());
                    }
                }
                // Clearing the dying set here stops later frames from re-checking it and from
                // starting the drops again.
                _mDieData.clear();
            }


        }
        if (mIsUpdataLeft) {
            beginLeftMove();
        }

    }

    /**
     * Runs only on an idle board. It sends every queued left move into LeftMoveState with one move
     * sound and starts the cliff death effect on each pushed-off entity. The background is
     * refreshed even when nothing moves.
     */
    private void beginLeftMove() {
        if (_misAllIdle) {
            if (_mLeftMoveList.size() > 0) {
                _misAllIdle = false;
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.MOVE).play();
                while (_mLeftMoveList.size() > 0) {
                    AnimalEntity obj = _mLeftMoveList.remove(_mLeftMoveList.size() - 1);
                    obj.setCurrState(LeftMoveState.getInstance());
                }
                while (_mDieInCliffList.size() > 0) {
                    AnimalEntity obj = _mDieInCliffList.remove(_mDieInCliffList.size() - 1);
                    obj.playParabolaDieEffect(2);
                }
            }
            // Background 16 when the game is over, 15 while an animal sits at column 0 row 0, and
            // 14 otherwise.
            if(_mAllData.containsAnimal(0,0)){
                if(GameValue.gameOver){
                    GameBGUI.getInstance().updateByGameCol(16);
                }else{
                    GameBGUI.getInstance().updateByGameCol(15);
                }
            }else{
                GameBGUI.getInstance().updateByGameCol(14);
            }
        }
    }

    public void playBowMovieClip(AnimalEntity obj, int type) {
        MovieClip clip = null;
        switch (type) {
            case 1:
                clip = MovieClipManager.getInstance().getMovieClip("powRowFlash",false);
                // Offsetting by the grid's own negative x makes the row flash start at the x
                // origin of the grid's parent.
                clip.setX(-this.getX());
                clip.setY(obj.getY() + 25);
                break;
            case 2:
                clip = MovieClipManager.getInstance().getMovieClip("powColFlash",false);
                clip.setX(obj.getX() + 26);
                clip.setY(0);
                break;
            default:
                break;
        }
        _mLayBow.addActor(clip);
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled;
        // Touches are ignored, returning false, while an erase, drop or left move is still pending
        // or any entity is not idle.
        if (_mDieData.size() > 0 || _mDropList.size() > 0 || _mLeftMoveList.size() > 0||!_misAllIdle) {
            handled = false;
        } else {
            if (event.getTarget() instanceof AnimalEntity) {
                if (canExecErase()) {
                    execErase((AnimalEntity) event.getTarget());
                }
                // Called for every tap on an animal, even when the erase was refused because the
                // game is over.
                ItemMenuUI.getInstance().onClicked();
            }
            handled = super.onTouchDown(event, x, y, pointer, button);
        }
        return handled;
    }

    private boolean canExecErase() {
        return _misAllIdle && !GameValue.gameOver;
    }

    private void execErase(AnimalEntity obj) {
        // Order matters: the drop list is built from the die data, and playSoundEffect checks the
        // die count, so the die data must be filled first.
        AnimalErase.getInstance().getDieGridData(_mDieData, _mAllData, obj);
        AnimalDrop.getInstance().getDropGridData(_mDropList, _mAllData, _mDieData);
        playSoundEffect(obj);
        for (AnimalColData coldata : _mDieData.values()) {
            for (AnimalEntity aobj : coldata.values()) {
                aobj.setCurrState(DieState.getInstance());
            }
        }
        GameValue.waitCount--;
        // A new column arrives when the turn counter runs out or when the board is empty. If both
        // happen, two columns are attached and the second result decides gameOver.
        if (GameValue.waitCount == 0) {
            GameValue.gameOver = attachOneColData();
        }
        if (_mAllData.getAllAnimalCount() == 0) {
            GameValue.gameOver = attachOneColData();
        }
        if (obj.getId() == AnimalEntity.BOW_ANIMAL_ID) {
            playBowMovieClip(obj, 1);
        }
        // If nothing died but new columns queued a left move, no frame will raise mIsUpdataLeft,
        // so the move starts here.
        if (_mDieData.size() == 0 && _mLeftMoveList.size() > 0) {
            beginLeftMove();
        }
        // A level-up shows the small level-up clip near the score panel on the tip layer.
        if(updateScore(obj)){
            MovieClip uplvMc=MovieClipManager.getInstance().getMovieClip("gameLvUp",false);
            uplvMc.setScale(0.5f,0.5f);
            uplvMc.setPosition(ScoreMenuUI.getInstance().getX()+30,ScoreMenuUI.getInstance().getY()+30);
            UIManager.getInstance().getTipLay().addActor(uplvMc);
        }

        if(!GameValue.gameOver){
            // Refills the counter only after it reached zero this turn and the game is still
            // going.
            if(GameValue.waitCount==0){
                GameValue.waitCount+=_mAddStep;
                _mAddStep--;
                if(_mAddStep==0){
                    _mAddStep=SceneDataMgr.getInstance().getCurrSceneData().maxAddStep;
                }
            }
            GuideDataMgr.getInstance().guideUpdate(_mAllData.containsAnimal(0,0));
        }else{
            ReviveWnd.getInstance().show();
        }
        MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
    }

    /**
     * Score gained equals the erased count times the current level; for example, 6 erased at level
     * 3 adds 18. The single comparison with the next level's score raises at most one level per
     * erase. It returns whether a level was gained.
     */
    private boolean updateScore(AnimalEntity obj){
        boolean isUpgrade=false;
        GameValue.gameTotalStep++;
        int gainedScore = _mDieData.getAllAnimalCount() * GameValue.gameLv;


        GameValue.gameScore += gainedScore;

        if(gainedScore>0) {
            _mAddScore.setNum(gainedScore);
            MovieClip eff=MovieClipManager.getInstance().getMovieClip("addscore",false);
            eff.setPosition(obj.getX()-20,obj.getY()+20);
            eff.swapMcByName("num",_mAddScore);
            this.addActor(eff);
        }

        int nlScore=LevelDataMgr.getInstance().getNextLevelScore();
        if (GameValue.gameScore>=nlScore) {
            GameValue.gameLv++;
            isUpgrade=true;
            ScoreMenuUI.getInstance().updateLevel();
            ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.UPGRADE).play();
        }

        // PassData decides whether the stage goal is met. The last scene opens GameWin7Wnd and any
        // other scene opens GameWinWnd.
        if(_mPassData.updateData(_mDieData,gainedScore,obj)){
            if(GameValue.LastScene==SceneDataMgr.getInstance().getMaxSceneId()){
                GameWin7Wnd.getInstance().show();
            }else{
                GameWinWnd.getInstance().show();
            }
        }

        MubiaoMenuUI.getInstance().updateData(_mPassData);
        ScoreMenuUI.getInstance().updateScore();
        return isUpgrade;
    }

    /**
     * Adds one new column to the data and to the stage, then recomputes the left move. It returns
     * the result of that computation, which the caller stores as gameOver.
     */
    private boolean attachOneColData() {
        AnimalColData colData = AnimalAttach.getInstance().attachOneColData(_mAllData);
        addAnimalColDataToStage(colData);
        return AnimalLeftMove.getInstance().getLeftMoveGridData(_mLeftMoveList, _mDieInCliffList, _mAllData);
    }

    private void addAnimalColDataToStage(AnimalColData colData) {
        // Rows are added from the highest index down to 0, so row 0 is added last and draws above
        // the others. Each entity starts idle.
        for (int row = AnimalGrid.MAXROW - 1; row >= 0; --row) {
            AnimalEntity obj = colData.getAnimal(row);
            obj.setCurrState(IdleState.getInstance());
            _mLayGrid.addActor(obj);
        }
    }

    private void playSoundEffect(AnimalEntity obj) {
        // Animal ids 10001 to 10004 and the bow animal each have their own sound, and any other id
        // uses the first sound. The erase sound is added when something died, and an extra sound
        // plays while the bow-column mouse type is active.
        switch (obj.getId()) {
            case 10001:
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE1).play();
                break;
            case 10002:
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE2).play();
                break;
            case 10003:
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE3).play();
                break;
            case 10004:
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE4).play();
                break;
            case AnimalEntity.BOW_ANIMAL_ID:
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE6).play();
                break;
            default:
                ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE1).play();
                break;
        }
        if (_mDieData.getAllAnimalCount() > 0) {
            ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ERASE).play();
        }
        if(GameValue.CurrentMouseType==GameValue.MouseType_Bowcol){
            ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ANIMAL_TYPE6).play();
        }
    }
}
