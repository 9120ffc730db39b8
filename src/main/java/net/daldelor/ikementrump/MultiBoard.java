package net.daldelor.ikementrump;

import java.util.LinkedList;

/**
 * The table of MultiScene: the cards played last, who played them, and the lock.
 */
public class MultiBoard extends MemoryBoard {
	private int lastPostedTurn = 0;
	private LinkedList<Card> boardCard = new LinkedList<Card>();
	/**
	 * Counts every card placed, so later cards get a higher z-index.
	 */
	private int siyou = 0;
	private boolean lock = true;
	private boolean boardLock = false;
	private boolean[] boardLockColor = new boolean[4];
	private boolean steps = false;
	// 弱い順
	private String[] viewRate = {"3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "1", "2"};

	MultiBoard(int player){
		super(player);
	}

	public int getLastPostedTurn() {
		return lastPostedTurn;
	}

	public void setLastPostedTurn(int lastPostedTurn) {
		this.lastPostedTurn = lastPostedTurn;
	}

	// True once a whole round has gone by since the last post, so the board no longer counts.
	public boolean isRoundOver() {
		return getTurn() - lastPostedTurn >= getPlayer();
	}

	public LinkedList<Card> getBoardCard() {
		return boardCard;
	}

	public Card getBoardCard(int i) {
		return boardCard.get(i);
	}

	public void addBoardCard(Card card) {
		boardCard.add(card);
	}

	public void resetBoardCard() {
		boardCard.clear();
	}

	public int getSiyou() {
		return siyou;
	}

	public void siyouAdd() {
		siyou++;
	}

	public boolean isLock() {
		return lock;
	}

	public boolean isBoardLock() {
		return boardLock;
	}

	public void setBoardLock(boolean boardLock) {
		this.boardLock = boardLock;
	}

	public void setBoardLockColor(boolean[] boardLockColor) {
		this.boardLockColor = boardLockColor;
	}

	public boolean isSteps() {
		return steps;
	}

	public String[] getViewRate() {
		return viewRate;
	}
}
