/*
 * Holds a title and an id like Division; the getters return new String copies of them.
 */
package com.ixronix.datastructure;

public class gpc {

	String title = "";
	String id = "";

	public gpc(String title, String id) {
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
