/*
 * Runs a four-player memory card game in which Player[0] taps cards and the other three are moved
 * by cpu. init deals the whole shuffled deck face down onto Board. A timer firing 60 times a
 * second then builds the players, the card grid and the pointer in three stages about a second
 * apart, starts each CPU move after a pause, and later shows the results. Every pick goes through
 * openCard, which flips the card and records its number in numAr. On the second pick it either
 * scores the pair and keeps the turn, or flips both cards back and calls turnEnd.
 */
package net.daldelor.ikementrump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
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

/**
 * Listens for scene touches and for button clicks; onClick acts only on tag 101, the continue
 * button.
 */
public class MemoryScene extends KeyListenScene implements IOnSceneTouchListener, ButtonSprite.OnClickListener{
	
	private boolean isTouchEnabled = true;

	private BitmapFont bitmapFont;
	private Sprite bg;
	private ButtonSprite defaultTrump;
	private ButtonSprite charaPointer;
	private ButtonSprite endBoard;
	
	private Library Library;
   
	private int CAMERA_WIDTH = 800;
	private int CAMERA_HEIGHT = 480;
	
	/**
	 * Setup stage flags for the update handler: indices 0 to 2 are set in turn as the players, the
	 * card grid, and the pointer with the end board are created.
	 */
	private boolean isGame[] = new boolean[5];  
	/**
	 * Tick counter driven by the update handler and reset to 0 after each stage, CPU pick or turn
	 * change, so checks such as checkTime > 90 count ticks since then (90 ticks is about 1.5 s at
	 * 60 per second).
	 */
	private int checkTime;
    
    /**
     * The array length (4) also sizes Board, score and every ranking loop.
     */
    private Player Player[] = new Player[4];
    private MemoryBoard Board = new MemoryBoard(Player.length);
        
    private int cardWait = 0;
    /**
     * One entry per card on Board: -1 means never opened, -2 means already taken as a pair, and
     * any other value is the card's number as last seen face up, which the CPU reads as its
     * memory.
     */
    private int[] numAr;
    
    /**
     * Scale applied to every card face and back and to defaultTrump.
     */
    private float size = 0.6f;
    
    // Off until the update handler turns it on, after charaPointer is made, so that no tap reaches
    // turnEnd before the pointer exists.
    private boolean playerActive = false;
    /**
     * Set when the update handler hands a pick to cpu; cleared after the first pick and by the
     * scoring path or turnEnd after the second, so the next pick waits another 90 ticks.
     */
    private boolean cpuActive = false;
    
    private Text score[] = new Text[4];
    /**
     * Indices of the first and second card opened this turn, -1 while not yet picked.
     */
    private int selected[] = {-1,-1};
    
    private boolean cpu = false;
    
    //char parameter
    private float charaSize;
    
    private boolean showAd = false;
    
    private Character chara = new Character();
    private Activity activity;

    private SharedPreferences pref;
    private SharedPreferences.Editor edit;
    
	public MemoryScene(MainActivity baseActivity) {
		super(baseActivity);
		
		this.activity = baseActivity;
		init();
	}

