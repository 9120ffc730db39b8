/*
 * Models one playing card as a suit index (0–3 for S, H, C, D, 4 for joker) and a number, and maps
 * that pair to an image file name through the image table. The three-argument constructor builds
 * front and back ButtonSprites from that table through the activity's resource utility; the other
 * constructors build none.
 */
package net.daldelor.ikementrump;

import org.andengine.entity.sprite.ButtonSprite;

public class Card {
	private int num = 0;
	private int mark = 0;
	private int player = -1;
	private int backImage;
	private String[] markAr = {"S", "H", "C", "D", "Joker"};
	private String[] numAr = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
	private int DAMY = 0;
	/**
	 * Rows 0–3 start with "DAMY" so that num 1–13 indexes its file directly; row 4 holds the two
	 * jokers (num 0 and 1) and row 5 only the back image.
	 */
	private String[][] image = {
			{	"DAMY",
				"s01.png", "s02.png", "s03.png", "s04.png", "s05.png",
				"s06.png", "s07.png", "s08.png", "s09.png", "s10.png",
				"s11.png", "s12.png", "s13.png"},
			{	"DAMY",
				"h01.png", "h02.png", "h03.png", "h04.png", "h05.png",
				"h06.png", "h07.png", "h08.png", "h09.png", "h10.png",
				"h11.png", "h12.png", "h13.png"},
			{	"DAMY",
				"c01.png", "c02.png", "c03.png", "c04.png", "c05.png",
				"c06.png", "c07.png", "c08.png", "c09.png", "c10.png",
				"c11.png", "c12.png", "c13.png"},
			{	"DAMY",
				"d01.png", "d02.png", "d03.png", "d04.png", "d05.png",
				"d06.png", "d07.png", "d08.png", "d09.png", "d10.png",
				"d11.png", "d12.png", "d13.png"},
			{"joker.png",
				"joker.png"},
			{"back.png"}};
	private ButtonSprite card;
	private ButtonSprite back;
	private MultiSceneActivity activity;
	
	Card(){
		//コンストラクタ
	}
	
	Card(MultiSceneActivity activity){
		this.activity=activity;
	}

	Card(MultiSceneActivity activity, int mark, int num){
		this.activity=activity;
		this.mark=mark;
		this.num=num;
		// Both button states use the same file; changing mark or num later through the setters
		// does not rebuild these sprites.
		card=this.activity.getResourceUtil().getButtonSprite(image[mark][num],image[mark][num]);
		back=this.activity.getResourceUtil().getButtonSprite(image[5][0],image[5][0]);
	}
	
	public String getTrump(int Mark, int Num){
		return image[Mark][Num];
	}
	
	public String getTrump(){
		return getTrump(mark, num);
	}
	
	public String toString(){
		// The ternary binds weaker than the concatenation, so a joker gives "Joker" alone, while
		// e.g. mark 1, num 12 gives "HのQ".
		return ((mark==4?markAr[4]:markAr[mark]+"の"+numAr[num]));
	}


	public int getNum() {
		return num;
	}


	public void setNum(int num) {
		this.num = num;
	}


	public int getMark() {
		return mark;
	}


	public void setMark(int mark) {
		this.mark = mark;
	}


	public int getPlayer() {
		return player;
	}


	public void setPlayer(int player) {
		this.player = player;
	}


	public String[] getMarkAr() {
		return markAr;
	}


	public int getBackImage() {
		return backImage;
	}


	public void setBackImage(int backImage) {
		this.backImage = backImage;
	}


	public String[][] getImage() {
		return image;
	}


	public void setImage(String[][] image) {
		this.image = image;
	}


	public ButtonSprite getCard() {
		return card;
	}


	public void setCard(ButtonSprite card) {
		this.card = card;
	}


	public ButtonSprite getBack() {
		return back;
	}


	public void setBack(ButtonSprite back) {
		this.back = back;
	}
}
