/*
 * Holds one restaurant offer: an id and restaurant name given at construction, plus discount,
 * delivery, location, coordinates, phone, page number, image, start and cuisine values filled in
 * later through setters. Each getter returns the stored reference, not a copy.
 */
package com.ixronix.foody;

public class Foody_Offer {
	/**
	 * The fields are public, so code can read or set them directly without going through the
	 * accessors.
	 */
	public String Id;
	public String RestName;
	public String DisAmount;
	public String HomeDelivery;
	public String RestDistName;
	public String RestLoc;
	public String latitude;
	public String longitude;
	public String Phone;
	public String PageNo;
	public String IMG;
	public String DisFrom;
	public String cusine;

	/**
	 * Only the id and the restaurant name are set here; every other field stays null until its
	 * setter runs, and its getter returns that null.
	 */
	public Foody_Offer(String id, String restName) {
		super();
		Id = id;

		RestName = restName;

	}

	public String getId() {
		return Id;
	}

	public String getRestName() {
		return RestName;
	}

	public void setDisAmount(String disAmount) {

		DisAmount = disAmount;
	}

	public String getDisAmount() {

		return DisAmount;
	}

	public void setHomeDelivery(String homeDelivery) {

		HomeDelivery = homeDelivery;
	}

	public String getHomeDelivery() {

		return HomeDelivery;
	}

	public void setRestLoc(String restLoc) {

		RestLoc = restLoc;
	}

	public String getRestLoc() {
		return RestLoc;
	}

	public void setRestDistName(String restDistName) {

		RestDistName = restDistName;
	}

	public String getRestDistName() {
		return RestDistName;
	}

	/**
	 * Coordinates are kept as strings, so callers must parse them before using them as numbers.
	 */
	public void setLatitude(String latitude) {

		this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLongitude(String longitude) {

		this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setPhone(String phone) {

		Phone = phone;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPageNo(String pageNo) {

		PageNo = pageNo;
	}

	public String getPageNo() {
		return PageNo;
	}

	public void setIMG(String iMG) {

		IMG = iMG;
	}

	public String getIMG() {
		return IMG;
	}

	public void setDisFrom(String disFrom) {

		DisFrom = disFrom;
	}

	public String getDisFrom() {
		return DisFrom;
	}

	public void setCusine(String cusine) {

		this.cusine = cusine;
	}

	public String getCusine() {
		return cusine;
	}

}
