/*
 * Holds a titled place record with id, address and two coordinate strings, set once in the
 * constructor; getters return new copies of each value.
 */
package com.ixronix.datastructure;

public class Plist {

	String id = "";
	/**
	 * Unlike the other fields, title is public, so callers can read or overwrite it directly as
	 * well as through getTitle.
	 */
	public String title = "";

	String address = "";

	String lat = "";
	String lang = "";

	public Plist(String title, String id, String address, String lat,
			String lang) {
		this.title = title;
		this.id = id;

		this.address = address;

		this.lat = lat;
		this.lang = lang;

	}

	public String getTitle() {

		return new String(title);

	}

	public String getId() {

		return new String(id);

	}

	public String getAddress() {

		return new String(address);

	}

	public String getLat() {

		return new String(lat);

	}

	public String getLang() {

		return new String(lang);

	}

}
