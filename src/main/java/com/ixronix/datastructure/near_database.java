/*
 * Extends the near record with a numeric row id, a second destination latitude and longitude pair
 * and an isCheked text flag, all strings starting empty. Only id, offerId and name come from a
 * constructor; the rest are set afterwards.
 */
package com.ixronix.datastructure;

public class near_database {

	int _id;
	String offerId = "";
	String name = "";
	String desc = "";
	String imageLink = "";
	String gps = "";
	String from = "";
	String to = "";
	String desLat = "";
	String desLon = "";
	String desLat1 = "";
	String desLon1 = "";
	String isCheked = "";

	public near_database(int id, String offerId, String name) {
		this._id = id;
		this.offerId = offerId;
		this.name = name;
	}
	/**
	 * Leaves _id at 0, so getID reports 0 unless an instance is built with the three-argument
	 * constructor.
	 */
	public near_database(String offerId, String name) {
		this.offerId = offerId;
		this.name = name;
	}
	
	public int getID() {
		return this._id;
	}

	/**
	 * Returns offerId as a fresh copy; like every String getter here it throws
	 * NullPointerException if the field was set to null.
	 */
	public String getEventId() {

		return new String(offerId);

	}

	public String getName() {

		return new String(name);

	}

	public void setDesc(String text) {

		this.desc = text;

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

	public void setGPS(String gps) {

		this.gps = gps;

	}

	public String getFrom() {

		return new String(from);

	}

	public void setFrom(String from) {

		this.from = from;

	}

	public String getTo() {

		return new String(to);

	}

	public void setTo(String to) {

		this.to = to;

	}

	public String getDesLat() {

		return new String(desLat);

	}

	public void setDesLat(String desLat) {

		this.desLat = desLat;

	}
	public String getDesLat1() {

		return new String(desLat1);

	}

	public void setDesLat1(String desLat1) {

		this.desLat1 = desLat1;

	}
	public String getDesLon() {

		return new String(desLon);

	}

	public void setDesLon(String desLon) {

		this.desLon = desLon;

	}
	
	public String getDesLon1() {

		return new String(desLon1);

	}

	public void setDesLon1(String desLon1) {

		this.desLon1 = desLon1;

	}
	
	public String getGPS() {

		return new String(gps);

	}
	
	/**
	 * The flag is free text; nothing here limits it to particular values.
	 */
	public void setIsCheked(String isCheked) {

		this.isCheked = isCheked;
	}

	public String getIsCheked() {
		return new String(isCheked);
	}
}
