/*
 * Holds a title and an id; the getters return new String copies, so a null field makes them throw.
 */
package com.ixronix.datastructure;

public class Division {

	String title = "";
	String id = "";

	public Division(String title, String id) {
		this.title = title;
		this.id = id;
	}

	public String getTitle() {

		return new String(title);

	}

	public String getId() {

		return new String(id);

	}
}
