/*
 * Robolectric tests of the Sevens scene, driven through real taps and engine time. One test plays
 * a whole game by tapping; the others check the playability rule, a pass made by tapping set with
 * no card chosen, and a seat dropping out on its fourth pass.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.LinkedList;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SevensSceneTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh activity.
	 */
	private MainActivity activity = Table.start();

	private SevensScene open() {
		// The title button tagged 1 opens Sevens; 3.5 s of engine time lets the deal finish.
		Table.tap(activity, Table.touchArea(Table.scene(activity), 1));
		Table.run(3.5);
		return (SevensScene) Table.scene(activity);
	}

	@Test
	public void aWholeGameOfSevensPlayedByTaps() {
		SevensScene scene = open();
		MultiBoard board = scene.Board;
		Player you = scene.Player[0];
		Text[] score = Table.field(scene, "score");
		// The four sevens start on the board, leaving 48 cards, or 12 for each of the four seats.
		assertEquals(4, board.getBoardCard().size());
		for (Card seven : board.getBoardCard()) {
			assertEquals(7, seven.getNum());
		}
		assertEquals(12, you.getCards().size());

		boolean triedUnplayable = false;
		// At most 4000 rounds of 0.5 s of engine time, so the CPU seats also get to play.
		for (int i = 0; i < 4000 && !board.isGameSet(); i++) {
			if (MultiSceneTest.yourTurn(scene)) {
				Card play = null;
				// Keeps the last playable card. The first unplayable card met is tapped once, to
				// check that it cannot be selected.
				for (Card c : you.getCards()) {
					if (scene.isSet(c)) {
						play = c;
					} else if (!triedUnplayable) {
						Table.tap(activity, c.getCard());
						assertTrue(scene.setCard.isEmpty());
						triedUnplayable = true;
					}
				}
				if (play == null) {
					Table.tap(activity, (ButtonSprite) Table.field(scene, "pass"));
				} else {
					int left = you.getCards().size();
					Table.tap(activity, play.getCard());
					Table.tap(activity, (ButtonSprite) Table.field(scene, "set"));
					assertTrue(board.getBoardCard().contains(play));
					// The score shows the cards left, and is empty at zero; with 12 cards, one
					// play shows "11".
					assertEquals(left - 1 == 0 ? "" : String.valueOf(left - 1), score[0].getText().toString());
				}
			}
			Table.run(0.5);
		}
		assertTrue(board.isGameSet());
		// Each rank from 1 to 4 is given exactly once.
		assertEquals("[1, 2, 3, 4]", MultiSceneTest.sortedRanks(scene.Player));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adArea).getVisibility());

		Table.tapContinue(activity, scene);
		assertTrue(Table.scene(activity) instanceof SevensScene);
		assertNotSame(scene, Table.scene(activity));
	}

	@Test
	public void aCardIsPlayableNextToItsSuitUpToBothEndsOfTheRow() {
		SevensScene scene = open();
		// Next to the seven of each suit, 6 and 8 are playable, but not 5, whose 6 is not on the
		// board yet.
		assertTrue(scene.isSet(Table.card(0, 6)));
		assertTrue(scene.isSet(Table.card(3, 8)));
		assertFalse(scene.isSet(Table.card(0, 5)));
		assertFalse(scene.isSet(Table.card(1, 1)));
		// With the 2 of suit 1 on the board its ace is playable; with the 12 of suit 2, its 13 is.
		scene.Board.addBoardCard(Table.card(1, 2));
		scene.Board.addBoardCard(Table.card(2, 12));
		assertTrue(scene.isSet(Table.card(1, 1)));
		assertTrue(scene.isSet(Table.card(2, 13)));
		assertFalse(scene.isSet(Table.card(0, 1)));
		// Suit 1 has only its 7 and 2 on the board, so its 13 is not playable.
		assertFalse(scene.isSet(Table.card(1, 13)));
	}

	@Test
	public void setWithNothingSelectedIsAPass() {
		SevensScene scene = open();
		for (int i = 0; i < 100 && !MultiSceneTest.yourTurn(scene); i++) {
			Table.run(0.5);
		}
		Table.tap(activity, (ButtonSprite) Table.field(scene, "set"));
		assertEquals(1, scene.Player[0].getPass());
	}

	@Test
	public void theFourthPassPutsASeatOutWithItsCardsOnTheBoard() {
		SevensScene scene = open();
		Player cpu = scene.Player[2];
		LinkedList<Card> hand = new LinkedList<Card>(cpu.getCards());
		// Three passes are allowed without going out.
		for (int i = 0; i < 3; i++) {
			scene.pass(cpu);
		}
		assertFalse(cpu.isGameover());
		assertEquals(12, cpu.getCards().size());
		scene.pass(cpu);
		assertTrue(cpu.isGameover());
		// A seat that goes out by passing gets the last rank, 4. Its 12 cards join the four
		// sevens: 16 in all.
		assertEquals(4, cpu.getRank());
		assertTrue(cpu.getCards().isEmpty());
		assertTrue(scene.Board.getBoardCard().containsAll(hand));
		assertEquals(16, scene.Board.getBoardCard().size());
	}
}
