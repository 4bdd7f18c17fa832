/*
 * Stores Contact records in one SQLite table of the "gpstarManager" database, with an integer id
 * plus date, phone number, star flag and badge text columns. SQLiteOpenHelper calls onCreate the
 * first time the database is opened and onUpgrade when DATABASE_VERSION rises. Callers add rows
 * with addContact and read every row with getAllContacts. updateContact changes a row's date, star
 * flag and badge, finding the row by phone number.
 */
package com.ixronix.datastructure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this value makes the helper call onUpgrade, which drops the table together with its
	 * rows.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "gpstarManager";
	private static final String TABLE_CONTACTS = "contacts";

	private static final String KEY_ID = "id";
	private static final String KEY_DATE = "date";
	private static final String KEY_PH_NO = "phone_number";
	private static final String KEY_ISSTAR = "isStar";
	private static final String KEY_BADGE = "badge";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// An INTEGER PRIMARY KEY is assigned by SQLite on insert; getAllContacts reads columns by
		// position, so this column order must match the Contact constructor's arguments.
		db.execSQL("CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_DATE + " TEXT,"
				+ KEY_PH_NO + " TEXT," + KEY_ISSTAR + " TEXT," + KEY_BADGE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Stored contacts are discarded, not migrated, before the table is rebuilt.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		onCreate(db);
	}

	public void addContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The id is not put, so SQLite chooses it.
		values.put(KEY_DATE, contact.getDate());
		values.put(KEY_PH_NO, contact.getPhoneNumber());
		values.put(KEY_ISSTAR, contact.getIsStar());
		values.put(KEY_BADGE, contact.getBadge());
		db.insert(TABLE_CONTACTS, null, values);
		db.close();
	}

	public List<Contact> getAllContacts() {
		List<Contact> contactList = new ArrayList<Contact>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_CONTACTS, null);
		// On an empty table moveToFirst returns false and the method returns an empty list, not
		// null.
		if (cursor.moveToFirst()) {
			do {
				// Positions 0 to 4 follow the CREATE TABLE order: id, date, phone number, isStar,
				// badge.
				contactList.add(new Contact(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList;
	}

	// the row is found by phone number: callers may not know its id
	public int updateContact(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_DATE, contact.getDate());
		values.put(KEY_ISSTAR, contact.getIsStar());
		values.put(KEY_BADGE, contact.getBadge());
		// Returns the count of changed rows: 0 when no row has that number, and more than 1 when
		// several do, since addContact accepts repeated numbers.
		return db.update(TABLE_CONTACTS, values, KEY_PH_NO + " = ?", new String[] { contact.getPhoneNumber() });
	}
}
