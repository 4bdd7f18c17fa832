/*
 * Plain mutable record of a contact row: a numeric id plus date, phone number, star flag and badge
 * as text; getters return the stored references unchanged.
 */
package com.ixronix.datastructure;

public class Contact {

	int _id;
	String _date;
	String _phone_number;
	String _isStar;
	String _badge;

	/**
	 * Leaves every string null and the id 0, so getters return null until the setters run.
	 */
	public Contact() {

	}

	public Contact(int id, String date, String _phone_number, String _isStar,
			String _badge) {
		this._id = id;
		this._date = date;
		this._phone_number = _phone_number;
		this._isStar = _isStar;
		this._badge = _badge;
	}

	/**
	 * Leaves _id at its default 0; setID assigns it later.
	 */
	public Contact(String date, String _phone_number, String _isStar,
			String _badge) {
		this._date = date;
		this._phone_number = _phone_number;
		this._isStar = _isStar;
		this._badge = _badge;
	}

	public int getID() {
		return this._id;
	}

	public void setID(int id) {
		this._id = id;
	}

	public String getDate() {
		return this._date;
	}

	public void setDate(String date) {
		this._date = date;
	}

	public String getPhoneNumber() {
		return this._phone_number;
	}

	public void setPhoneNumber(String phone_number) {
		this._phone_number = phone_number;
	}

	public String getIsStar() {
		return this._isStar;
	}

	public void setIsStar(String isStar) {
		this._isStar = isStar;
	}

	public String getBadge() {
		return this._badge;
	}

	public void setBadge(String badge) {
		this._badge = badge;
	}
}
