/*
 * Holds one character's id, name and four image file names, with img[0] the background and
 * img[1..3] the others.
 */
package net.daldelor.ikementrump;

public class Characters {
	private int id;
	private String name;
	private String[] img = new String[4];
	
	Characters(int id, String name, String imgbg, String img0, String img1, String img2){
		this.id=id;
		this.name=name;
		this.img[0]=imgbg;
		this.img[1]=img0;
		this.img[2]=img1;
		this.img[3]=img2;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getImg() {
		return img;
	}
	
	public String getImg(int i) {
		// Any index at or past the array's end falls back to the background at 0; a negative index
		// still throws.
		return img[(i>=img.length)?0:i];
	}

	public void setImg(String[] img) {
		this.img = img;
	}

}
