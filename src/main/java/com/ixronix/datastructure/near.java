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

	public near(String eventId, String name) {

		this.offerId = eventId;
		this.name = name;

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

	public String getDesLon() {

		return new String(desLon);

	}

	public void setDesLon(String link) {

		this.desLon = link;

	}

	public String getGPS() {

		return new String(gps);

	}
}
