/*
 * Tracks a card board: the player count, a turn counter, the laid-out cards and a cleared flag.
 * The current player is derived from the turn counter modulo the player count, and removed cards
 * leave null slots so every other card keeps its position.
 */
package net.daldelor.ikementrump;

import java.util.LinkedList;

public class MemoryBoard {
	private int player = 1;
	private int maxPass = 3;
	private int turn = 0;
	private LinkedList<Card> Cards = new LinkedList<Card>();
	private boolean gameClear = false;
	
	MemoryBoard(){

	}
	
	MemoryBoard(int player){
		setPlayer(player);
	}
	
	public boolean isGameSet(){
		return gameClear;
	}
	
	// 取り除いたカードの位置はnullにする
	public void removeCards(Card[] removeCards){
		// Each given card is matched by mark and number against every non-null slot, so all
		// matching slots are cleared; getCards(int) then returns null for those positions.
		for(int i=0; i<removeCards.length; i++){
			for(int j=0; j<this.Cards.size(); j++){
				if(this.Cards.get(j) != null){
					if(removeCards[i].getMark()==this.Cards.get(j).getMark()
						&& removeCards[i].getNum()==this.Cards.get(j).getNum()){
						this.Cards.set(j, null);
					}
				}
			}
		}
	}
	
	public int getPlayer() {
		return player;
	}

	public int getNowPlayer() {
		// Example: turn 5 with 4 players gives player 1; a player count of 0 throws
		// ArithmeticException.
		return turn%player;
	}

	public void setPlayer(int player) {
		this.player = player;
	}

	public int getMaxPass() {
		return maxPass;
	}

	public void setMaxPass(int maxPass) {
		this.maxPass = maxPass;
	}

	public int getTurn() {
		return turn;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}
	
	public void turnAdd() {
		this.turn++;
	}
	
	public boolean isPlayerTurn(int p) {
		if(this.turn%player == p){
			return true;
		}
		return false;
	}

	public LinkedList<Card> getCards() {
		return Cards;
	}
	
	public Card getCards(int at) {
		return Cards.get(at);
	}

	public void setCards(LinkedList<Card> cards) {
		Cards = cards;
	}
	public void setCards(Card card, int at) {
		Cards.set(at, card);
	}

	public void setGameClear(boolean gameClear) {
		this.gameClear = gameClear;
	}
}
