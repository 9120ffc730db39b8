/*
 * Robolectric tests of the launch path: the title scene and its buttons, the BACK key on the
 * title, and the Japanese-locale button images. Each test starts the activity through the Table
 * helper and inspects the scene it shows.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchShowsTheTitleWithItsButtons() {
		MainActivity activity = Table.start();
		Scene title = Table.scene(activity);
		assertTrue(title instanceof MainScene);
		// background plus Sevens, Memory, Multi, Twitter and Option
		assertEquals(6, title.getChildCount());
		assertEquals(800, title.getChildByIndex(0).getWidth(), 0);
		for (int tag : new int[] {1, 2, 4, 98, 99}) {
			assertTrue("button " + tag, Table.touchArea(title, tag).getX() + Table.touchArea(title, tag).getWidth() <= 800);
		}
		assertEquals(View.GONE, activity.findViewById(R.id.adArea).getVisibility());
		// A value of 1 rather than the -1 fallback shows that launching has already stored a
		// character choice for this seat.
		assertEquals(1, activity.getSharedPreferences("IkemenTrump", 0).getInt("Opponent1", -1));
		Table.run(1);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOnTheTitleClosesTheApp() {
		MainActivity activity = Table.start();
		// BACK is sent as a down and an up event; the title scene leaves it to Android, whose
		// default handling finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "ja-rJP")
	public void japaneseLocaleLoadsTheJaButtons() {
		MainActivity activity = Table.start();
		// ja/ buttons are 170 px wide, the others 180
		assertEquals(170, Table.touchArea(Table.scene(activity), 1).getWidth(), 0);
		assertEquals(70 + 170 + 70, Table.touchArea(Table.scene(activity), 2).getX(), 0);
	}
}
