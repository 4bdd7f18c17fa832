/*
 * Holds an offer's name and description from the constructor, plus an image link set afterwards;
 * each getter returns a fresh copy of its string.
 */
package com.ixronix.datastructure;

public class Offer {

	String name = "";
	String desc = "";
	String imageLink = "";

	public Offer(String name, String desc) {

		this.desc = desc;
		this.name = name;

	}

	public String getName() {

		return new String(name);

	}

	public String getDesc() {

		return new String(desc);

	}

	public void setImageLink(String ImageLink) {

		this.imageLink = ImageLink;

	}

	public String getImageLink() {

		return new String(imageLink);

	}

}
