/*
 * Holds a title, id and svc string for one area entry, set in the constructor and returned as new
 * String copies by the getters.
 */
package com.ixronix.datastructure;

public class probArea {

	String title = "";
	String id = "";
	String svc = "";

	public probArea(String title, String id, String svc) {
		this.title = title;
		this.id = id;
		this.svc = svc;
	}
	
	public String getTitle() {

		return new String(title);

	}
	
	public String getId() {

		return new String(id);

	}
	public String getSvc() {

		return new String(svc);

	}
	
}
