/*
 * Mutable holder for one event: id and name are fixed by the constructor, while description, image
 * link, date, time and venue start empty and are filled by setters.
 */
package com.ixronix.datastructure;

public class Event {

	String eventId = "";
	String name = "";
	String desc = "";
	String imageLink = "";
	String date = "";
	String time = "";
	String venue = "";

	public Event(String eventId, String name) {

		this.eventId = eventId;
		this.name = name;

	}

	/**
	 * Each getter returns a new String copy; a null field, from a null constructor argument or
	 * setter call, makes it throw NullPointerException.
	 */
	public String getEventId() {

		return new String(eventId);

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

	public void setDate(String date) {

		this.date = date;

	}

	public String getTime() {

		return new String(time);

	}

	public void setTime(String time) {

		this.time = time;

	}

	public String getVenue() {

		return new String(venue);

	}

	public void setVenue(String venue) {

		this.venue = venue;

	}

	public String getDate() {

		return new String(date);

	}


}
