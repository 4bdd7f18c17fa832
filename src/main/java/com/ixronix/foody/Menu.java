/*
 * Holds one menu item's name, price, food category and image value in public fields set by the
 * constructor.
 */
package com.ixronix.foody;

public class Menu {
	
	public String MenuName;
	public String Price;
	public String FoodCat;
	public String IMG;
	public Menu(String MenuName, String Price, String FoodCat, String IMG) {
	super();
	this.MenuName = MenuName;
	this.Price = Price;
	this.FoodCat = FoodCat;
	this.IMG=IMG;
	}
}
