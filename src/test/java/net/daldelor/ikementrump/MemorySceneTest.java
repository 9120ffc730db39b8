/*
 * Robolectric tests of the memory game, reached from the title button tagged 2. They read the
 * scene's private state through Table.field and play by tapping card backs. In numAr, -2 marks a
 * card already taken, and both helpers skip such cards. partner finds another untaken card whose
 * number matches (same true) or differs (same false). firstLeft finds the first untaken card.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemorySceneTest {
	private MainActivity activity = Table.start();

	private MemoryScene open() {
		Table.tap(activity, Table.touchArea(Table.scene(activity), 2));
		Table.run(4);
		return (MemoryScene) Table.scene(activity);
	}

	/**
	 * Returns -1 when no untaken card fits; the game loop then falls back to a matching partner,
	 * so the player is forced to take a pair.
	 */
	private static int partner(MemoryBoard board, int[] numAr, int n, boolean same) {
		for (int i = 0; i < numAr.length; i++) {
			if (i != n && numAr[i] != -2 && (board.getCards(i).getNum() == board.getCards(n).getNum()) == same) {
				return i;
			}
		}
		return -1;
	}

	private static int firstLeft(int[] numAr) {
		for (int i = 0; i < numAr.length; i++) {
			if (numAr[i] != -2) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void aWholeGameAgainstTheCpusEndsWithRanksAndContinue() {
		MemoryScene scene = open();
		MemoryBoard board = Table.field(scene, "Board");
		int[] numAr = Table.field(scene, "numAr");
		Player[] players = Table.field(scene, "Player");
		Text[] score = Table.field(scene, "score");
		assertEquals(52, scene.getTouchAreas().size());

		// your pair scores 2 and keeps your turn
		Table.tap(activity, board.getCards(0).getBack());
		Table.tap(activity, board.getCards(partner(board, numAr, 0, true)).getBack());
		assertEquals("2", score[0].getText().toString());
		assertTrue(board.isPlayerTurn(0));
		assertEquals(50, scene.getTouchAreas().size());

		// then you miss on purpose whenever you can, so the CPUs take the rest
		for (int i = 0; i < 20000 && !board.isGameSet(); i++) {
			if (board.isPlayerTurn(0) && (Boolean) Table.field(scene, "playerActive")) {
				int first = firstLeft(numAr);
				int second = partner(board, numAr, first, false);
				int turn = board.getTurn();
				Table.tap(activity, board.getCards(first).getBack());
				Table.tap(activity, board.getCards(second < 0 ? partner(board, numAr, first, true) : second).getBack());
				// A miss must move the turn on by one; when no non-matching card is left, the
				// forced match keeps the turn unchanged.
				assertEquals(second < 0 ? turn : turn + 1, board.getTurn());
			}
			Table.run(0.5);
		}
		assertTrue(board.isGameSet());
		Table.run(3);
		int total = 0;
		int[] ranks = new int[4];
		for (Player p : players) {
			total += p.getScore();
			// Ranks run 1 to 4 and are used as indexes minus one, so four counts of 1 mean no two
			// seats share a rank.
			ranks[p.getRank() - 1]++;
			assertEquals(String.valueOf(p.getScore()), score[p.getNum()].getText().toString());
		}
		// Scores count cards taken, as the first pair scoring 2 shows, so all 52 cards must be
		// accounted for.
		assertEquals(52, total);
		assertTrue("the CPUs played", players[0].getScore() < 52);
		assertEquals("[1, 1, 1, 1]", Arrays.toString(ranks));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adArea).getVisibility());

		int scenes = activity.getSceneArray().size();
		Table.tapContinue(activity, scene);
		assertTrue(Table.scene(activity) instanceof MemoryScene);
		assertFalse(Table.scene(activity) == scene);
		assertEquals(scenes, activity.getSceneArray().size());

		// In a memory game the scene consumes BACK (true) and hides the ad, instead of letting
		// Android close the app.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.adArea).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void tiedScoresRankBySeat() {
		MemoryScene scene = open();
		Player[] players = Table.field(scene, "Player");
		players[1].addScore(4);
		players[2].addScore(4);
		players[3].addScore(2);
		scene.setRanking();
		// With scores 0, 4, 4 and 2, seats 1 and 2 tie and the lower seat ranks higher: seat 1 is
		// 1, seat 2 is 2, seat 3 is 3 and seat 0 is 4.
		assertEquals("[4, 1, 2, 3]", Arrays.toString(MultiSceneTest.ranks(players)));
		for (Player p : players) {
			assertSame(scene, p.getImg().getParent());
		}
	}

	@Test
	public void openCardRefusesTakenRepeatedAndOutOfTurnCards() {
		MemoryScene scene = open();
		MemoryBoard board = Table.field(scene, "Board");
		int[] numAr = Table.field(scene, "numAr");
		Player[] players = Table.field(scene, "Player");
		int pair = partner(board, numAr, 0, true);
		assertTrue(scene.openCard(players[0], 0));
		assertFalse(scene.openCard(players[0], 0));
		assertTrue(scene.openCard(players[0], pair));
		assertFalse(scene.openCard(players[0], pair));
		assertEquals(2, players[0].getScore());

		// a miss hands the turn to seat 1: your taps do nothing then
		int miss = partner(board, numAr, firstLeft(numAr), false);
		scene.openCard(players[0], firstLeft(numAr));
		scene.openCard(players[0], miss);
		assertFalse(board.isPlayerTurn(0));
		// A tap during another seat's turn must leave nothing selected (-1).
		Table.tap(activity, board.getCards(partner(board, numAr, miss, true)).getBack());
		assertEquals(-1, ((int[]) Table.field(scene, "selected"))[0]);
		// the pointer follows the turn to seat 1's portrait
		Table.run(1.5);
		assertEquals(players[1].getImg().getY(), ((ButtonSprite) Table.field(scene, "charaPointer")).getY(), 0.01);
	}

	@Test
	public void tapsBeforeThePointerIsMadeCountForNothing() {
		// Only 1.5 passes here instead of the 4 that open() waits, so the two taps below land
		// before the pointer exists; afterwards the turn must still be 0 and nothing selected.
		Table.tap(activity, Table.touchArea(Table.scene(activity), 2));
		Table.run(1.5);
		MemoryScene scene = (MemoryScene) Table.scene(activity);
		MemoryBoard board = Table.field(scene, "Board");
		int[] numAr = Table.field(scene, "numAr");
		Table.tap(activity, board.getCards(0).getBack());
		Table.tap(activity, board.getCards(partner(board, numAr, 0, false)).getBack());
		Table.run(5);
		assertEquals(0, board.getTurn());
		assertEquals(-1, ((int[]) Table.field(scene, "selected"))[0]);
	}

	@Test
	public void theCpuStillPicksWhenEveryCardLeftHasBeenSeen() throws InterruptedException {
		final MemoryScene scene = open();
		MemoryBoard board = Table.field(scene, "Board");
		int[] numAr = Table.field(scene, "numAr");
		final Player[] players = Table.field(scene, "Player");
		// every card seen, and remembered so that no pair is known: the random fallback must pick
		for (int i = 0; i < numAr.length; i++) {
			numAr[i] = 100 + i;
		}
		// cpu() runs on its own thread so that join's 10-second limit can catch an endless loop
		// instead of hanging the test.
		Thread cpu = new Thread() {
			@Override
			public void run() {
				scene.cpu(players[1]);
				scene.cpu(players[1]);
			}
		};
		cpu.start();
		cpu.join(10000);
		assertFalse("cpu() never returned", cpu.isAlive());
		int opened = 0;
		for (int n : numAr) {
			opened += n == -2 ? 1 : 0;
		}
		// Either one pair was taken (two -2 entries) or a miss moved the turn counter to 1.
		assertTrue(opened == 2 || board.getTurn() == 1);
	}
}
