/*
 * Holds one ranking row: whether the row is the user's own, an image, a name, a rank and a volume.
 */
package com.telleria.bean.channel;

public class RunkingBean {
	private boolean is_my;

	private String my_image="";

	private String my_name="";

	private int my_ranking;

	private double my_volume;

	public boolean is_my() {
		return is_my;
	}

	public String getMy_image() {
		return my_image;
	}

	public String getMy_name() {
		return my_name;
	}

	public int getMy_ranking() {
		return my_ranking;
	}

	public double getMy_volume() {
		return my_volume;
	}

	public void setIs_my(int myJavascriptcol) {
		// The int from the reply sets the flag: only 1 gives true, while 0, 2 or -1 all give
		// false. The flag is read back through is_my().
		this.is_my = myJavascriptcol == 1 ? true : false;
	}

	public void setMy_image(String myImage) {
		my_image = myImage;
	}

	public void setMy_name(String myName) {
		my_name = myName;
	}

	public void setMy_ranking(int myRanking) {
		my_ranking = myRanking;
	}

	public void setMy_volume(double myVolume) {
		my_volume = myVolume;
	}

}
