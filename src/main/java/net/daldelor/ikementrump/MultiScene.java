/*
 * Runs a four-seat card game scene in which one touch-driven player faces three computer seats on
 * a shared board. A repeating 60 Hz timer drives everything. Its first ticks build the portraits
 * and deal the deck, and a later tick adds the score texts and the Pass and Set buttons. From then
 * on it uses the checkTime tick counter to pace computer turns and to re-enable the human
 * controls. The human taps cards into setCard and presses Set or Pass, while computer seats go
 * through turnCpu and cpu, which fill the same setCard list and use the same setBoard placement.
 * After each move turnEnd skips finished seats, and checkClear, gameClear and gameOver assign
 * ranks until gameSet shows the results with a Continue button that starts a fresh scene.
 */
package net.daldelor.ikementrump;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.LinkedList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MultiScene extends KeyListenScene implements IOnSceneTouchListener,ButtonSprite.OnClickListener{

	/**
	 * Cleared when the human presses Pass or Set; the update handler sets it back only after the
	 * turn has come round to the human again, and before the buttons are re-enabled.
	 */
	private boolean isTouchEnabled = true;
	protected int CAMERA_WIDTH = 800;
	private int CAMERA_HEIGHT = 480;
	private BitmapFont bitmapFont;
	/**
	 * Flags for the once-only setup stages of the update handler; indexes 0 to 2 are set, and each
	 * stage waits more than 60 ticks after the previous one.
	 */
	private boolean[] isGame = new boolean[5];

	private Sprite bg;
	private ButtonSprite endBoard;
	protected Player[] Player = new Player[4];

	/**
	 * Built from Player.length (4) before any Player is created, so the Player array must stay
	 * declared above this field.
	 */
	protected MultiBoard Board = new MultiBoard(Player.length);
	protected Library Library;

	private ButtonSprite defaultTrump;
	/**
	 * Layout cursor for the human hand: setX moves right by one card width per card, and setY is
	 * the bottom edge that the rows are stacked up from.
	 */
	private float setX = 0;
	private float setY = CAMERA_HEIGHT;
	private float size = 0.68f;

	private boolean playerActive = true;
	/**
	 * Keeps the update handler from starting a second computer turn while one is being played.
	 */
	private boolean cpuActive = false;

	private ButtonSprite charaPointer;
	private float charaSize;
	/**
	 * Ticks since the last turn or setup stage, counted once per update, so the 60- and 90-tick
	 * thresholds give pauses of about one and one and a half seconds.
	 */
	private int checkTime = 0;

	private ButtonSprite pass;
	private ButtonSprite set;
	/**
	 * Indexed by finishing rank 1 to 4; slot 0 is never read because gameClear starts counting at
	 * 1.
	 */
	private String[] imgClear = {"","chara_1st.png","chara_2nd.png","chara_3rd.png","chara_4th.png"};
	private Text[] score = new Text[4];
	private Text[] totalScore = new Text[4];

	/**
	 * Cards chosen for the next post, filled by taps for the human and by cpu for computer seats;
	 * setBoard empties it.
	 */
	protected LinkedList<Card> setCard = new LinkedList<Card>();
	private Character chara = new Character();

	private SharedPreferences pref;
	private SharedPreferences.Editor edit;

	private Activity activity;

	public MultiScene(MainActivity baseActivity) {
		super(baseActivity);
		activity = baseActivity;
		init();
	}




	@Override
	public void init() {
		// The character choice for each seat is read from these preferences when the players are
		// built.
		pref = activity.getSharedPreferences("IkemenTrump", Activity.MODE_PRIVATE);

		// The ad view stays hidden during play and is shown again in gameSet.
		this.getBaseActivity().goneNativeViewFromId(R.id.adArea);

		bitmapFont = new BitmapFont(this.getBaseActivity().getTextureManager(),this.getBaseActivity().getAssets(),"font/distress64.fnt");
		bitmapFont.load();

		bg = this.getBaseActivity().getResourceUtil().getSprite("init.png");
		this.attachChild(bg);
		this.setOnSceneTouchListener(this);

		// This timer is what moves the game on; without it nothing after the splash image is ever
		// built.
		this.registerUpdateHandler(updateHandler);
	}

	/**
	 * Gives each card in p's hand the tag of its index plus n. Tags are how clicks, the selection
	 * and setBoard find cards, so the offsets 0, 20, 40 and 60 keep the seats apart only while a
	 * hand holds fewer than 20 cards.
	 */
	public void setTag(Player p,int n){
		for(int i=0;i<p.getCards().size();i++){
			p.getCards().get(i).getCard().setTag(i+n);
		}
	}

	/**
	 * A card can be set when it beats every card on the board, or when a whole round has gone by
	 * since the last post: the board then no longer counts, as in cpu().
	 */
	public boolean isSet(Card c){
		if(Board.isRoundOver()){
			return true;
		}
		for(int i=0;i<Board.getBoardCard().size();i++){
			// compareCards returns 0 for equal numbers, so a card with the same number as a board
			// card is refused; an empty board skips the loop and allows any card.
			if(compareCards(c, Board.getBoardCard(i)) <= 0){
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs every 1/60 second until the board reports game set: the setup stages run in order, and
	 * the turn pacing below runs on every tick.
	 */
	public TimerHandler updateHandler = new TimerHandler(1/60.0f, true, new ITimerCallback(){

		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			if(!Board.isGameSet()){

			if (!isGame[0]) {
				isGame[0] = true;
				checkTime = 0;

				defaultTrump = MultiScene.this.getBaseActivity().getResourceUtil().getButtonSprite("s01.png", "s01.png");
				defaultTrump.setSize(defaultTrump.getWidth()*size, defaultTrump.getHeight()*size);

				Library = new Library(MultiScene.this.getBaseActivity());
				Board.setPlayer(Player.length);
				Board.setTurn(0);

				Player[0] = new Player(MultiScene.this.getBaseActivity(),0,0,chara.getChara(pref.getInt("Player1", 0)));
				Player[1] = new Player(MultiScene.this.getBaseActivity(),1,1,chara.getChara(pref.getInt("Opponent1", 1)));
				Player[2] = new Player(MultiScene.this.getBaseActivity(),1,2,chara.getChara(pref.getInt("Opponent2", 2)));
				Player[3] = new Player(MultiScene.this.getBaseActivity(),1,3,chara.getChara(pref.getInt("Opponent3", 3)));

				// Scales the portraits so that four of them fill the screen height: a portrait 240
				// pixels high gives (480/4)/240 = 0.5. The same factor sizes the pass, clear and
				// game-over badges.
				charaSize = (CAMERA_HEIGHT/Player.length)/Player[0].getImg().getHeight();
				Player[0].getImg().setSize(Player[0].getImg().getWidth()*charaSize, Player[0].getImg().getHeight()*charaSize);
				// Portraits are stacked down the right edge, each one placed below the bottom of
				// the previous one.
				Player[0].getImg().setPosition(CAMERA_WIDTH-Player[0].getImg().getWidth(),0);
				Player[0].getImg().setZIndex(0);
				MultiScene.this.attachChild(Player[0].getImg());
				Player[1].getImg().setSize(Player[1].getImg().getWidth()*charaSize, Player[1].getImg().getHeight()*charaSize);
				Player[1].getImg().setPosition(CAMERA_WIDTH-Player[1].getImg().getWidth(),Player[0].getImg().getHeight());
				Player[1].getImg().setZIndex(0);
				MultiScene.this.attachChild(Player[1].getImg());
				Player[2].getImg().setSize(Player[2].getImg().getWidth()*charaSize, Player[2].getImg().getHeight()*charaSize);
				Player[2].getImg().setPosition(CAMERA_WIDTH-Player[2].getImg().getWidth(),Player[1].getImg().getY()+Player[1].getImg().getHeight());
				Player[2].getImg().setZIndex(0);
				MultiScene.this.attachChild(Player[2].getImg());
				Player[3].getImg().setSize(Player[3].getImg().getWidth()*charaSize, Player[3].getImg().getHeight()*charaSize);
				Player[3].getImg().setPosition(CAMERA_WIDTH-Player[3].getImg().getWidth(),Player[2].getImg().getY()+Player[2].getImg().getHeight());
				Player[3].getImg().setZIndex(0);
				MultiScene.this.attachChild(Player[3].getImg());

				// A second, quarter-size set of portraits is turned 0, 90, 180 and 270 degrees to
				// sit around the table; no field keeps them.
				Player CopyPlayer[] = {
						new Player(MultiScene.this.getBaseActivity(),0,0,chara.getChara(pref.getInt("Player1", 0))),
						new Player(MultiScene.this.getBaseActivity(),1,1,chara.getChara(pref.getInt("Opponent1", 1))),
						new Player(MultiScene.this.getBaseActivity(),1,2,chara.getChara(pref.getInt("Opponent2", 2))),
						new Player(MultiScene.this.getBaseActivity(),1,3,chara.getChara(pref.getInt("Opponent3", 3)))};
				CopyPlayer[0].getImg().setSize(CopyPlayer[0].getImg().getWidth()*0.25f, CopyPlayer[0].getImg().getHeight()*0.25f);
				CopyPlayer[0].getImg().setRotation(0);
				CopyPlayer[0].getImg().setPosition(260,250);
				CopyPlayer[0].getImg().setZIndex(0);
				MultiScene.this.attachChild(CopyPlayer[0].getImg());
				CopyPlayer[1].getImg().setSize(CopyPlayer[1].getImg().getWidth()*0.25f, CopyPlayer[1].getImg().getHeight()*0.25f);
				CopyPlayer[1].getImg().setRotation(90);
				CopyPlayer[1].getImg().setPosition(-250,180);
				CopyPlayer[1].getImg().setZIndex(0);
				MultiScene.this.attachChild(CopyPlayer[1].getImg());
				CopyPlayer[2].getImg().setSize(CopyPlayer[2].getImg().getWidth()*0.25f, CopyPlayer[2].getImg().getHeight()*0.25f);
				CopyPlayer[2].getImg().setRotation(180);
				CopyPlayer[2].getImg().setPosition(-40,-170);
				CopyPlayer[2].getImg().setZIndex(0);
				MultiScene.this.attachChild(CopyPlayer[2].getImg());
				CopyPlayer[3].getImg().setSize(CopyPlayer[3].getImg().getWidth()*0.25f, CopyPlayer[3].getImg().getHeight()*0.25f);
				CopyPlayer[3].getImg().setRotation(270);
				CopyPlayer[3].getImg().setPosition(450,-120);
				CopyPlayer[3].getImg().setZIndex(0);
				MultiScene.this.attachChild(CopyPlayer[3].getImg());
			}

			// Second stage, after more than 60 further ticks: the whole deck is dealt round-robin,
			// starting with the human seat.
			if(isGame[0] && !isGame[1] && checkTime>60){
				isGame[1] = true;
				checkTime = 0;

				setBoard();

				int i=0;
				while(Library.getCards().size()>0){
					Player[i%Player.length].getCards().add(Library.drawRandomCard());
					i++;
				}
				Player[0].sortCards();
				i=0;
				// dan is the row counted up from the bottom. The first seven cards (indexes 0 to
				// 6) go on row 2, at setY minus two card heights; then setX returns to 0 and the
				// rest go on row 1.
				int dan = 2;
				while(i<Player[0].getCards().size()){
					ButtonSprite card = Player[0].getCards().get(i).getCard();
					card.setSize(card.getWidth()*size, card.getHeight()*size);
					Player[0].getCards().get(i).getCard().setPosition(setX,setY-Player[0].getCards().get(i).getCard().getHeight()*dan);
					// Only the human's cards get this scene as click listener and a touch area.
					Player[0].getCards().get(i).getCard().setOnClickListener(MultiScene.this);
					MultiScene.this.registerTouchArea(Player[0].getCards().get(i).getCard());
					MultiScene.this.attachChild(Player[0].getCards().get(i).getCard());
					setX = setX + Player[0].getCards().get(i).getCard().getWidth();
					if(i==6){
						setX = 0;
						dan--;
					}
					i++;
				}

				// Computer cards are attached invisible at their owner's portrait, so setBoard can
				// later show them and slide them onto the table from there.
				for(i=1;i<Player.length;i++){
					for(int j=0;j<Player[i].getCards().size();j++){
						Player[i].getCards().get(j).getCard().setAlpha(0.0f);
						Player[i].getCards().get(j).getCard().setPosition(Player[i].getImg().getX(), Player[i].getImg().getY()+30);
						MultiScene.this.attachChild(Player[i].getCards().get(j).getCard());
					}
				}
			}

			// Third stage: the per-seat texts, the turn pointer, the buttons and the card tags.
			if(isGame[0] && isGame[1] && !isGame[2] && checkTime>60){
				isGame[2] = true;
				checkTime = 0;

				for(int i=0;i<Player.length;i++){
					// score holds up to two characters (cards left) and totalScore up to three;
					// both sit over the seat's portrait.
					score[i] = new Text(Player[i].getImg().getX()+8,Player[i].getImg().getY()+17,bitmapFont, "", 2, new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
					score[i].setZIndex(1);
					MultiScene.this.attachChild(score[i]);
					totalScore[i] = new Text(Player[i].getImg().getX()+28,Player[i].getImg().getY()+65,bitmapFont, "", 3, new TextOptions(HorizontalAlign.LEFT), getBaseActivity().getVertexBufferObjectManager());
					totalScore[i].setZIndex(1);
					totalScore[i].setScale(0.75f);
					MultiScene.this.attachChild(totalScore[i]);
					left(Player[i]);
				}
				setFace();

				// Translucent highlight over the portrait of the seat to play; turnEnd moves it
				// down to each new seat.
				charaPointer = MultiScene.this.getBaseActivity().getResourceUtil().getButtonSprite("charabg.png", "charabg.png");
				charaPointer.setSize(Player[0].getImg().getWidth(),Player[0].getImg().getHeight());
				charaPointer.setPosition(Player[0].getImg().getX(), Player[0].getImg().getY());
				charaPointer.setAlpha(0.3f);
				charaPointer.setZIndex(20);
				MultiScene.this.attachChild(charaPointer);

				pass = MultiScene.this.getBaseActivity().getResourceUtil().getButtonSprite("btn_pass.png", "btn_pass.png");
				pass.setSize(160,75);
				pass.setPosition(435,320);
				pass.setOnClickListener(new ButtonSprite.OnClickListener(){

					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						// Both flags must be set, so a second tap during the pause between turns
						// does nothing.
						if(isTouchEnabled && playerActive){
							isTouchEnabled = false;
							playerActive = false;
							pass.setAlpha(0.2f);
							set.setAlpha(0.2f);

							pass(Player[0]);
							// The turn is advanced before turnEnd, which then looks at the next
							// seat.
							Board.turnAdd();
							checkTime = 0;

							turnEnd();
						}
					}

				});
				MultiScene.this.registerTouchArea(pass);
				MultiScene.this.attachChild(pass);

				set = MultiScene.this.getBaseActivity().getResourceUtil().getButtonSprite("btn_set.png", "btn_set.png");
				set.setSize(160,75);
				set.setPosition(435,400);
				set.setOnClickListener(new ButtonSprite.OnClickListener(){

					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						// A selected card that does not beat the board is refused, and you keep the turn.
						boolean beats = true;
						// Every selected card must beat the board on its own; an empty selection
						// leaves beats true.
						for(int i=0;i<setCard.size();i++){
							beats = beats && isSet(setCard.get(i));
						}
						if(isTouchEnabled && playerActive && beats){
							isTouchEnabled = false;
							playerActive = false;
							pass.setAlpha(0.2f);
							set.setAlpha(0.2f);

							// Nothing selected is a pass, as the Pass button takes it, and not a post.
							if(!setCard.isEmpty()){
								// Taken before turnAdd so it holds this seat's turn, which
								// isRoundOver later compares against.
								Board.setLastPostedTurn(Board.getTurn());
							}
							Board.turnAdd();
							checkTime = 0;

							if(setCard.isEmpty()){
								pass(Player[0]);
							}else{
								setBoard(Player[0]);
							}

							turnEnd();
						}
					}

				});
				MultiScene.this.registerTouchArea(set);
				MultiScene.this.attachChild(set);

				// Tags are assigned only after dealing and sorting, so at this point a human
				// card's tag matches its place in the sorted hand.
				setTag(Player[0],0);
				setTag(Player[1],20);
				setTag(Player[2],40);
				setTag(Player[3],60);

				endBoard = MultiScene.this.getBaseActivity().getResourceUtil().getButtonSprite("endboard.png", "endboard.png");
				// The end board waits just above the top edge until gameSet drops it in.
				endBoard.setPosition((CAMERA_WIDTH-endBoard.getWidth())/2,-endBoard.getHeight());
				MultiScene.this.attachChild(endBoard);

				// The splash image from init is removed once the table is ready.
				bg.detachSelf();
			}

			checkTime++;
			// Clamped so the counter cannot overflow while the game sits idle.
			if(checkTime > 100000){
				checkTime = 100000;
			}

			// A computer turn starts once the pause has passed, if it is not the human seat's turn
			// and no computer turn is already running.
			if(checkTime > 90 && !Board.isPlayerTurn(0) && !cpuActive){
				Log.v("update", "cputurn");
				cpuActive = true;
				turnCpu(Player[Board.getNowPlayer()]);
			}

			// Reached when turnEnd has handed the turn back to the human after a press. checkTime
			// drops by 30 and touch is re-enabled, but playerActive stays off. Example: turnCpu
			// leaves checkTime at 0, so it becomes -30, and the check below then waits until it
			// passes 90, about 120 ticks later.
			if(!isTouchEnabled && playerActive){
				checkTime -= 30;
				playerActive = false;
				isTouchEnabled = true;
			}

			// Only here does the human get control back, with both buttons at full alpha again.
			if(checkTime > 90 && isTouchEnabled && !playerActive){
				playerActive = true;
				pass.setAlpha(1.0f);
				set.setAlpha(1.0f);
			}

			}
		}

	});

	public void setBoard(){

	}
	/**
	 * Moves every card in setCard from p's hand to the board. Cards are matched by tag, scaled so
	 * 13 fit across the space left of the portraits and turned to face p's seat. After a
	 * one-second delay each slides over 0.3 seconds to p's table spot, every later card offset by
	 * 40 pixels. Example: for seat 1, the third selected card (i=2) goes to (120, 80+40*2) = (120,
	 * 160).
	 */
	public void setBoard(Player p){
		float width = (CAMERA_WIDTH - Player[0].getImg().getWidth())/13;

		int pos[][] = { {220,180}, {120,80}, {260,20}, {360,120} };
		int posMove[][] = { {40,0}, {0,40}, {-40,0}, {0,-40} };
		int rotation[] = {0,90,180,270};

		// Runs before the board is reset because it compares the selection with the cards being
		// covered.
		lockColor();

		// The new post replaces the board cards rather than adding to them.
		Board.resetBoardCard();

		for(int i=0;i<setCard.size();i++){
			for(int j=0;j<p.getCards().size();j++){
				if(setCard.get(i).getCard().getTag() == p.getCards(j).getCard().getTag()){
					float scale = width/p.getCards(j).getCard().getWidth();
					// Tag -1 takes the card out of every tag lookup: clicks, selection and later
					// matches.
					p.getCards(j).getCard().setTag(-1);
					p.getCards(j).getCard().setOnClickListener(null);
					// Computer cards were attached invisible, so this is what shows them.
					p.getCards(j).getCard().setAlpha(1.0f);
					p.getCards(j).getCard().setSize(p.getCards(j).getCard().getWidth()*scale, p.getCards(j).getCard().getHeight()*scale);
					p.getCards(j).getCard().setRotation(rotation[p.getNum()]);
					// The board's post counter becomes the z-index, so each post is drawn above
					// the earlier ones.
					p.getCards(j).getCard().setZIndex(Board.getSiyou());
					sortChildren();
					p.getCards(j).getCard().registerEntityModifier(
							new SequenceEntityModifier(
									new DelayModifier(1),
									new MoveModifier(0.3f,p.getCards(j).getCard().getX(), pos[p.getNum()][0]+posMove[p.getNum()][0]*i, p.getCards(j).getCard().getY(), pos[p.getNum()][1]+posMove[p.getNum()][1]*i)
									)
							);
					Board.addBoardCard(p.getCards(j));
					// Removing at j is safe because the inner loop breaks right after.
					p.getCards().remove(j);
					Board.siyouAdd();
					break;
				}
			}
		}
		setCard.clear();
		// The card count and the finish check run only after the cards have left the hand.
		left(p);
		checkClear(p);
	}

	/**
	 * A player whose hand is empty clears. When one player is left in play, gameOver gives it the
	 * last rank and the game is set.
	 */
	public void checkClear(Player p){
		// The flag checks keep a seat from being ranked twice.
		if(p.getCards().size()==0 && !p.isGameClear() && !p.isGameover()){
			gameClear(p);
		}
		Player last = null;
		int left = 0;
		for(int i=0;i<Player.length;i++){
			if(!Player[i].isGameClear() && !Player[i].isGameover()){
				last = Player[i];
				left++;
			}
		}
		if(left==1){
			gameOver(last);
			Board.setGameClear(true);
		}
	}

	/**
	 * The board locks only when locking is on and no lock is active yet. Any Joker on the board or
	 * in the selection prevents it, and so does any board card whose mark is missing from the
	 * selection. When a lock is set, boardLockColor records which marks matched.
	 */
	public void lockColor(){
		if(Board.isLock() && !Board.isBoardLock()){
			boolean boardLockColor[] = new boolean[4];
			//場札にJokerがあればロックしない
			for(int i=0;i<Board.getBoardCard().size();i++){
				if(Board.getBoardCard(i).getMark() == 4){
					return;
				}
			}
			//選択カードにJokerがあればロックしない
			for(int i=0;i<setCard.size();i++){
				if(setCard.get(i).getMark() == 4){
					return;
				}
			}
			//全、柄があった
			for(int i=0;i<Board.getBoardCard().size();i++){
				boolean flag = false;
				for(int j=0;j<setCard.size();j++){
					if(Board.getBoardCard(i).getMark() == setCard.get(j).getMark()){
						flag = true;
						// Jokers (mark 4) have already caused a return above, so only the other
						// marks reach this index into the four-slot array.
						boardLockColor[setCard.get(j).getMark()] = true;
						break;
					}
				}
				if(!flag){
					return;
				}
			}
		Board.setBoardLock(true);
		Board.setBoardLockColor(boardLockColor);
		}
	}

	/**
	 * Returns 1, 0 or -1 by number only; the mark matters only for the Joker. The order runs from
	 * 3 lowest up to King as 13, then Ace as 14, 2 as 15, and the Joker above all. Example: Ace
	 * against King gives 14 > 13, so 1, while two cards of the same number in different marks give
	 * 0.
	 */
	public int compareCards(Card card1, Card card2){
		final String[] markAr = {"S","H","C","D","Joker"};

		int result = 0;

		int num1  = card1.getNum();
		int num2  = card2.getNum();

		int mark1 = card1.getMark();
		int mark2 = card2.getMark();

		// mark indexes markAr, so it must lie in 0 to 4 or this log line throws.
		Log.v("比較", markAr[mark1]+"/"+String.valueOf(num1)
				+":"+markAr[mark2]+"/"+String.valueOf(num2));

		//Jokerが両方
		if(mark1 == 4 && mark2 == 4 ){
			result = 0;

		}else if(mark1 == 4){ //Jokerが最強
			result = 1;

		}else if(mark2 == 4){
			result = -1;

		}else{
			//1=Ace、2=2なのでAceと2を14、15にあげる
			if(num1 == 1) num1 = 14;
			if(num2 == 1) num2 = 14;

			if(num1 ==  2) num1 = 15;
			if(num2 ==  2) num2 = 15;

			if(num1 >  num2){
				result = 1;
			}else if(num1 <  num2){
				result = -1;
			}

		}
		Log.v("比較結果", String.valueOf(result));

		return result;
	}

	/**
	 * The turn advances here even for a seat that has finished. checkTime is reset so the next
	 * computer move waits another 90 ticks, and cpuActive is cleared so the update handler may
	 * start it.
	 */
	public void turnCpu(Player p){
		if(!p.isGameClear() && !p.isGameover()){
			cpu(p);
		}

		Board.turnAdd();
		cpuActive = false;
		checkTime = 0;
		setFace();

		turnEnd();
	}

	/**
	 * Picks a move for computer seat p and plays it through setCard and setBoard, or passes.
	 */
	public void cpu(Player p){
		final String[] markAr = {"S","H","C","D","Joker"};

		Log.v("盤面リセット", String.valueOf(Board.getLastPostedTurn() % Board.getPlayer())+ " == " + String.valueOf(Board.getNowPlayer()));
		// Once a whole round has gone by since the last post (the turn is back at the player who
		// posted, or past that seat when it has left play), everyone else has passed, so the board
		// is cleared before choosing.
		if(Board.isRoundOver()){
			Log.v("盤面リセット","----------------------");
			Board.resetBoardCard();
		}

		LinkedList<Card> boardCards  =  Board.getBoardCard();
		LinkedList<Card> playerCards = p.getCards();

		//debug deal
		StringBuffer sb1=new StringBuffer();
		for(int i=0; i<playerCards.size(); i++){
			Card  card     = playerCards.get(i);
			int   mark     = card.getMark();
			int   num	   = card.getNum();
			sb1.append(String.format("[%s,%d]",markAr[mark],num));
			if(i!=playerCards.size()-1)sb1.append(",");
		}
		Log.d("コンピューター:"+Board.getNowPlayer()+" の保持カード",sb1.toString() );
		int board_num  = boardCards.size();
		Log.d("場にあるカードの枚数", String.valueOf(boardCards.size()));
		for(int i=0; i<boardCards.size(); i++){
			Card  card  =  boardCards.get(i);
			int   mark  = card.getMark();
			int   num   = card.getNum();
			Log.d("場にあるカード","mark:"+markAr[mark]+" , num:"+num);
		}
		Log.d("コンピューターの持っているカードの枚数", String.valueOf(playerCards.size()));

		// Leading: the strongest card by compareCards is played, and on a tie the earlier card
		// stays because only a strictly greater one replaces it. The hand is not empty here, as
		// checkClear marks a seat with no cards clear and turnCpu then skips it.
		if(board_num == 0){// 場にカードなし

			int selected=0;
			for(int i=1;i<playerCards.size();i++){
				Card card1 = playerCards.get(i);
				Card card2 = playerCards.get(selected);
				Log.v("--------比較箇所 --------","A");
				if(compareCards(card1,card2)>0){
					selected=i;
				}
			}

			//カードを決定
			setCard.add(p.getCards(selected));
			setBoard(p);
			// Recorded after setBoard but before turnCpu calls turnAdd, so it holds this seat's
			// turn.
			Board.setLastPostedTurn(Board.getTurn());
			return;

		}else if(board_num==1){//場にカードが1枚

			Card  c0  =  boardCards.get(0);

			//勝てるカードを検索
			int selected=-1;
			// One board card: the weakest card that still beats it is chosen. Example: against a
			// King, a hand of 5, Ace and 2 gives the Ace, since 14 beats 13 and is lower than the
			// 2's 15.
			for(int i=0;i<playerCards.size();i++){
				Card card1 = playerCards.get(i);
				Log.v("--------比較箇所 --------","B");
				if(compareCards(card1, c0)>0){
					//勝ってる場合、selectedの初期値だったら無条件に入れる
					if(selected==-1){
						selected=i;
					}else{
						Card card2 = playerCards.get(selected);
						Log.v("--------比較箇所 --------","C");
						if(compareCards(card1,card2)<0){
							selected=i;
						}
					}
				}
			}

			// Nothing beats the board card, so the seat passes.
			if(selected==-1){
				//パス
				pass(p);
				return;
			}

			Card  card  =  playerCards.get(selected);
			int   num   = card.getNum();
			int   mark  = card.getMark();
			Log.d("COM"+Board.getTurn() % Board.getPlayer()+"がカードを1枚出す","マーク:"+markAr[mark]+" , 数値:"+num);
			final int T_num=num;
			final int T_mark=mark;
			final int T_player=Board.getTurn() % Board.getPlayer();
			// Android shows toasts from its UI thread, and this code runs from the engine's update
			// timer.
			getBaseActivity().runOnUiThread(new Runnable() {
				@SuppressLint("ShowToast")
				@Override
				public void run() {
					String  str_toast = String.format("プレーヤー:%d が マーク:%s , 数値:%d のカードを出します",T_player,markAr[T_mark] , T_num  );
					Toast   toast     = Toast.makeText(getBaseActivity(), str_toast, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
					toast.show();
				}
			});
			//カードを決定
			setCard.add(card);
			setBoard(p);
			Board.setLastPostedTurn(Board.getTurn());
			return;

		//カードが２枚以上ある場合
		}
		// Two or more board cards always lead to a pass.
		Log.d("カードが２枚以上ある場合","パスする");
		//pass
		pass(p);
		return;
	}

	public void PrintText(String str){

	}

	/**
	 * Adds one to p's pass count and slides a pass badge in from the right edge at p's portrait
	 * row, holds it for one second, then slides it back out.
	 */
	public void pass(Player p){

		Log.v("game log", "pass");
		p.setPass(p.getPass()+1);
		ButtonSprite pass = this.getBaseActivity().getResourceUtil().getButtonSprite("chara_pass.png", "chara_pass.png");
		pass.setSize(pass.getWidth()*charaSize, pass.getHeight()*charaSize);
		pass.setPosition(CAMERA_WIDTH,p.getImg().getY()+20);
		pass.setZIndex(30);

		MultiScene.this.attachChild(pass);
		sortChildren();

		pass.registerEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(0.3f, pass.getX(),pass.getX() -  pass.getWidth(), pass.getY(), pass.getY()),
						new DelayModifier(1),
						new MoveModifier(0.3f, pass.getX() -  pass.getWidth(), pass.getX(), pass.getY(), pass.getY())
						)
				);

	}

	/**
	 * Refreshes p's cards-left text, blank once the hand is empty; totalScore is always set to -0
	 * here.
	 */
	public void left(Player p){
		Log.v("game log", "left");
		final int num = p.getCards().size();

		if(num==0){
			score[p.getNum()].setText("");
		}else{
			score[p.getNum()].setText(String.valueOf(num));
		}

		totalScore[p.getNum()].setText("-0");

	}

	/**
	 * The rank is one more than the number of seats already clear; p is not counted itself because
	 * its flag is set only at the end. Example: with two seats already clear, clear is 3, so p
	 * gets rank 3 and the chara_3rd.png badge.
	 */
	public void gameClear(Player p){
		Log.v("game log", "clear");
		int clear = 1;
		for(int i = 0; i<Board.getPlayer(); i++){
			if(Player[i].isGameClear()){
				clear++;
			}
		}

		ButtonSprite gameclear = this.getBaseActivity().getResourceUtil().getButtonSprite(imgClear[clear], imgClear[clear]);
		gameclear.setSize(gameclear.getWidth()*charaSize, gameclear.getHeight()*charaSize);
		gameclear.setPosition(CAMERA_WIDTH,p.getImg().getY()+20);
		gameclear.setZIndex(30);
		MultiScene.this.attachChild(gameclear);
		gameclear.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(1),
						new MoveModifier(0.3f, gameclear.getX(),gameclear.getX() -  gameclear.getWidth(),gameclear.getY(), gameclear.getY())
						)
				);

		p.setRank(clear);
		p.setGameClear(true);
	}

	/**
	 * Ends play: the Pass button stops taking touches, the end board drops in with a bounce after
	 * two seconds, Continue (tag 101) lands at (390, 330), and after four seconds each portrait
	 * moves to its rank slot.
	 */
	public void gameSet(){
		Log.v("game log", "game set");
		MultiScene.this.unregisterTouchArea(pass);

		ButtonSprite btnContinue = this.getBaseActivity().getResourceUtil().getButtonSprite("continue.png", "continue.png");
		btnContinue.setPosition(0,-btnContinue.getHeight());
		btnContinue.setTag(101);
		btnContinue.setOnClickListener(this);
		registerTouchArea(btnContinue);
		attachChild(btnContinue);

		endBoard.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(2),
						new MoveModifier(2, endBoard.getX(), endBoard.getX(),endBoard.getY(), 0,EaseBounceOut.getInstance())
						)
				);
		endBoard.setZIndex(98);
		sortChildren();

		btnContinue.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(2),
						new MoveModifier(2, 130+260, 130+260,btnContinue.getY(), 330,EaseBounceOut.getInstance())
						)
				);
		btnContinue.setZIndex(99);
		sortChildren();

		// Rows by rank: rank 1 at (100, 30) at full size, ranks 2 to 4 at x 50 down the screen at
		// 0.65 scale. Indexing by rank minus one needs every seat to hold a rank from 1 to 4.
		final float pos[][] =  { {100,30,1} , {50,140,0.65f} , {50,250,0.65f} , {50,360,0.65f} };

		for(int i=0;i<Player.length;i++){
			Player[i].getImg().setZIndex(100);
			sortChildren();

			Player[i].getImg().registerEntityModifier(
					new SequenceEntityModifier(
							new DelayModifier(4),
							new ParallelEntityModifier(
									new ScaleModifier(2,1,pos[Player[i].getRank()-1][2]),
									new MoveModifier(2, Player[i].getImg().getX(), pos[Player[i].getRank()-1][0],Player[i].getImg().getY(), pos[Player[i].getRank()-1][1])
									))
									);
		}

		this.getBaseActivity().visibleNativeViewFromId(R.id.adArea);
	}

	/**
	 * Rank counts down from last place: with four seats and none over yet, p gets rank 4.
	 * checkTime drops by 60, holding off the next turn for an extra second.
	 */
	public void gameOver(Player p){
		Log.v("game log", "game over");
		checkTime -= 60;
		int drop = 0;
		for(int i = 0; i<Board.getPlayer(); i++){
			if(Player[i].isGameover()){
				drop++;
			}
		}
		p.setRank(Board.getPlayer() - drop);
		p.setGameover(true);

		ButtonSprite go = this.getBaseActivity().getResourceUtil().getButtonSprite("chara_gameover.png", "chara_gameover.png");
		go.setSize(go.getWidth()*charaSize, go.getHeight()*charaSize);
		go.setPosition(CAMERA_WIDTH,p.getImg().getY()+20);
		go.setZIndex(10);
		MultiScene.this.attachChild(go);
		go.registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(1),
						new MoveModifier(0.3f, go.getX(),go.getX() -  go.getWidth(),go.getY(), go.getY())
						)
				);

	}

	/**
	 * Picks each seat's expression from its standing. A finished seat uses its rank minus one,
	 * while a seat still playing counts the other seats not over that are clear or hold fewer
	 * cards. Example: holding 10 cards while the others hold 5, 12 and one is clear gives chk 2,
	 * so face 2.
	 */
	public void setFace(){
		// 順位ごとの表情番号
		int face[] = new int[4];

		face[0] = 1;
		face[2] = 2;
		face[3] = 3;

		for(int i=0; i<Player.length; i++){
			// The portrait is detached, and whatever sprite getImg() returns after the face change
			// is attached again.
			Player[i].getImg().detachSelf();
			int chk = 0;

			if(Player[i].isGameover() || Player[i].isGameClear()){
				chk = Player[i].getRank() -1;
			}else{
				for(int j=0; j<Player.length; j++){
					if(i != j && !Player[j].isGameover()){
						if(Player[j].isGameClear() || Player[i].getCards().size() > Player[j].getCards().size()){
							chk += 1;
						}
					}
				}
			}

			Player[i].getImg(face[chk]);
			attachChild(Player[i].getImg());
			sortChildren();
		}
	}

	/**
	 * Called after every move. If the game is set it shows the results; otherwise it skips
	 * finished seats by advancing and recursing, and moves the turn pointer to the seat now to
	 * play.
	 */
	public void turnEnd(){
		Log.v("game log", "turn end");
		if(Board.isGameSet()){
			gameSet();
		}else{
			if(Board.isPlayerTurn(0)){
				if(Player[0].isGameover() || Player[0].isGameClear()){
					Board.turnAdd();
				}else{
					// Handing the turn to the human sets playerActive, which the update handler
					// turns into a paused re-enable of touch.
					playerActive = true;

				}
			}

			if(Player[Board.getNowPlayer()].isGameClear() || Player[Board.getNowPlayer()].isGameover()){
				Board.turnAdd();
				turnEnd();
			}
			// Each recursion level registers its own pointer move, and every one reads the seat to
			// play only after the inner calls have returned.
			charaPointer.registerEntityModifier(
					new SequenceEntityModifier(
							new DelayModifier(1),
							new MoveModifier(0.5f, charaPointer.getX(), charaPointer.getX(),charaPointer.getY(), Player[Board.getNowPlayer()].getImg().getY())
							)
					);

		}
	}


	public void miyako(){

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				this.getBaseActivity().invisibleNativeViewFromId(R.id.adArea);
				result = true;
				break;

			default:
				break;
			}
		}
		return result;
	}

	@Override
	public void prepareSoundAndMusic() {

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Every scene touch is reported as handled.
		return true;
	}


	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Tags 0 to 99 are cards; 101 is the Continue button from gameSet.
		if(pButtonSprite.getTag()>=0 && pButtonSprite.getTag()<100){
			Log.v("game log","Click1:"+String.valueOf(isTouchEnabled));
			Log.v("game log","Click1:"+String.valueOf(playerActive));
			// 出したカードで手札の番号がずれるため、範囲内のときだけ記録する
			if(pButtonSprite.getTag() < Player[0].getCards().size()){
				Log.v("game log","Click2:"+String.valueOf(isSet(Player[0].getCards().get(pButtonSprite.getTag()))));
			}
			selectedCard(pButtonSprite);
		}else{
			switch(pButtonSprite.getTag()){
				case 101:
					Log.v("touch", "continue");
					// Continue: textures are reset, a scene from newScene becomes the engine's
					// scene and is appended to the activity's scene list, and the entry just
					// before it is removed so the list does not grow.
					ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
					MultiScene scene = newScene();
					getBaseActivity().getEngine().setScene(scene);
					getBaseActivity().appendScene(scene);
					getBaseActivity().getSceneArray().remove(getBaseActivity().getSceneArray().size()-2);
					break;
			}
		}
	}

	// The scene that Continue starts: a fresh game of the same kind.
	public MultiScene newScene(){
		return new MultiScene(getBaseActivity());
	}

	/**
	 * Toggles a human card in setCard. Tapping a selected card restores full alpha and removes it;
	 * otherwise the card is looked up in the hand by tag, dimmed to half alpha and added. A tag
	 * not found in the hand is ignored.
	 */
	public void selectedCard(ButtonSprite pButtonSprite){
			for(int i=0;i<setCard.size();i++){
				if(setCard.get(i).getCard().getTag() == pButtonSprite.getTag()){
					setCard.get(i).getCard().setAlpha(1);
					setCard.remove(i);
					return;
				}
			}

			int n = -1;
			for(int i=0;i<Player[0].getCards().size();i++){
				if(Player[0].getCards(i).getCard().getTag() == pButtonSprite.getTag()){
					n = i;
					break;
				}
			}

			if(n==-1){
				return;
			}

			pButtonSprite.setAlpha(0.5f);
			setCard.add(Player[0].getCards(n));
	}

	/**
	 * Checks c against the first board card, so the board must hold a card. A spade 3 is allowed
	 * on a Joker. Otherwise both numbers are looked up in Board.getViewRate(), and c is allowed
	 * only if its number comes earlier in the list than the board card's. A board number missing
	 * from the list gives false, and a missing number for c counts as past the end.
	 */
	public boolean selectCheckMin(Card c){
		if(Board.getBoardCard(0).getMarkAr().equals("Joker") && c.getMarkAr().equals("S") && c.getNum() == 3){
			return true;
		}
		for(int i=0;i<Board.getViewRate().length;i++){
			if(Board.getViewRate()[i].equals(String.valueOf(Board.getBoardCard(0).getNum()))){
				int n=Board.getViewRate().length;
				for(int j=0;j<Board.getViewRate().length;j++){
					if(Board.getViewRate()[j].equals(String.valueOf(c.getNum()))){
						n = j;
						break;
					}
				}
				if(i<=n){
					return false;
				}
				return true;
			}
		}
		return false;
	}

	public boolean selectCheckPair(Card c){
		return false;
	}

	/**
	 * True only while steps are off.
	 */
	public boolean selectCheckSteps(Card c){
		if(Board.isSteps()){
			return false;
		}
		return true;
	}

	/**
	 * True only while lock is off.
	 */
	public boolean selectCheckLock(Card c){
		if(!Board.isLock()){
			return true;
		}
		return false;
	}

}
