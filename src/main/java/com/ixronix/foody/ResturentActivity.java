/*
 * Shows one restaurant's details. onCreate starts LoadDetails with the "Id" extra from the
 * launching intent. The task downloads the details JSON off the main thread and fills restaurent,
 * menuList and cardList. Back on the main thread, it shows the name and location and binds the
 * menu and card lists. Any failure while parsing leaves restaurent null, which is shown as an
 * alert saying no restaurant was found.
 */
package com.ixronix.foody;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResturentActivity extends CustomWindow1 {

	Restaurent restaurent;
	/**
	 * Filled on the background thread and read in onPostExecute; AsyncTask makes those writes
	 * visible to the main thread there.
	 */
	ArrayList<Menu> menuList = new ArrayList<Menu>();
	ArrayList<Card> cardList = new ArrayList<Card>();
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resturentactivity);
		// A missing extra is null, and string concatenation puts the text "null" into the URL.
		new LoadDetails().execute(getIntent().getStringExtra("Id"));
	}

	class LoadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// dialog is inherited, since this class declares no such field.
			dialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				JSONObject json = new JSONObject(new WebApi().getResponse(FoodyResturent.DETAILS_URL + args[0]));
				// Only the first entry of the restaurant array is used; an empty array throws and
				// lands in the catch.
				JSONObject r = json.getJSONArray("restaurant").getJSONObject(0);
				// PageNo is not read from the details reply and stays null.
				restaurent = new Restaurent(r.getString("Id"), r.getString("RestName"), r.getString("RestLoc"),
						r.getString("RestDistName"), null);
				JSONArray menu = json.getJSONArray("menu");
				for (int i = 0; i < menu.length(); i++) {
					JSONObject m = menu.getJSONObject(i);
					menuList.add(new Menu(m.getString("MenuName"), m.getString("Price"), m.getString("FoodCat"), m.getString("IMG")));
				}
				JSONArray card = json.getJSONArray("card");
				for (int i = 0; i < card.length(); i++) {
					JSONObject c = card.getJSONObject(i);
					cardList.add(new Card(c.getString("disId"), c.getString("resId"), c.getString("disName"),
							c.getString("disCompany"), c.getString("disPercent"), c.getString("disValid")));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Menus or cards added before the failure stay in their lists, but onPostExecute
				// ignores them once restaurent is null.
				restaurent = null;
			}
			// The result is unused; success is judged by whether restaurent is set.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (restaurent == null) {
				alert.showAlertDialog(ResturentActivity.this, "foodybd", " No Resturent found.", false);
				return;
			}
			((TextView) findViewById(R.id.restName)).setText(restaurent.RestName);
			((TextView) findViewById(R.id.restLoc)).setText(restaurent.RestLoc + ", " + restaurent.RestDistName);
			// The map keys match the tags handed to MyListAdapter below. The card list instead
			// shows each Card's toString() text through ArrayAdapter.
			ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
			for (Menu m : menuList) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("MenuName", m.MenuName);
				// The second line puts the category before the price; for example, FoodCat "Pizza"
				// with Price "250" gives "Pizza: 250".
				map.put("Price", m.FoodCat + ": " + m.Price);
				rows.add(map);
			}
			((ListView) findViewById(R.id.menuList)).setAdapter(new MyListAdapter(ResturentActivity.this, rows,
					new String[] { "MenuName", "Price" }));
			((ListView) findViewById(R.id.cardList)).setAdapter(new ArrayAdapter<Card>(ResturentActivity.this,
					android.R.layout.simple_list_item_1, cardList));
		}
	}
}