	@Override
	public void init() {
		
		// The saved character choices under Player1 and Opponent1 to Opponent3 are read from here
		// when the players are built.
		pref = activity.getSharedPreferences("IkemenTrump", Context.MODE_PRIVATE);
				
		// The ad view stays hidden during play until gameSet shows it.
		getBaseActivity().goneNativeViewFromId(R.id.adArea);
		
		//フォントを作成
		bitmapFont = new BitmapFont(
				getBaseActivity().getTextureManager(),
				getBaseActivity().getAssets(),
				"font/distress64.fnt");
		bitmapFont.load();

		//背景
		bg = getBaseActivity().getResourceUtil().getSprite("main_bg.png");
		this.attachChild(bg);
    	
       Library = new Library(getBaseActivity());
       Library.removeCard(4,0);
       Library.removeCard(4,1);
       Library.shuffleLibrary();
      
       // numAr is sized from the deck after the two removals, so it has one slot for each card the
       // loop below deals onto Board.
       numAr = new int[Library.getCards().size()];
       
       Board.setMaxPass(3);
       Board.setPlayer(Player.length);
       // Turn 0 belongs to Player[0], so the touch player moves first.
       Board.setTurn(0);
    
       int i=0;
       // Drains the library onto Board in shuffled order and marks every slot unseen.
       while(Library.getCards().size() > 0){
    	   Board.getCards().add(Library.drawCard());
    	   this.numAr[i] = -1;
    	   i++;
	   }

	   this.setOnSceneTouchListener(this);
	   // All staged setup and CPU timing happen in updateHandler, so no players or cards are on
	   // screen before its first ticks.
	   this.registerUpdateHandler(updateHandler);
	}
	
	
	public void turnCpu(Player p){
		Log.v("game log","turn cpu");
		cpu(p);
	}
	
	
	/**
	 * Makes one pick per call: the first card if none is selected, otherwise the second. After the
	 * first pick it clears cpuActive so that the update handler calls it again about 90 ticks
	 * later.
	 */
	public void cpu(Player p){
		Log.v("game log","cpu");
		if(selected[0] == -1){
			Log.v("game log -1st pick","start");
   	   	   Random rnd_pair = new Random();
		   // nextInt(100) gives 0 to 99, so <=30 lets 31 calls in 100 look for a pair already
		   // remembered in numAr and open its first card.
		   if(rnd_pair.nextInt(100)<=30){
	   		   for(int i=0;i<numAr.length;i++){
	   			   if(numAr[i] != -1 && numAr[i] != -2){
	   				   Log.v("game log","not -1:"+String.valueOf(i)+":"+String.valueOf(numAr[i]));
	   				 for(int j=i+1;j<numAr.length;j++){
	   					 if(numAr[i] == numAr[j]){
	   						 Log.v("game log","match:"+String.valueOf(numAr[i])+":"+String.valueOf(numAr[j]));
	   						if(openCard(p, i)){
	  		  	   			   checkTime = 0;
	  		  	   			   cpuActive = false;
	  		  	   			   return;
	   						}
	   					 }
	   				 }
	   			   }
	   		   }
		   }
		   Log.v("game log 1stpick loop",String.valueOf(Board.getCards().size()));
		   // Falls back to a random card that has never been opened or, once every card left has
		   // been seen, to any card not yet taken, retrying until openCard accepts one.
		   boolean unseen = isUnseen();
		   while(selected[0] == -1){
			   Random rnd = new Random();
			   int x = rnd.nextInt(Board.getCards().size());
			   if(numAr[x] == -1 || (!unseen && numAr[x] != -2)){
				   if(openCard(p, x)){
	  	   			   checkTime = 0;
	  	   			   cpuActive = false;
	  	   			   return;
				   }
			   }
		   }
		}else if(selected[1] == -1){
			Log.v("game log -2nd pick","start");
	   	   	Random rnd_pair = new Random();
	   	   	// With 46 chances in 100 (0 to 45), looks for another card whose remembered number
	   	   	// equals numAr[selected[0]], set when the first card opened; taken cards hold -2 and
	   	   	// never match.
	   	   	if(rnd_pair.nextInt(100)<=45){
	   	   	   for(int i=0;i<numAr.length;i++){
	   	   		   if(numAr[selected[0]] == numAr[i] && selected[0] != i){
	   	   			   openCard(p, i);
	   	   			   // This open cannot be refused, and its match or miss resets cpuActive
	   	   			   // through the scoring path or turnEnd.
	   	   			   return;
	   	   		   }
	   	   	   	}
	   	   	}
	   	   	
		   // Otherwise a random unseen card (or, with none left, a card not yet taken) is opened,
		   // and openCard then scores the pair or ends the turn.
		   boolean unseen = isUnseen();
		   while(selected[1] == -1){
			   Random rnd = new Random();
			   int x = rnd.nextInt(Board.getCards().size());
			   if(numAr[x] == -1 || (!unseen && numAr[x] != -2)){
				   // No reset here, because openCard's scoring branch or turnEnd already clears
				   // cpuActive and checkTime.
				   if(openCard(p, x)){
	  	   			   return;
				   }
			   }
		   }
		}
   }
    
    
	// True while some card on the table has never been opened.
	public boolean isUnseen(){
		for(int i=0;i<numAr.length;i++){
			if(numAr[i] == -1){
				return true;
			}
		}
		return false;
	}

