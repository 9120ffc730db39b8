package net.daldelor.ikementrump;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Sevens at MultiScene's table: the 7s start the board, a card is played next to a card of its
 * suit, and a player who passes more than Board.getMaxPass() times is out.
 */
public class SevensScene extends MultiScene {

	public SevensScene(MainActivity baseActivity) {
		super(baseActivity);
	}

	/**
	 * Takes the Jokers out of the deck and lays the four 7s, before the deal.
	 */
	@Override
	public void setBoard(){
		Library.removeCard(4,0);
		Library.removeCard(4,1);
		for(int mark=0;mark<4;mark++){
			Card seven = Library.drawCard(mark, 7);
			putCard(seven);
			attachChild(seven.getCard());
		}
	}

	/**
	 * Lays the selected cards.
	 */
	@Override
	public void setBoard(Player p){
		for(int i=0;i<setCard.size();i++){
			if(p.getCards().remove(setCard.get(i))){
				putCard(setCard.get(i));
			}
		}
		setCard.clear();
		left(p);
		checkClear(p);
	}

	/**
	 * Lays c in its place: a row a suit and a column a number, 13 columns left of the portraits.
	 */
	public void putCard(Card c){
		float width = (CAMERA_WIDTH - Player[0].getImg().getWidth())/13;
		ButtonSprite card = c.getCard();
		card.setSize(width, card.getHeight()*width/card.getWidth());
		card.setPosition(width*(c.getNum()-1), card.getHeight()*c.getMark());
		card.setAlpha(1.0f);
		card.setTag(-1);
		card.setOnClickListener(null);
		Board.addBoardCard(c);
		Board.siyouAdd();
	}

	// 同じマークの隣の数字が場にあれば出せる
	@Override
	public boolean isSet(Card c){
		for(int i=0;i<Board.getBoardCard().size();i++){
			Card b = Board.getBoardCard(i);
			if(b.getMark() == c.getMark() && Math.abs(b.getNum() - c.getNum()) == 1){
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a card that can be played is selected, and one at a time.
	 */
	@Override
	public void selectedCard(ButtonSprite pButtonSprite){
		for(int i=0;i<Player[0].getCards().size();i++){
			Card c = Player[0].getCards(i);
			if(c.getCard().getTag() == pButtonSprite.getTag() && isSet(c)){
				if(!setCard.isEmpty() && setCard.get(0) != c){
					super.selectedCard(setCard.get(0).getCard());
				}
				super.selectedCard(pButtonSprite);
				return;
			}
		}
	}

	// The first card that can be played, else a pass.
	@Override
	public void cpu(Player p){
		for(int i=0;i<p.getCards().size();i++){
			if(isSet(p.getCards(i))){
				setCard.add(p.getCards(i));
				setBoard(p);
				return;
			}
		}
		pass(p);
	}

	/**
	 * One pass more than Board.getMaxPass() puts the player out, and its cards go onto the board.
	 */
	@Override
	public void pass(Player p){
		super.pass(p);
		if(p.getPass() > Board.getMaxPass()){
			gameOver(p);
			while(p.getCards().size() > 0){
				putCard(p.getCards().remove(0));
			}
			left(p);
			checkClear(p);
		}
	}

	@Override
	public MultiScene newScene(){
		return new SevensScene(getBaseActivity());
	}
}
