/*
 * Stores offer records in a local SQLite table and converts between its rows and near_database
 * objects. SQLiteOpenHelper creates the table the first time the database is opened. Whenever
 * DATABASE_VERSION rises, it drops and rebuilds the table, losing every stored row. Writes copy
 * eleven fields of a near_database into ContentValues. Reads rebuild a near_database from cursor
 * columns by position, so both read methods depend on the column order fixed in onCreate. Rows are
 * addressed by the integer id, which SQLite assigns on insert.
 */
package com.ixronix.gpstar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixronix.datastructure.near_database;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate runs only when the database file does not exist yet, so a device keeps its existing
 * table until the version number changes.
 */
public class DatabaseHandler_Offer extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 3;
 
    // Database Name
    private static final String DATABASE_NAME = "gp_data_jorin";
 
    // Contacts table name
    private static final String TABLE_CONTACTS = "offer_table_test";
 
    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Renaming or adding a column changes only new installs unless DATABASE_VERSION is raised too,
     * and raising it wipes existing offers through onUpgrade.
     */
    private static final String KEY_OFFERID = "offerId";
    private static final String KEY_NAME = "name";
    private static final String KEY_DESC = "desc";
    private static final String KEY_IMAGELINK = "imageLink";
    private static final String KEY_FROM = "fromDate";
    private static final String KEY_TO = "toDate";
    private static final String KEY_DESLAT = "desLat";
    private static final String KEY_DESLON = "desLon";
    private static final String KEY_DESLAT1 = "desLat1";
    private static final String KEY_DESLON1 = "desLon1";
    private static final String KEY_ISCHEKEDWW = "ischekedwwwww";
 
    /**
     * Nothing is opened here; the file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHandler_Offer(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes 0 to 11 that getContact and getAllContacts read, so
        // a new column belongs at the end or every getString index must shift. Declaring id as
        // INTEGER PRIMARY KEY makes it SQLite's rowid, so inserts that omit it get an id chosen by
        // SQLite.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_OFFERID + " TEXT,"
                + KEY_NAME + " TEXT," + KEY_DESC + " TEXT,"
        		+ KEY_IMAGELINK + " TEXT," + KEY_FROM + " TEXT," + KEY_TO + " TEXT," + KEY_DESLAT + " TEXT,"
        		+ KEY_DESLON + " TEXT," + KEY_DESLAT1 + " TEXT," + KEY_DESLON1 + " TEXT, " + KEY_ISCHEKEDWW + " TEXT)";
        System.out.println(">>>>>>>>>  "+CREATE_CONTACTS_TABLE);
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
 
        // Create tables again
        onCreate(db);
    }
 
    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
 
    // Adding new contact
    void addContact(near_database near) {
        // KEY_ID is not written, so SQLite picks the id and the object's own ID has no effect on
        // the stored row.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_OFFERID, near.getEventId());
        values.put(KEY_NAME, near.getName());
        values.put(KEY_DESC, near.getDesc());
        values.put(KEY_IMAGELINK, near.getImageLink());
        values.put(KEY_FROM, near.getFrom());
        values.put(KEY_TO, near.getTo());
        values.put(KEY_DESLAT, near.getDesLat());
        values.put(KEY_DESLON, near.getDesLon());
        values.put(KEY_DESLAT1, near.getDesLat1());
        values.put(KEY_DESLON1, near.getDesLon1());
        values.put(KEY_ISCHEKEDWW, near.getIsCheked());
 
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        // Closes the helper's cached connection; the next get...Database call opens a fresh one.
        db.close(); // Closing database connection
    }
 
    // Getting single contact
    near_database getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,KEY_OFFERID,
                KEY_NAME, KEY_DESC,KEY_IMAGELINK, KEY_FROM,KEY_TO, KEY_DESLAT
                , KEY_DESLON,KEY_DESLAT1, KEY_DESLON1, KEY_ISCHEKEDWW }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (!cursor.moveToFirst()) { // no row with this id
            cursor.close();
            return null;
        }
 
        // Column 0 is parsed back to int and passed to the constructor along with offerId and
        // name. The remaining nine columns go through setters in projection order. For id 7 the
        // query binds "7", and a matching row yields a near_database whose constructor received 7.
        near_database contact = new near_database(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2));
        contact.setDesc(cursor.getString(3));
        contact.setImageLink(cursor.getString(4));
        contact.setFrom(cursor.getString(5));
        contact.setTo(cursor.getString(6));
        contact.setDesLat(cursor.getString(7));
        contact.setDesLon(cursor.getString(8));
        contact.setDesLat1(cursor.getString(9));
        contact.setDesLon1(cursor.getString(10));
        contact.setIsCheked(cursor.getString(11));
        cursor.close();
        
        // return contact
        return contact;
    }
     
    // Getting All Contacts
    public List<near_database> getAllContacts() {
        // Returns an empty list, not null, when the table has no rows.
        List<near_database> contactList = new ArrayList<near_database>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
 
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * follows the table's own column order, so the indexes below match onCreate
        // rather than a projection.
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                near_database contact = new near_database(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2));
                contact.setDesc(cursor.getString(3));
                contact.setImageLink(cursor.getString(4));
                contact.setFrom(cursor.getString(5));
                contact.setTo(cursor.getString(6));
                contact.setDesLat(cursor.getString(7));
                contact.setDesLon(cursor.getString(8));
                contact.setDesLat1(cursor.getString(9));
                contact.setDesLon1(cursor.getString(10));
                contact.setIsCheked(cursor.getString(11));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
 
        // return contact list
        return contactList;
    }
 
    // Updating single contact
    public int updateContact(near_database near) {
        // Overwrites every column except id with the object's current values, so a null field
        // clears its column. The update returns the number of rows changed: 1 when a row has
        // near.getID(), 0 when none does.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_OFFERID, near.getEventId());
        values.put(KEY_NAME, near.getName());
        values.put(KEY_DESC, near.getDesc());
        values.put(KEY_IMAGELINK, near.getImageLink());
        values.put(KEY_FROM, near.getFrom());
        values.put(KEY_TO, near.getTo());
        values.put(KEY_DESLAT, near.getDesLat());
        values.put(KEY_DESLON, near.getDesLon());
        values.put(KEY_DESLAT1, near.getDesLat1());
        values.put(KEY_DESLON1, near.getDesLon1());
        values.put(KEY_ISCHEKEDWW, near.getIsCheked());
 
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(near.getID()) });
    }
 
    // Deleting single contact
    public void deleteContact(near_database contact) {
        // Only getID() of the argument is used; an id with no row changes nothing and raises no
        // error.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
        db.close();
    }
 
 
    // Getting contacts Count
    public int getContactsCount() {
        // Counts by loading every row into a cursor and reading its size; an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }

	/**
	 * Removes every row but keeps the table, so later inserts work without onCreate running again.
	 */
	public void DeleteDatabase() {
		SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DELETE FROM "+ TABLE_CONTACTS);
        db.close();
		
	}
 
}
