/*
 * Tests display and resource plugins on a bare libGDX boot. It covers a container's key-up,
 * key-typed and scroll hooks and its bounds, an image movie clip's frame after setState, and the
 * resource managers' handling of a missing atlas and of texture removal. The checks read private
 * fields and the recorded errors.
 */
package com.Velnenor.plugins.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The display and resource plugins that every screen draws through.
 */
public class DisplayTest extends GameTestBase {
	@BeforeClass
	public static void boot() {
		bootGdx();
	}

	@Test
	public void aContainerForwardsKeyUpTypedAndScroll_andItsBoundsDoNotDriftWithoutCountedChildren() {
		final ArrayList<String> hooks = new ArrayList<String>();
		DisplayObjectContainer group = new DisplayObjectContainer() {
			{
				// addListener is called in the initializer so that the events fired below reach
				// the overridden hooks.
				addListener();
			}

			@Override
			public boolean onKeyUp(InputEvent event, int keycode) {
				// Each hook returns the true given by ArrayList.add, which marks the event
				// handled.
				return hooks.add("up " + keycode);
			}

			@Override
			public boolean onKeyTyped(InputEvent event, char character) {
				return hooks.add("typed " + character);
			}

			@Override
			public boolean onScrolled(InputEvent event, float x, float y, int amount) {
				return hooks.add("scrolled " + amount);
			}
		};
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.keyUp, InputEvent.Type.keyTyped,
				InputEvent.Type.scrolled }) {
			InputEvent e = new InputEvent();
			e.setType(type);
			e.setKeyCode(Input.Keys.A);
			e.setCharacter('a');
			e.setScrollAmountY(2);
			// Every event carries a key code, a character and a scroll amount, so each hook reads
			// the one its type uses; Input.Keys.A is 29, hence "up 29".
			group.fire(e);
		}
		assertEquals("[up 29, typed a, scrolled 2]", hooks.toString());

		group.addActor(new Actor());
		group.setPosition(10, 5);
		group.setPosition(10, 5);
		group.setPosition(20, 5);
		// With only a plain Actor child, setting the same position twice and then moving x to 20
		// must leave the rectangle at 0, 0.
		assertEquals(0, group.getRectangle().x, 0);
		assertEquals(0, group.getRectangle().y, 0);
	}

	@Test
	public void aStateSetMidAnimationStartsOnItsFirstFrame() {
		ImageMovieClip clip = ImageMovieClip.getImageMovieClip().init(10000, "bow");
		// The bow state's first frame file is 10000_2.png; one 60 update moves the clip to
		// 10000_1.png, and setting the same state again goes back to the first frame.
		assertEquals("10000_2.png", field(clip, "_mLastFileURL"));
		clip.onGameEnterFrame(60);
		assertEquals("10000_1.png", field(clip, "_mLastFileURL"));
		clip.setState("bow");
		assertEquals("10000_2.png", field(clip, "_mLastFileURL"));
	}

	@Test
	public void aMissingAtlasGivesNoRegion_andARemovedTextureFreesItsPixmap() {
		assertNull(ResourceManager.getPackTextureM().getTextureRegion("10000_1.png", "nothing.json"));
		// The missing atlas must give null and also leave an error naming nothing.json.
		assertTrue(errors.toString(), errors.toString().contains("nothing.json"));

		Texture texture = ResourceManager.getTextureM().getTextureFromAssets("images/xfen.png");
		// Taking the pixmap out lets the test see that removeTexture disposes it.
		Pixmap pixmap = texture.getTextureData().consumePixmap();
		ResourceManager.getInstance().removeTexture("images/xfen.png");
		assertTrue(pixmap.isDisposed());
	}
}
