/*
 * Public-field record of a restaurant's id, name, location, district name and page number, all
 * kept as strings. PageNo may be null.
 */
package com.ixronix.foody;

public class Restaurent {
	public String Id;
	public String RestName;
	public String RestLoc;
	public String RestDistName;
	public String PageNo;

	public Restaurent(String Id, String RestName, String RestLoc, String RestDistName, String PageNo) {
		this.Id = Id;
		this.RestName = RestName;
		this.RestLoc = RestLoc;
		this.RestDistName = RestDistName;
		this.PageNo = PageNo;
	}
}