	public void left(Player p){
		Log.v("game log","left");
		// Refreshes p's score text and recomputes every rank and image, so all four players and
		// score texts must already exist.
		score[p.getNum()].setText(String.valueOf(p.getScore()));
		
		setRanking();
	}
	
	
	/**
	 * Gives each player a distinct rank from 1 to 4: one plus the number of players with a higher
	 * score, plus one for each tied player with a lower index. For scores {4,4,2,0} the first loop
	 * yields {1,1,3,4}, and the tie loop raises player 1 to 2, giving {1,2,3,4}. gameSet needs
	 * these distinct ranks to index pos.
	 */
	public void setRanking(){
		//順位づけ
		for(int i=0;i<Player.length;i++){
			Player[i].setRank(1);
			for(int j=0;j<Player.length;j++){
				if(i!=j && Player[i].getScore() < Player[j].getScore()){
					Player[i].setRank(Player[i].getRank()+1);
				}
			}
		}
		
		for(int i=Player.length-1;i>0;i--){
			for(int j=i-1;j>=0;j--){
				if(Player[i].getScore() == Player[j].getScore()) {
					Player[i].setRank(Player[i].getRank()+1);
				}
			}
		}
		
		// The image index depends only on how many players score strictly higher, so tied players
		// share it: the leader (chk 0) passes 1, second place passes 0, then 2 and 3.
		int[] face = {1,0,2,3};
 	     
 	    for(int i=0;i<Player.length;i++){
 	    	// Detaching first and attaching getImg() after getImg(face[chk]) keeps one image per
 	    	// player in the scene.
 	    	Player[i].getImg().detachSelf();
 	    	int chk=0;
 	    	for(int j=0;j<Player.length;j++){
 	    		if(i != j && Player[i].getScore() < Player[j].getScore())
 	    			chk++;
 	       }
  		   Player[i].getImg(face[chk]);
  		   this.attachChild(Player[i].getImg());
  		   this.sortChildren();
 	     }
 	}
	
