/*
 * Holds the draw pile as a LinkedList of Cards: 13 cards in each of four suits plus two jokers, 54
 * in all. Each draw method takes a card out of the list and returns it, or returns null when the
 * pile is empty or holds no match.
 */
package net.daldelor.ikementrump;

import java.util.LinkedList;
import java.util.Random;

public class Library {
	private LinkedList<Card> Cards = new LinkedList<Card>();
	
	Library(MultiSceneActivity activity){
		for (int i=0; i<4; i++){
			for (int j=1; j<=13; j++){
				Cards.add(new Card(activity, i, j));
			}
		}
		Cards.add(new Card(activity, 4, 0));
		Cards.add(new Card(activity, 4, 1));
	}
	
	public void shuffleLibrary(){
		int rand;
		LinkedList<Card> CopyCards = new LinkedList<Card>();
		Random rnd = new Random();
		
		int length = this.Cards.size();
		// Each pass moves one randomly chosen remaining card to the new list, so every card
		// appears exactly once; with 54 cards the first pick ranges over 54 slots and the last
		// over 1.
		for(int k=0;k<length;k++){
			rand = rnd.nextInt(this.Cards.size());
			CopyCards.add(this.Cards.get(rand));
			this.Cards.remove(rand);
		}
		this.Cards = CopyCards;
	}
	
	public void removeCard(int Mark, int Num){
		for(int i=0; i<Cards.size(); i++){
			if(Cards.get(i).getNum()==Num && Cards.get(i).getMark()==Mark){
				Cards.remove(i);
				break;
			}
		}
	}
	
	public void removeCard(Card card){
		for(int i=0; i<Cards.size(); i++){
			if(Cards.get(i).getNum()==card.getNum() && Cards.get(i).getMark()==card.getMark()){
				Cards.remove(i);
				break;
			}
		}
	}
	
	public Card drawCard(int Mark, int Num){
		Card card = null;
		if(Cards.size()>0){
			for(int i=0; i<Cards.size(); i++){
				if(Cards.get(i).getMark()==Mark && Cards.get(i).getNum()==Num){
					card = Cards.get(i);
					// removeCard searches again by mark and number and removes the first match,
					// which is this same card as long as each pair is in the pile once.
					removeCard(Cards.get(i));
					break;
				}
			}
		}
		return card;
	}
	
	public Card drawCard(){
		Card card = null;
		if(Cards.size()>0){
			card=Cards.get(0);
			removeCard(Cards.get(0));
		}
		return card;
	}
	
	public Card drawRandomCard(){
		Card card = null;
		if(Cards.size()>0){
			Random rnd = new Random();		
			int rand = rnd.nextInt(Cards.size());
			
			card=Cards.get(rand);
			removeCard(Cards.get(rand));
		}
		return card;
	}

	public LinkedList<Card> getCards() {
		return Cards;
	}

	public void setCards(LinkedList<Card> cards) {
		Cards = cards;
	}
}
