/*
 * Holds one menu item's name, price and food category in public fields set by the constructor.
 */
package com.ixronix.foody;

public class Menu_I {
	
	public String MenuName;
	public String Price;
	public String FoodCat;
	
	public Menu_I(String MenuName, String Price, String FoodCat) {
	super();
	this.MenuName = MenuName;
	this.Price = Price;
	this.FoodCat = FoodCat;
 
	}
}