	/**
	 * Acts only when Board reports the game over and returns false otherwise. It ranks the
	 * players, drops the end board and continue button in after 2 s and, after 4 s, moves and
	 * scales each player image into a list ordered by rank.
	 */
	public boolean gameSet(){
		if(Board.isGameSet()){
		   Log.v("game log","game set");
		   
		   //順位づけ
		   setRanking();
		   
		   ButtonSprite btnContinue = getBaseActivity().getResourceUtil().getButtonSprite("continue.png", "continue.png");
		   // Starts just above the screen and bounces down to (390, 330); tag 101 routes its click
		   // to onClick.
		   btnContinue.setPosition(0,-btnContinue.getHeight());
		   btnContinue.setTag(101);
		   btnContinue.setOnClickListener(this);
		   this.registerTouchArea(btnContinue);
		   this.attachChild(btnContinue);
		   
		   
		   endBoard.registerEntityModifier(
				   new SequenceEntityModifier(
		   				   new DelayModifier(2) ,
		   				   new MoveModifier(2f,endBoard.getX(),endBoard.getX(),endBoard.getY(),0,EaseBounceOut.getInstance())
		   ));
		   endBoard.setZIndex(98);
		   sortChildren();
		   
		   btnContinue.registerEntityModifier(
				   new SequenceEntityModifier(
		   				   new DelayModifier(2) ,
		   				   new MoveModifier(2f,390,390,btnContinue.getY(),330,EaseBounceOut.getInstance())
		   ));
		   btnContinue.setZIndex(99);
		   sortChildren();
		   
		   // Each row holds x, y and scale for ranks 1 to 4: rank 1 goes to (80, 20) at 0.8, and
		   // the rest stack at x 40 every 110 pixels at 0.6.
		   float pos[][] = {{80f,20f,0.8f},{40f,130f,0.6f},{40f,240f,0.6f},{40f,350f,0.6f}};
		   
		   for(int i=0;i<Player.length;i++){
			   Player[i].getImg().setZIndex(100);
			   sortChildren();
		       Player[i].getImg().registerEntityModifier(
		    		   new SequenceEntityModifier(
		    				   new DelayModifier(4),
		    				   new ParallelEntityModifier(
				    				   new ScaleModifier(2,1,pos[Player[i].getRank()-1][2]),
		    						   new MoveModifier(2f,Player[i].getImg().getX(),pos[Player[i].getRank()-1][0],Player[i].getImg().getY(),pos[Player[i].getRank()-1][1])
			    	)));
		   }
		   getBaseActivity().visibleNativeViewFromId(R.id.adArea);
		   
		   return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Called after a missed second pick. It advances Board's turn, clears the selection and
	 * restarts the tick count, so a CPU move waits another 90 ticks. Unless the game is over, it
	 * allows taps only on Player[0]'s turn and, after 1 s, slides charaPointer to the new current
	 * player's row.
	 */
	public void turnEnd(){
		Log.v("game log","turn end");
		Board.turnAdd();
		
		selected[0] = -1;
		selected[1] = -1;
		checkTime = 0;
		cpuActive = false;
		
		if(Board.isGameSet()){
			gameSet();
		}else{
			if(Board.isPlayerTurn(0)){
				Log.v("debug","player turn");
				playerActive = true;
			}else{
				playerActive = false;
			}
		
	       charaPointer.registerEntityModifier(
	    		   new SequenceEntityModifier(
	    				   new DelayModifier(1),
	    				   new MoveModifier(0.5f,charaPointer.getX(),charaPointer.getX(),charaPointer.getY(),Player[Board.getNowPlayer()].getImg().getY())
	    	));
		}
			
	}

	/**
	 * Returns false when a pick is refused (a taken card, two cards already selected, or the first
	 * card picked again), and the CPU loops retry on false. Otherwise it fades the back out and
	 * the face in over 0.3 s and records the card's number in numAr.
	 */
	public boolean openCard(Player p,int n){
		if(numAr[n] == -2){
			return false;
		}else if(selected[1] >= 0){
			Log.v("game log","openCard 1");
			return false;
		}else{
			int pointer = 0;
			
			if(selected[0]>=0){
				pointer = 1;
				Log.v("game log","openCard 2");
			    if(selected[0] == n){
			    	Log.v("game log","openCard 3");
			    	return false;
			    }
			}
			Log.v("debug",String.valueOf(n)+"/"+String.valueOf(Board.getCards().size()));
			   selected[pointer] = n;
			   numAr[n] = Board.getCards(n).getNum();
			   
			   Board.getCards(n).getBack().registerEntityModifier(new AlphaModifier(0.3f,1,0));
			   Board.getCards(n).getCard().registerEntityModifier(new AlphaModifier(0.3f,0,1));
			   
			   // The first pick stops here; only the second compares numbers.
			   if(selected[1]==-1){
				   return true;
			   }else{
				boolean chk = this.checkNum(selected);
			   
				// A pair keeps the turn, since turnEnd is not called, so the same player or CPU
				// picks again.
				if(chk){
					for(int i=0;i<selected.length;i++){
						// Unregistering the back stops further taps on a taken card, and -2 keeps
						// openCard and the CPU from choosing it again.
						this.unregisterTouchArea(Board.getCards(selected[i]).getBack());
						// After 1 s each face slides to the scorer's image, offset by (35, 40),
						// and is then hidden at once.
						Board.getCards(selected[i]).getCard().registerEntityModifier(
								new SequenceEntityModifier(
										new DelayModifier(1),
										new MoveModifier(0.5f,Board.getCards(selected[i]).getCard().getX(),p.getImg().getX()+35f,Board.getCards(selected[i]).getCard().getY(),p.getImg().getY()+40f),
										new DelayModifier(0.3f),
										new AlphaModifier(0.0f,1,0)
								));
						numAr[selected[i]] = -2;
					}
					selected[0]=-1;
					selected[1]=-1;
					
					checkTime = 0;
					cpuActive = false;
	
					p.addScore(2);
					
					left(p);
						
					// The board counts as cleared once every numAr slot is -2; setGameClear
					// records this on Board, whose isGameSet the update handler checks.
					boolean gameClear = true;
					for(int i=0;i<numAr.length;i++){
						if(!(numAr[i] == -2)){
							gameClear = false;
							break;
						}
					}
	
					if(gameClear){
						Board.setGameClear(true);
					}	
				}else{
					// On a miss, both cards stay face up for 1 s before flipping back, and numAr
					// keeps their numbers.
					for(int i=0;i<selected.length;i++){
						Board.getCards(selected[i]).getBack().registerEntityModifier(
								new SequenceEntityModifier(
										new DelayModifier(1),
										new AlphaModifier(0.3f,0,1)
								));
						Board.getCards(selected[i]).getCard().registerEntityModifier(
								new SequenceEntityModifier(
										new DelayModifier(1),
										new AlphaModifier(0.3f,1,0)
								));
					}
					// turnEnd runs at once, so the next player's wait starts while the flip-back
					// is still pending.
					turnEnd();
				}	
				return true;
			}
				
		   
		}
    
	}
		
	/**
	 * Compares the numbers of the cards at s[0] and s[1], so both indices must be set.
	 */
	public boolean checkNum(int[] s){
		return (Board.getCards(s[0]).getNum() == Board.getCards(s[1]).getNum());		
	}
    
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
         
        // Only the back key on key-down is consumed; it hides the ad view and leaves the scene in
        // place.
        boolean result = false;
         
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
             
            switch (event.getKeyCode()) {

            case KeyEvent.KEYCODE_BACK:
            	getBaseActivity().invisibleNativeViewFromId(R.id.adArea);
            	result = true;
                break;
 
            default:
                break;
            }
        }
        return result;
    }


	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Claims every scene touch without acting on it; card and button taps arrive through
		// registered touch areas instead.
		return true;
	}

	@Override
	public void prepareSoundAndMusic() {
		
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Log.v("game log","Click1:"+String.valueOf(isTouchEnabled));
		switch (pButtonSprite.getTag()){
		// Builds a fresh MemoryScene and makes it the engine's scene. It then drops the old scene
		// from the activity's list, where it sits second to last after the append.
		case 101:	
			Log.v("touch","continue");
			ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
			KeyListenScene scene = new MemoryScene(getBaseActivity());
			getBaseActivity().getEngine().setScene(scene);
		    getBaseActivity().appendScene(scene);
		    getBaseActivity().getSceneArray().remove(getBaseActivity().getSceneArray().size()-2);
		    break;
		}
	}
	
	/**
	 * Fires every 1/60 s for the life of the scene and drives all setup stages and timing by
	 * counting ticks in checkTime.
	 */
	public TimerHandler updateHandler = new TimerHandler(1/60f,true, new ITimerCallback(){
	    @Override
	    public void onTimePassed(TimerHandler pTimerHandler) {
		   if(Board.isGameSet() == false){
			 //初期処理
			 if(isGame[0] == false){
				 Log.v("game log","init-0");
				 isGame[0] = true;
				 checkTime = 0;
				 
				 defaultTrump = getBaseActivity().getResourceUtil().getButtonSprite("s01.png", "s01.png");
				 defaultTrump.setSize(defaultTrump.getWidth()*size, defaultTrump.getHeight()*size);
				 
				 // Characters come from the saved choices, with defaults 0 to 3 when none are
				 // stored; the second argument is 0 for Player[0] and 1 for the three opponents.
				 Player[0] = new Player(getBaseActivity(),0,0,chara.getChara(pref.getInt("Player1",0)));
			     Player[1] = new Player(getBaseActivity(),1,1,chara.getChara(pref.getInt("Opponent1",1)));
			     Player[2] = new Player(getBaseActivity(),1,2,chara.getChara(pref.getInt("Opponent2",2)));
			     Player[3] = new Player(getBaseActivity(),1,3,chara.getChara(pref.getInt("Opponent3",3)));

			     
			     // Scales each image to a quarter of the 480-pixel height (120 pixels), so the
			     // four images stack down the right edge at y 0, 120, 240 and 360. For example, an
			     // image 240 pixels tall gets charaSize 0.5.
			     charaSize = (CAMERA_HEIGHT/4.0f)/Player[0].getImg().getHeight();
			     Player[0].getImg().setSize(Player[0].getImg().getWidth()*charaSize, Player[0].getImg().getHeight()*charaSize);
			     Player[0].getImg().setPosition(CAMERA_WIDTH-Player[0].getImg().getWidth(), 0);
			     Player[0].getImg().setZIndex(0);
			     MemoryScene.this.attachChild(Player[0].getImg());
			 
			     Player[1].getImg().setSize(Player[1].getImg().getWidth()*charaSize, Player[1].getImg().getHeight()*charaSize);
			     Player[1].getImg().setPosition(CAMERA_WIDTH-Player[1].getImg().getWidth(), Player[0].getImg().getHeight());
			     Player[1].getImg().setZIndex(0);
			     MemoryScene.this.attachChild(Player[1].getImg());
			 
			     Player[2].getImg().setSize(Player[2].getImg().getWidth()*charaSize, Player[2].getImg().getHeight()*charaSize);
			     Player[2].getImg().setPosition(CAMERA_WIDTH-Player[2].getImg().getWidth(), Player[1].getImg().getY()+Player[1].getImg().getHeight());
			     Player[2].getImg().setZIndex(0);
			     MemoryScene.this.attachChild(Player[2].getImg());

			     Player[3].getImg().setSize(Player[3].getImg().getWidth()*charaSize, Player[3].getImg().getHeight()*charaSize);
			     Player[3].getImg().setPosition(CAMERA_WIDTH-Player[3].getImg().getWidth(), Player[2].getImg().getY()+Player[2].getImg().getHeight());
			     Player[3].getImg().setZIndex(0);
			     MemoryScene.this.attachChild(Player[3].getImg());
			 }
			 
			 //フィールド作成
			 if(isGame[0] == true && isGame[1] == false && checkTime > 60){
				 Log.v("game log","init-1");
				 isGame[1] = true;
				 checkTime = 0;
				 
			     for(int i=0;i<Player.length;i++){
			    	 // Each score text sits inside its player's image at (+8, +35), with room for
			    	 // two characters.
			    	 score[i] = new Text(Player[i].getImg().getX()+8,Player[i].getImg().getY()+35,bitmapFont,"",2,new TextOptions(HorizontalAlign.LEFT),getBaseActivity().getVertexBufferObjectManager());
			    	 score[i].setZIndex(20);
			    	 MemoryScene.this.attachChild(score[i]);
			    	 left(Player[i]);
			     }
				 
			     
			     int x = 0;
			     int y = 0;
			     // Lays the cards in rows of nine, each cell being the scaled card size plus a
			     // 10-pixel gap, so card 9 starts the second row at x 0. Each face starts
			     // invisible under its back, which takes the taps.
			     for(int i=0;i<Board.getCards().size();i++){
				     Board.getCards(i).getCard().setSize(Board.getCards(i).getCard().getWidth()*size, Board.getCards(i).getCard().getHeight()*size);
				     Board.getCards(i).getCard().setPosition((Board.getCards(i).getCard().getWidth()+10)*x, (Board.getCards(i).getCard().getHeight()+10)*y);
				     Board.getCards(i).getCard().setAlpha(0);
				     Board.getCards(i).getCard().setZIndex(1);
				     MemoryScene.this.attachChild(Board.getCards(i).getCard());
				     Board.getCards(i).getBack().setSize(Board.getCards(i).getBack().getWidth()*size, Board.getCards(i).getBack().getHeight()*size);
				     Board.getCards(i).getBack().setPosition((Board.getCards(i).getBack().getWidth()+10)*x, (Board.getCards(i).getBack().getHeight()+10)*y);
				     Board.getCards(i).getBack().setTag(i);
				     Board.getCards(i).getBack().setZIndex(2);
				     // The index is captured per card, so each back opens its own card, for
				     // Player[0] only and only while taps are allowed.
				     final int cardIndex = i;
				     Board.getCards(i).getBack().setOnClickListener(new ButtonSprite.OnClickListener() {
						
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						    	 if(isTouchEnabled && playerActive){
								 	openCard(Player[0],cardIndex);
						    	 }
							}
					    });
					    registerTouchArea(Board.getCards(i).getBack());
				     MemoryScene.this.attachChild(Board.getCards(i).getBack());
				     
				     x++;
				     if(x>=9){
				    	 x=0;
				    	 y++;
				     }
			    
			     }
			 }
			 
			 //キャラクター表示
			 if(isGame[0] == true && isGame[1] == true && isGame[2] == false && checkTime > 60){
				 isGame[2] = true;
				 checkTime = 0;

				 charaPointer = getBaseActivity().getResourceUtil().getButtonSprite("charabg.png", "charabg.png");
				 charaPointer.setSize(Player[0].getImg().getWidth(),Player[0].getImg().getHeight());
				 charaPointer.setPosition(Player[0].getImg().getX(),Player[0].getImg().getY());
				 charaPointer.setAlpha(0.3f);
				 charaPointer.setZIndex(10);
		         MemoryScene.this.attachChild(charaPointer);
		         
		         endBoard = getBaseActivity().getResourceUtil().getButtonSprite("endboard.png", "endboard.png");
		         endBoard.setPosition((CAMERA_WIDTH-endBoard.getWidth())/2,-endBoard.getHeight());
		        
		         MemoryScene.this.attachChild(endBoard);
			 }
			 
			 checkTime++;
			 // The cap keeps the counter from overflowing during long waits.
			 if(checkTime>100000) checkTime = 100000;
			 
			 
			 //CPU処理
			 if(checkTime > 90 && !Board.isPlayerTurn(0) && cpuActive == false){
				 Log.v("update","cputurn");
				 checkTime=0;
				 cpuActive = true;
				 turnCpu(Player[Board.getNowPlayer()]);
			 }			 
			 
			 if(!isTouchEnabled && playerActive){
				 checkTime -= 30;
				 playerActive=false;
				 isTouchEnabled=true;
			 }
			 
			 if(checkTime > 90 && isTouchEnabled && !playerActive){
				 playerActive = true;
			 }
			 
		   }else{
			   // After the game ends, checkTime counts on from its last value, and gameSet runs
			   // once it passes 120 (about 2 s); showAd blocks any later call from here.
			   if(!showAd){
				  checkTime++;
				  if(checkTime>100000) checkTime = 100000;
		    	  
				  if(checkTime>120){
					  showAd = true;
					  gameSet();
				  }
			   }
		    }
	    }
    });

}
