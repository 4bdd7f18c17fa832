/*
 * Holds one alert's id, name, description, image link and date as strings, all starting empty;
 * setDate fills the value getTo returns, and each getter returns a new String copy.
 */
package com.ixronix.datastructure;

public class AlertData {

	String id = "";
	String name = "";
	String desc = "";
	String imageLink = "";
	String toDate ="";

	/**
	 * Image link and date stay empty until set; a null name or desc makes its getter throw
	 * NullPointerException when copied.
	 */
	public AlertData(String id, String name, String desc) {

		this.desc = desc;
		this.name = name;
		this.id = id;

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

	public void setDate(String date) {

		this.toDate = date;

	}
	public String getTo() {

		return new String(toDate);

	}

}
