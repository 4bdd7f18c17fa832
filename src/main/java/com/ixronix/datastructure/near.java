/*
 * Holds one offer's id and name plus a description, image link, GPS text, from and to values and a
 * destination latitude and longitude, all kept as strings that start empty.
 */
package com.ixronix.datastructure;

public class near {
	String offerId = "";
	String name = "";
	String desc = "";
	String imageLink = "";
	String gps = "";
	String from = "";
	String to = "";
	String desLat = "";
	String desLon = "";

	public near(String offerId, String name) {

		this.offerId = offerId;
		this.name = name;

	}
	/**
	 * Returns the offer id under the name getEventId, as a new String copy.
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

	/**
	 * Coordinates stay strings, so callers must parse them; a null passed to any setter makes the
	 * matching getter throw NullPointerException.
	 */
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

	public String getDesLon() {

		return new String(desLon);

	}

	public void setDesLon(String desLon) {

		this.desLon = desLon;

	}

	public String getGPS() {

		return new String(gps);

	}
}
