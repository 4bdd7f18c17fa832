/*
 * Pairs a title with an id in package-private fields that have no getters.
 */
package com.ixronix.datastructure;

public class Profession {

	String title = "";
	String id = "";

	public Profession(String title, String id) {
		this.title = title;
		this.id = id;
	}
}
