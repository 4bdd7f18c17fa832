/*
 * Holds five text values for one record, set once in the constructor and read back through getters
 * that each return a new String with the same characters.
 */
package com.ixronix.datastructure;

public class Detailsstructure {

	String id = "";
	String address = "";
	String loc = "";
	String lat = "";
	String lang = "";

	public Detailsstructure(String id, String address, String loc, String lat,
			String lang) {
		this.id = id;
		this.address = address;
		this.loc = loc;
		this.lat = lat;
		this.lang = lang;

	}

	public String getId() {

		// If null was passed to the constructor for this field, new String throws
		// NullPointerException here, and the other getters behave the same way.
		return new String(id);

	}

	public String getAddress() {

		return new String(address);

	}

	public String getLoc() {

		return new String(loc);

	}

	public String getLat() {

		return new String(lat);

	}

	public String getLang() {

		return new String(lang);

	}

}
