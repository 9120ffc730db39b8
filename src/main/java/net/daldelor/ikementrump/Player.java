/*
 * Holds one seat's state for a game: its hand, score, rank, pass count, finished flags and the
 * portrait sprite of its character. The scenes read and change this state through the getters and
 * setters. getImg(face) swaps the portrait for another face of the same character while keeping
 * its place, size and z-index.
 */
package net.daldelor.ikementrump;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import org.andengine.entity.sprite.Sprite;

/**
 * One seat at the table: type 0 is the player, 1 a CPU; num is the seat.
 */
public class Player {
	private MultiSceneActivity activity;
	private int type;
	private int num;
	private Characters chara;
	private Sprite img;
	private LinkedList<Card> cards = new LinkedList<Card>();
	private int score = 0;
	private int rank = 0;
	private int pass = 0;
	private boolean gameClear = false;
	private boolean gameover = false;

	Player(MultiSceneActivity activity, int type, int num, Characters chara){
		this.activity = activity;
		this.type = type;
		this.num = num;
		this.chara = chara;
		// The first portrait is face 0; every later getImg(face) copies its geometry from
		// whichever sprite is current.
		this.img = activity.getResourceUtil().getSprite(chara.getImg(0));
	}

	public Sprite getImg() {
		return img;
	}

	/**
	 * Replaces the portrait with the character's image at face, in the same place, size and
	 * z-index. The caller attaches the new one.
	 */
	public Sprite getImg(int face) {
		Sprite newImg = activity.getResourceUtil().getSprite(chara.getImg(face));
		newImg.setPosition(img.getX(), img.getY());
		newImg.setSize(img.getWidth(), img.getHeight());
		newImg.setZIndex(img.getZIndex());
		img = newImg;
		return img;
	}

	public LinkedList<Card> getCards() {
		return cards;
	}

	public Card getCards(int i) {
		return cards.get(i);
	}

	// By number, then mark; Jokers last.
	public void sortCards() {
		// Jokers (mark 4) compare greater than every other card and equal to each other. Other
		// cards order by number, then mark, so an ace (num 1) sorts first. For example, (mark 1,
		// num 3) comes before (mark 0, num 5), which comes before (mark 2, num 5).
		Collections.sort(cards, new Comparator<Card>() {
			public int compare(Card a, Card b) {
				if (a.getMark() == 4 || b.getMark() == 4) {
					return (a.getMark() == 4 ? 1 : 0) - (b.getMark() == 4 ? 1 : 0);
				}
				return a.getNum() != b.getNum() ? a.getNum() - b.getNum() : a.getMark() - b.getMark();
			}
		});
	}

	public int getNum() {
		return num;
	}

	public int getScore() {
		return score;
	}

	public void addScore(int score) {
		this.score += score;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getPass() {
		return pass;
	}

	public void setPass(int pass) {
		this.pass = pass;
	}

	public boolean isGameClear() {
		return gameClear;
	}

	public void setGameClear(boolean gameClear) {
		this.gameClear = gameClear;
	}

	public boolean isGameover() {
		return gameover;
	}

	public void setGameover(boolean gameover) {
		this.gameover = gameover;
	}
}
