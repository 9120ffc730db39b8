/*
 * A Robolectric test that picks an opponent's character on the options scene by taps. It checks
 * that the choice is saved to preferences, survives a restart, and is the character the game then
 * seats.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionSceneTest {
	@Test
	public void aSeatChosenByTapsIsTheCharacterTheGameSeats() {
		MainActivity activity = Table.start();
		// The title button tagged 99 opens the options scene.
		Table.tap(activity, Table.touchArea(Table.scene(activity), 99));
		assertTrue(Table.scene(activity) instanceof OptionScene);
		// Opponent2 starts as character 2: two taps make it 4
		Table.tap(activity, Table.touchArea(Table.scene(activity), 2));
		Table.tap(activity, Table.touchArea(Table.scene(activity), 2));
		assertEquals(4, activity.getSharedPreferences("IkemenTrump", 0).getInt("Opponent2", -1));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Table.scene(activity) instanceof MainScene);

		// after a restart the choice stays, and Memory seats it
		activity.finish();
		// A new activity in the same test keeps the same preferences, so this counts as a restart.
		activity = Table.start();
		Table.tap(activity, Table.touchArea(Table.scene(activity), 2));
		Table.run(1);
		Player[] players = Table.field(Table.scene(activity), "Player");
		assertEquals(4, ((Characters) Table.field(players[2], "chara")).getId());
		// Seat 1 was not touched, so it keeps character 1.
		assertEquals(1, ((Characters) Table.field(players[1], "chara")).getId());
	}
}
