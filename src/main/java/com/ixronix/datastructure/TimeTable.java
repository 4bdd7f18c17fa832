/*
 * Holds three strings for a timetable entry, a time, an id and a gpc value, fixed at construction
 * and returned as copies by the getters.
 */
package com.ixronix.datastructure;

public class TimeTable {

	String time = "";
	String id = "";
	String gpc = "";

	public TimeTable(String time, String id, String gpc) {
		this.time = time;
		this.id = id;
		this.gpc = gpc;
	}

	public String getTime() {

		return new String(time);

	}

	public String getId() {

		return new String(id);

	}

	public String getGPC() {

		return new String(gpc);

	}

}
