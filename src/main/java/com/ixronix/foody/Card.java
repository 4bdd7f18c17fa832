/*
 * Holds one discount card's identifiers and details in public fields, set through the constructor.
 */
package com.ixronix.foody;

public class Card {
	public String DisId;
	public String ResId;
	public String DisName;
	public String DisCompany;
	public String DisPercent;
	public String DisValid;

	public Card(String disId, String resId, String disName, String disCompany,
			String disPercent, String disValid) {
		super();
		DisId = disId;
		ResId = resId;
		DisName = disName;
		DisCompany = disCompany;
		DisPercent = disPercent;
		DisValid = disValid;
	}

	@Override
	public String toString() {
		// Joins company, name, percent and validity with spaces after a leading "C"; for example,
		// company X, name Y, percent 10 and valid V give "CX Y 10 V".
		return "C" + this.DisCompany + " " + this.DisName + " "
				+ this.DisPercent + " " + this.DisValid;
	}

}
