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

	public near_database(int id, String eventId, String name) {
		this._id = id;
		this.offerId = eventId;
		this.name = name;
	}
	public near_database(String eventId, String name) {
		this.offerId = eventId;
		this.name = name;
	}
	
	public int getID() {
		return this._id;
	}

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

	public void setGPS(String date) {

		this.gps = date;

	}

	public String getFrom() {

		return new String(from);

	}

	public void setFrom(String link) {

		this.from = link;

	}

	public String getTo() {

		return new String(to);

	}

	public void setTo(String link) {

		this.to = link;

	}

	public String getDesLat() {

		return new String(desLat);

	}

	public void setDesLat(String link) {

		this.desLat = link;

	}
	public String getDesLat1() {

		return new String(desLat1);

	}

	public void setDesLat1(String link) {

		this.desLat1 = link;

	}
	public String getDesLon() {

		return new String(desLon);

	}

	public void setDesLon(String link) {

		this.desLon = link;

	}
	
	public String getDesLon1() {

		return new String(desLon1);

	}

	public void setDesLon1(String link) {

		this.desLon1 = link;

	}
	
	public String getGPS() {

		return new String(gps);

	}
	
	public void setIsCheked(String link) {

		this.isCheked = link;
	}

	public String getIsCheked() {
		return new String(isCheked);
	}
}
