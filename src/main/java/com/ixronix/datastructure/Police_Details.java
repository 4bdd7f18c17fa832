/*
 * Holds a named record with id, address, phone, email and two coordinate strings, all set in the
 * constructor and read back as copies.
 */
package com.ixronix.datastructure;

public class Police_Details {

	
	String name = "";

	String id = "";

	String address = "";

	String phone = "";
	
	String email="";

	String lat = "";
	String lang = "";

	/**
	 * Unlike Police, this takes an email argument, placed after phone and before lat.
	 */
	public Police_Details(String name, String id, String address, String phone,String email,
			String lat, String lang) {
		this.name = name;
		this.id = id;
		this.address = address;
		this.phone = phone;
		this.email=email;
		this.lat = lat;
		this.lang = lang;

	}

	/**
	 * Returns the name field, since this class stores no separate title.
	 */
	public String getTitle() {

		return new String(name);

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
	
	public String getEmail(){
		
		return new String(email);
		
	}

	public String getLat() {

		return new String(lat);

	}

	public String getLang() {

		return new String(lang);

	}

}
