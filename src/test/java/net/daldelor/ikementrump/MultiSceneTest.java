/*
 * Robolectric tests of the multi game, reached from the title button tagged 4, reading its private
 * state through Table.field. yourTurn holds only when the board gives seat 0 the turn and the
 * scene has both playerActive and isTouchEnabled set, so a tap at that point takes effect. The
 * tests cover a whole game played by taps, the set and pass buttons against a board card,
 * compareCards' order, the CPU's choice, and how the game ends.
 */
package net.daldelor.ikementrump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.TreeSet;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiSceneTest {
	private MainActivity activity = Table.start();

	private MultiScene open() {
		Table.tap(activity, Table.touchArea(Table.scene(activity), 4));
		Table.run(3.5);
		return (MultiScene) Table.scene(activity);
	}

	static boolean yourTurn(MultiScene scene) {
		return scene.Board.isPlayerTurn(0) && (Boolean) Table.field(scene, "playerActive") && (Boolean) Table.field(scene, "isTouchEnabled");
	}

	static int[] ranks(Player[] players) {
		int[] ranks = new int[players.length];
		for (int i = 0; i < players.length; i++) {
			ranks[i] = players[i].getRank();
		}
		return ranks;
	}

	@Test
	public void aGamePlayedByTapsReachesGameSetAndContinue() {
		MultiScene scene = open();
		MultiBoard board = scene.Board;
		Player[] players = scene.Player;
		Text[] score = Table.field(scene, "score");
		ButtonSprite set = Table.field(scene, "set");
		ButtonSprite pass = Table.field(scene, "pass");
		// Your hand holds 14 cards, laid out in two rows, as the two distinct y values show.
		assertEquals(14, players[0].getCards().size());
		TreeSet<Float> rows = new TreeSet<Float>();
		for (Card c : players[0].getCards()) {
			rows.add(c.getCard().getY());
		}
		assertEquals(2, rows.size());

		ButtonSprite first = players[0].getCards(0).getCard();
		Table.tap(activity, first);
		// A tap toggles selection: alpha 0.5 marks a chosen card and 1 an unchosen one.
		assertEquals(0.5f, first.getAlpha(), 0);
		Table.tap(activity, first);
		assertEquals(1f, first.getAlpha(), 0);
		Table.tap(activity, first);
		Table.tap(activity, set);
		// After one card is set, 13 remain in hand, and the score text shows that count.
		assertEquals("13", score[0].getText().toString());
		assertSame(first, board.getBoardCard(0).getCard());
		Table.run(1.5);
		// Once the move has run, the played card rests at (220, 180) on the table.
		assertEquals(220, first.getX(), 0.01);
		assertEquals(180, first.getY(), 0.01);

		boolean passed = false;
		// The loop is capped at 4000 steps; you pass once, then play whatever the branch below
		// picks.
		for (int i = 0; i < 4000 && !board.isGameSet(); i++) {
			if (yourTurn(scene)) {
				if (!passed) {
					Table.tap(activity, pass);
					passed = true;
					assertEquals(1, players[0].getPass());
				} else {
					// the first card that beats the board, else a pass
					Card play = null;
					for (Card c : players[0].getCards()) {
						// This keeps the first card that isSet accepts, since a later match never
						// replaces a non-null choice.
						play = play == null && scene.isSet(c) ? c : play;
					}
					Table.tap(activity, play == null ? pass : play.getCard());
					if (play != null) {
						Table.tap(activity, set);
					}
				}
			}
			Table.run(0.5);
		}
		assertTrue(board.isGameSet());
		assertEquals("[1, 2, 3, 4]", sortedRanks(players));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adArea).getVisibility());

		int scenes = activity.getSceneArray().size();
		Table.tapContinue(activity, scene);
		assertTrue(Table.scene(activity) instanceof MultiScene);
		assertNotSame(scene, Table.scene(activity));
		assertEquals(scenes, activity.getSceneArray().size());
	}

	static String sortedRanks(Player[] players) {
		int[] ranks = ranks(players);
		Arrays.sort(ranks);
		return Arrays.toString(ranks);
	}

	@Test
	public void setTakesOnlyCardsThatBeatTheBoardAndNothingSelectedIsAPass() {
		MultiScene scene = open();
		MultiBoard board = scene.Board;
		Player you = scene.Player[0];
		ButtonSprite set = Table.field(scene, "set");
		ButtonSprite card = you.getCards(0).getCard();
		// a Joker on the board, which no other card beats: your card is refused and you keep the turn
		board.addBoardCard(Table.card(4, 0));
		Table.tap(activity, card);
		Table.tap(activity, set);
		assertTrue(yourTurn(scene));
		assertEquals(14, you.getCards().size());
		// nothing selected: a pass, and the Joker stays
		Table.tap(activity, card);
		Table.tap(activity, set);
		assertEquals(1, you.getPass());
		assertEquals(4, board.getBoardCard(0).getMark());
		// the CPUs can't beat it either, and once the round is over it no longer binds you
		for (int i = 0; i < 40 && !yourTurn(scene); i++) {
			Table.run(0.5);
		}
		Table.tap(activity, card);
		Table.tap(activity, set);
		assertEquals(13, you.getCards().size());
		assertSame(card, board.getBoardCard(0).getCard());
	}

	@Test
	public void compareCardsRanksJokerOverTwoOverAceOverKing() {
		MultiScene scene = open();
		// From weakest to strongest the order is 3 to 13, then 1, then 2, then the Joker (mark 4).
		// Equal numbers tie across marks, and two Jokers tie.
		assertEquals(1, scene.compareCards(Table.card(4, 0), Table.card(0, 2)));
		assertEquals(1, scene.compareCards(Table.card(1, 2), Table.card(2, 1)));
		assertEquals(1, scene.compareCards(Table.card(1, 1), Table.card(3, 13)));
		assertEquals(-1, scene.compareCards(Table.card(0, 3), Table.card(0, 4)));
		assertEquals(0, scene.compareCards(Table.card(0, 9), Table.card(3, 9)));
		assertEquals(0, scene.compareCards(Table.card(4, 0), Table.card(4, 1)));
	}

	@Test
	public void aCpuBeatsOneBoardCardWithItsWeakestWinnerOrPasses() {
		MultiScene scene = open();
		MultiBoard board = scene.Board;
		Player cpu = scene.Player[1];
		cpu.getCards().clear();
		cpu.getCards().addAll(Arrays.asList(new Card(activity, 1, 9), new Card(activity, 0, 12), new Card(activity, 2, 11), new Card(activity, 3, 1)));
		// The new cards get tags through setTag, starting at 20 for seat 1, the same seat-times-20
		// base the last test uses.
		scene.setTag(cpu, 20);
		board.addBoardCard(new Card(activity, 0, 10));
		board.setTurn(1);
		scene.cpu(cpu);
		// Against a 10 the CPU holds a J, a Q and an A that win and a 9 that loses; it plays the J
		// (11), the weakest winner, and keeps 3 cards.
		assertEquals(11, board.getBoardCard(0).getNum());
		assertEquals(3, cpu.getCards().size());

		board.resetBoardCard();
		board.addBoardCard(new Card(activity, 3, 2));
		// Only a Joker beats a 2, and the CPU has none. With lastPostedTurn at 0 the round is not
		// over, so the 2 still binds and the CPU passes.
		board.setLastPostedTurn(0);
		scene.cpu(cpu);
		assertEquals(1, cpu.getPass());
		assertEquals(3, cpu.getCards().size());
	}

	@Test
	public void theGameEndsWhenTheLastToPostHasLeftPlay() {
		MultiScene scene = open();
		MultiBoard board = scene.Board;
		Player[] players = scene.Player;
		// Each CPU holds a single card: seat 1 a Joker, seats 2 and 3 a 3 and a 4 of mark 0.
		int[][] hands = {{4, 0}, {0, 3}, {0, 4}};
		for (int i = 1; i < 4; i++) {
			players[i].getCards().clear();
			players[i].getCards().add(new Card(activity, hands[i - 1][0], hands[i - 1][1]));
			scene.setTag(players[i], i * 20);
		}
		// seat 1 leads its Joker and is out; nobody beats it, and you keep passing
		for (int i = 0; i < 200 && !board.isGameSet(); i++) {
			if (yourTurn(scene)) {
				Table.tap(activity, (ButtonSprite) Table.field(scene, "pass"));
			}
			Table.run(0.5);
		}
		assertTrue(board.isGameSet());
		// The game ends with ranks 4, 1, 2, 3: seat 1 ranks first, and you rank last with cards
		// still in hand.
		assertEquals("[4, 1, 2, 3]", Arrays.toString(ranks(players)));
		assertFalse(players[0].getCards().isEmpty());
	}
}
