/*
 * Scene picker that pages through scenes four at a time. Pages are built lazily, cached in _mPages
 * by page index, and placed GameWidth apart inside _mSceneContent. Page i is in view when the
 * container's x is -GameWidth*i. Navigation comes from the arrow buttons in onTouchDown and from
 * the pan, panStop and tap gestures. _mClickCount counts the slides in progress: gestures are
 * ignored while it is positive, and the last slide to finish detaches every page except the
 * current one.
 */
package com.Velnenor.phonegame.UI.sceneUI.sceneChange;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.sceneUI.AutioOptionUI;
import com.Velnenor.phonegame.UI.sceneUI.TilitiaoUI;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public class SceneChangeUI extends UISprite implements GestureDetector.GestureListener {
	private static SceneChangeUI _mInstance;
	private HashMap<Integer, SceneChangePage> _mPages;
	/**
	 * Reused buffer for turning tap coordinates into local ones.
	 */
	private Vector2 _mPoint = new Vector2();
	private Button_m _mBtnLeft;
	private Button_m _mBtnRight;
	private int _mMaxPageCount;
	private int _mCurrPageIndex;// 0 开始
	private ScenePagePoint _mSceneP;
	/**
	 * Holds all attached pages; its x decides which page is visible.
	 */
	private DisplayObjectContainer _mSceneContent = new DisplayObjectContainer() {
	};
	/**
	 * Number of slide animations still running. Each slide increments it and decrements it in its
	 * end runnable.
	 */
	private int _mClickCount;

	public static SceneChangeUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new SceneChangeUI();
		}
		return _mInstance;
	}

	protected SceneChangeUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.Middle);

		// 创建向左按钮
		_mSceneContent.setY(30);
		_mBtnLeft = new Button_m("images/fanye.png");
		_mBtnLeft.setPosition(10, 190);

		// 创建向右按钮
		_mBtnRight = new Button_m("images/fanyer.png");
		_mBtnRight.setPosition(GameValue.GameWidth-_mBtnRight.getWidth()-10, 190);

		// 把场景页面的容器添加到自身

		addActor(_mSceneContent);
		// Only the right arrow is added here. updatePageButtonShow adds the left arrow once the
		// index is above zero.
		addActor(_mBtnRight);

		addListener();

	}

	/**
	 * Runs only on the first show, since _mPages is set afterwards. Example: max id 10 gives
	 * ceil(2.5)=3 pages, and MaxScene 6 gives start page (6-1)/4=1. Math.min keeps the start page
	 * in range.
	 */
	private void initSceneItems() {
		if (_mPages == null) {
			// 计算最大页面数
			_mMaxPageCount = (int) Math.ceil(SceneDataMgr.getInstance()
					.getMaxSceneId() * 1.0f / 4);

			// 初始化当前页面序号为已解锁最大关卡所在页
			_mCurrPageIndex = Math.min((GameValue.MaxScene-1) / 4, _mMaxPageCount-1);

			_mPages = new HashMap<Integer, SceneChangePage>();

			_mSceneP = new ScenePagePoint(_mMaxPageCount);
			_mSceneP.setPosition(
					(GameValue.GameWidth-_mSceneP.getWidth())*0.5f, 0);
			addActor(_mSceneP);

			// Builds the start page and snaps the container to it without animation.
			updatePage(_mCurrPageIndex);
			// 容器直接定位到当前页
			_mSceneContent.setX(getCurrPageX());

			updatePageButtonShow();
		}
	}

	/**
	 * 设置显示当前页
	 * */
	@Override
	public void show() {

		initSceneItems();
		// 更新所有的页面的显示
		super.show();

		// Applied after super.show has placed the panel, offsetting the container's 30 px shift.
		this.setY(this.getY() - 30);
	}

	@Override
	protected void onShow() {
		// Refreshes every cached page, so scores and unlocks changed during play show up.
		updateScore();
		updateUnLockShow();
		AutioOptionUI.getInstance().show();
	}

	@Override
	protected void onHide() {

		AutioOptionUI.getInstance().hide();
	}

	/**
	 * 点击按钮，切换界面，向左向右按钮是实现切换页面的方式之一。
	 * */
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		final Actor curr = event.getTarget();
		if (curr == _mBtnRight) {

			// Attaches the next page and slides to it over 1 s with circleOut. When the last
			// pending slide ends, every other page is detached; detached pages stay cached for
			// updatePage to reattach.
			if (_mCurrPageIndex < _mMaxPageCount) {
				_mClickCount++;
				_mBtnRight.onTouchDown();
				_mCurrPageIndex++;
				updatePage(_mCurrPageIndex);
				_mSceneContent.addAction(Actions.sequence(Actions.moveTo(
						getCurrPageX(), _mSceneContent.getY(), 1,Interpolation.circleOut),
						Actions.run(new Runnable() {

							@Override
							public void run() {
								_mClickCount--;

								if (_mClickCount <= 0) {
									for (int id : _mPages.keySet()) {
										if (id != _mCurrPageIndex) {
											_mPages.get(id).remove();
										}
									}
								}

							}
						})));
			}

		} else if (curr == _mBtnLeft) {
			// Mirror of the right-arrow case, moving one page back.
			if (_mCurrPageIndex > 0) {
				_mClickCount++;
				_mBtnLeft.onTouchDown();
				_mCurrPageIndex--;
				updatePage(_mCurrPageIndex);
				_mSceneContent.addAction(Actions.sequence(Actions.moveTo(
						getCurrPageX(), _mSceneContent.getY(), 1,Interpolation.circleOut),
						Actions.run(new Runnable() {

							@Override
							public void run() {
								_mClickCount--;

								if (_mClickCount <= 0) {
									for (int id : _mPages.keySet()) {
										if (id != _mCurrPageIndex) {
											_mPages.get(id).remove();
										}
									}
								}

							}
						})));
			}

		}
		// Runs for every touch, so the page dots and arrows follow the current index. Returning
		// false does not consume the event.
		updatePageButtonShow();

		return false;
	}

	/**
	 * 更新页码指示和翻页按钮显示
	 * */
	private void updatePageButtonShow() {
		_mSceneP.updatePage(_mCurrPageIndex);

		// 检查是否要出现向右按钮
		if (_mCurrPageIndex == _mMaxPageCount - 1) {
			_mBtnRight.remove();
		} else {
			// 如果向右按钮没有父节点，添加到自身
			if (_mBtnRight.getParent() == null) {
				addActor(_mBtnRight);
			}
		}

		// 检查是否要出现向左按钮
		if (_mCurrPageIndex == 0) {
			_mBtnLeft.remove();
		} else {
			// 如果向左按钮没有父节点，添加到自身
			if (_mBtnLeft.getParent() == null) {
				addActor(_mBtnLeft);
			}
		}
	}

	/**
	 * 切换到某一页
	 * */
	private void updatePage(int pageIndex) {
		// Out-of-range indices do nothing, so pan can request neighbours at either edge without
		// effect.
		if (pageIndex >= 0 && pageIndex < _mMaxPageCount) {
			if (_mPages.containsKey(pageIndex)) {
				SceneChangePage ccp = _mPages.get(pageIndex);
				if (ccp.getParent() == null) {
					_mSceneContent.addActor(ccp);
				}
			} else {// 第一页是1-4，第二页是5-8
				// Page n starts at scene n*4+1. Page 2 starts at scene 9 and sits at
				// x=2*GameWidth. Scores and unlock state are set before the page is attached.
				SceneChangePage ccp = new SceneChangePage(pageIndex * 4 + 1);
				ccp.setX(GameValue.GameWidth * pageIndex);

				ccp.updateScore();
				ccp.updateUnLockShow();
				_mSceneContent.addActor(ccp);
				_mPages.put(pageIndex, ccp);

			}
		}

	}

	/**
	 * 场景选择后，有点动画效果
	 * */
	private void onClickScene(final SceneItem sceneItem) {
		// After a press animation, a scene id above MaxScene opens the unlock window for that id.
		// Otherwise the id is recorded as LastScene and the TilitiaoUI effect plays.
		sceneItem.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {

					@Override
					public void run() {
						if (GameValue.MaxScene < sceneItem.getSceneId()) {
							UnLockWnd.getInstance().show(sceneItem.getSceneId());
						} else {

							GameValue.LastScene = sceneItem.getSceneId();

							TilitiaoUI.getInstance().playEffect();

						}
					}

				})));
	}

	/**
	 * 系统通过检测触摸屏的事件来实现页面切换。触摸按下
	 * */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	/**
	 * 轻击，点击实现切换
	 * */
	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Ignored while the panel is detached or a slide is running. The hit test uses local
		// coordinates and touchable actors only, and the tap is consumed even when no item is hit.
		if (getParent() == null || _mClickCount > 0) {
			return false;
		}
		screenToLocalCoordinates(_mPoint.set(x, y));
		Actor hit = hit(_mPoint.x, _mPoint.y, true);
		if (hit != null) {
			if (hit instanceof SceneItem) {
				onClickScene((SceneItem) hit);
			}
		}

		return true;
	}

	/**
	 * longPress, fling, zoom and pinch are consumed without doing anything.
	 */
	@Override
	public boolean longPress(float x, float y) {
		return true;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return true;
	}

	/**
	 * 每移动一小段距离生成的事件，其实现缓动就是按按钮连
	 * 续多次切换页，根据当前的移动选择下一页面。
	 * 
	 * 
	 * */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (getParent() == null || _mClickCount > 0) {
			return false;
		}
		// The drag moves the container by deltaX without clamping. Strictly between the first and
		// last page positions, the neighbour page in the drag direction is attached. With width
		// 800 on page 1, dragging to -850 attaches page 2.
		float newLocationX = _mSceneContent.getX() + deltaX;
		if (newLocationX < 0 && newLocationX > getMaxPageX()) {
			if (newLocationX < getCurrPageX()) {
				updatePage(_mCurrPageIndex + 1);
			} else if (newLocationX > getCurrPageX()) {
				updatePage(_mCurrPageIndex - 1);
			}
		}
		_mSceneContent.setX(newLocationX);

		return true;
	}

	private float getCurrPageX() {
		// Page i sits at x=-GameWidth*i, so its container offset is the negative of that.
		return GameValue.GameWidth* _mCurrPageIndex * -1;
	}

	private float getMaxPageX() {
		return GameValue.GameWidth* (_mMaxPageCount-1) * -1;

	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		if (getParent() == null || _mClickCount > 0) {
			return false;
		}
		// On release, any offset past the current page moves at most one page that way, bounded by
		// the first and last page. Then a 0.5 s slide runs with the same cleanup as the arrow
		// slides.
		float newLocationX = _mSceneContent.getX();
		if (newLocationX < getCurrPageX() && _mCurrPageIndex < _mMaxPageCount-1) {
			_mCurrPageIndex = _mCurrPageIndex + 1;
		} else if (newLocationX > getCurrPageX() && _mCurrPageIndex > 0) {
			_mCurrPageIndex = _mCurrPageIndex - 1;
		}
		_mClickCount++;
		updatePageButtonShow();
		_mSceneContent.addAction(Actions.sequence(
				Actions.moveTo(getCurrPageX(), _mSceneContent.getY(), 0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						_mClickCount--;

						if (_mClickCount <= 0) {
							for (int id : _mPages.keySet()) {
								if (id != _mCurrPageIndex) {
									_mPages.get(id).remove();
								}
							}
						}

					}
				})));
		return true;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return true;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return true;
	}

	@Override
	public void pinchStop() {
	}

	private void updateScore() {
		// Only reached from onShow; relies on _mPages already being built by initSceneItems.
		for (SceneChangePage item : _mPages.values()) {
			item.updateScore();
		}
	}

	public void updateUnLockShow() {
		// A paid unlock can come before the picker was ever shown; its pages are then built later
		// with the new MaxScene.
		if (_mPages == null)
			return;
		for (SceneChangePage item : _mPages.values()) {
			item.updateUnLockShow();
		}
	}

}
