/*
 * Holds a titled record with id, address, phone and two coordinate strings, all passed to the
 * constructor and read back through getters that return copies.
 */
package com.ixronix.datastructure;

public class Police {

	String title = "";

	String id = "";

	String address = "";

	String phone = "";

	String lat = "";
	String lang = "";

	/**
	 * Arguments are stored by position; phone comes between address and lat, so swapped string
	 * arguments compile but land in the wrong fields.
	 */
	public Police(String title, String id, String address, String phone,
			String lat, String lang) {
		this.title = title;
		this.id = id;
		this.address = address;
		this.phone = phone;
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

	public String getPhone() {

		return new String(phone);

	}

	public String getLat() {

		return new String(lat);

	}

	public String getLang() {

		return new String(lang);

	}

}
