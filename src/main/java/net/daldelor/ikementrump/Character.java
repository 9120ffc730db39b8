/*
 * Builds the list of selectable characters from charaBg, where each row holds a number in column 0
 * that the version constructor compares with ver, the id in column 1, the name in column 2 and
 * four image files in columns 3–6. Either constructor adds rows and then sorts the list by
 * ascending id; the version constructor also logs each kept id and name. getChara(int) looks a
 * character up by id.
 */
package net.daldelor.ikementrump;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Character {
	private ArrayList<Characters> chara = new ArrayList<Characters>();
	private String[][] charaBg = {
			{"0", "0", "", "charabg0.png", "charabg0.png", "charabg0.png", "charabg0.png"},
			{"0", "1", "", "charabg1.png", "charabg1.png", "charabg1.png", "charabg1.png"},
			{"0", "2", "", "charabg2.png", "charabg2.png", "charabg2.png", "charabg2.png"},
			{"0", "3", "", "charabg3.png", "charabg3.png", "charabg3.png", "charabg3.png"},
			{"0", "4", "", "charabg4.png", "charabg4.png", "charabg4.png", "charabg4.png"},
			{"0", "5", "", "charabg5.png", "charabg5.png", "charabg5.png", "charabg5.png"},
			{"0", "6", "", "charabg6.png", "charabg6.png", "charabg6.png", "charabg6.png"},
			{"0", "7", "", "charabg7.png", "charabg7.png", "charabg7.png", "charabg7.png"},
			{"0", "8", "", "charabg8.png", "charabg8.png", "charabg8.png", "charabg8.png"},
			{"0", "9", "", "charabg9.png", "charabg9.png", "charabg9.png", "charabg9.png"},
			{"0", "10", "", "charabg10.png", "charabg10.png", "charabg10.png", "charabg10.png"},
			{"160110", "11", "", "charabg11.png", "charabg11.png", "charabg11.png", "charabg11.png"},
			{"160110", "12", "", "charabg12.png", "charabg12.png", "charabg12.png", "charabg12.png"},
			{"160110", "13", "", "charabg13.png", "charabg13.png", "charabg13.png", "charabg13.png"},
			{"160110", "14", "", "charabg14.png", "charabg14.png", "charabg14.png", "charabg14.png"},
			{"160110", "15", "", "charabg15.png", "charabg15.png", "charabg15.png", "charabg15.png"}};
	
	Character(){
		for(int i=0; i<charaBg.length; i++){
			addNewCharacter(charaBg[i]);
		}
		Collections.sort(chara, new CharactersComparator());
	}
	
	Character(int ver){
		for(int i=0; i<charaBg.length; i++){
			// Rows whose column 0 exceeds ver are skipped: ver 0 keeps only ids 0–10, and a ver of
			// at least 160110 keeps all 16 rows. A non-numeric column 0 throws
			// NumberFormatException.
			if(ver>=Integer.parseInt(charaBg[i][0])){
				addNewCharacter(charaBg[i]);
			}
		}
		Collections.sort(chara, new CharactersComparator());

		for(int i=0; i<chara.size(); i++){
			Log.v("test",chara.get(i).getId() + ":" + chara.get(i).getName());
		}
	}
	
	//return created newChra's alias	
	public Characters addNewCharacter(String[] c){
		// Column 3 becomes the background image img[0] and columns 4–6 the other three images.
		Characters newChara = new Characters(Integer.parseInt(c[1]), c[2], c[3], c[4], c[5], c[6]);
		chara.add(newChara);
		return newChara;
	}

	public ArrayList<Characters> getChara() {
		return chara;
	}
	
	public Characters getChara(int x) {
		for(int i=0; i<chara.size(); i++){
			if(chara.get(i).getId()==x)return chara.get(i);			
		}
		// When no id matches, a fresh copy of row 0 (id 0) is appended to the list and returned,
		// so each miss grows the list by one.
		return addNewCharacter(charaBg[0]);
	}

	public void setChara(ArrayList<Characters> chara) {
		this.chara = chara;
	}
	
    public class CharactersComparator implements Comparator<Characters> {
        public int compare(Characters a, Characters b) {
            int no1 = a.getId();
            int no2 = b.getId();
            // Orders by ascending id; equal ids compare as 0, so Collections.sort keeps their
            // relative order.
            return no1 > no2 ? 1 : no1 == no2 ? 0 : -1;
        }
    }
}
