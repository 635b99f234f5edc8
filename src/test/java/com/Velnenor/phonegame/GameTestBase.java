package com.Velnenor.phonegame;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.plugins.UI.UIManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the game headless as the desktop launcher joins it, each test class in a JVM of its own
 * with fresh saved data, and drives it frame by frame through the real input processors.
 */
public abstract class GameTestBase {
	protected static TestPlatform platform;
	protected static GdxGame game;
	/** Every error the game logged. */
	protected static final ArrayList<String> errors = new ArrayList<String>();

	/** A headless application with a mocked GL20 whose shaders compile and link. */
	protected static void bootGdx() {
		// Saved data goes to a new folder, read by the headless backend as the user's home.
		try {
			System.setProperty("user.home", Files.createTempDirectory("gamehome").toString());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		doAnswer(inv -> {
			((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), org.mockito.ArgumentMatchers.any(IntBuffer.class));
		doAnswer(inv -> {
			((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), org.mockito.ArgumentMatchers.any(IntBuffer.class));
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Gdx.gl = Gdx.gl20 = gl;
		// Sounds and music are Mockito mocks, so a test can see them play and stop.
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
			@Override
			public void error(String tag, String message) {
				errors.add(tag + ": " + message);
			}

			@Override
			public void error(String tag, String message, Throwable exception) {
				errors.add(tag + ": " + message + " " + exception);
			}
		});
		Gdx.input = new MockInput() {
			private InputProcessor _mProcessor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				_mProcessor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return _mProcessor;
			}
		};
	}

	/** Boots, creates GdxGame with a TestPlatform and sizes the window to 960x540. */
	protected static void startGame() {
		bootGdx();
		platform = new TestPlatform();
		game = new GdxGame(platform);
		game.create();
		game.resize(960, 540);
	}

	/** Starts the game and runs it until the title shows its buttons. */
	protected static void startToTitle() {
		startGame();
		final Actor start = field(LogoUI.getInstance(), "_mButton");
		until("the title's buttons", () -> start.getParent() == LogoUI.getInstance() && shown(start));
	}

	/** A private field of the game's own objects, read as the test needs it. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs frames at about 60 a second. */
	protected static void frames(int count) {
		for (int i = 0; i < count; i++) {
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			((MockGraphics) Gdx.graphics).updateTime();
			game.render();
		}
	}

	/** Runs frames until the condition holds; fails after ten seconds. */
	protected static void until(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("never happened: " + what);
			frames(1);
		}
	}

	/** Whether the actor is on a stage and every ancestor is visible. */
	protected static boolean shown(Actor actor) {
		if (actor == null || actor.getStage() == null)
			return false;
		for (Actor a = actor; a != null; a = a.getParent())
			if (!a.isVisible())
				return false;
		return true;
	}

	/** The first actor of that name on any layer, or null. */
	protected static Actor find(String name) {
		UIManager ui = UIManager.getInstance();
		for (Group lay : new Group[] { ui.getTipLay(), ui.getTopLay(), ui.getBgLay() }) {
			Actor a = lay.findActor(name);
			if (a != null)
				return a;
		}
		return null;
	}

	/** A touch down and up at the actor's centre, through the game's input processor. */
	protected static void tap(Actor actor) {
		Stage stage = actor.getStage();
		if (stage == null)
			throw new AssertionError("not on a stage: " + actor.getName());
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(p);
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) p.x, (int) p.y, 0, 0);
		input.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Taps the named child of a window, then lets its press animation run. */
	protected static void tap(Group wnd, String child) {
		Actor a = wnd.findActor(child);
		if (a == null)
			throw new AssertionError(wnd.getName() + " has no " + child);
		tap(a);
		frames(20);
	}

	/** Whether an animal of the same id stands above, below, left or right of it. */
	protected static boolean joined(AnimalGridData all, AnimalEntity a) {
		boolean joined = false;
		for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
			AnimalEntity b = all.getAnimal(a.getRow() + d[0], a.getCol() + d[1]);
			joined |= b != null && b.getId() == a.getId();
		}
		return joined;
	}

	/**
	 * The lowest non-bow animal whose tap erases nothing. The board is random: with none, one
	 * takes an id that none of its neighbours has.
	 */
	protected static AnimalEntity loneAnimal(AnimalGridData all) {
		AnimalEntity best = null, any = null;
		for (int col : all.keySet())
			for (AnimalEntity a : all.getColData(col).values())
				if (a.getId() != AnimalEntity.BOW_ANIMAL_ID) {
					any = a;
					if (!joined(all, a) && (best == null || a.getRow() < best.getRow()))
						best = a;
				}
		for (int id = 10000; best == null; id++) {
			any.setId(id);
			if (!joined(all, any))
				best = any;
		}
		return best;
	}

	protected static void key(int keycode) {
		Gdx.input.getInputProcessor().keyDown(keycode);
		Gdx.input.getInputProcessor().keyUp(keycode);
	}
}
