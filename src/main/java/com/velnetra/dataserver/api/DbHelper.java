/*
 * Gives each subclass one table of the dataserver.db file, chosen by name at construction. Both
 * tables are created together the first time the file is made. A caller opens the handle, replaces
 * the rows with saveList, reads them back with getList, then closes it.
 */
package com.velnetra.dataserver.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cache of the server's lists: a table per list, a row per item as its JSON text
 */
public class DbHelper extends SQLiteOpenHelper {

	private String table;
	/**
	 * Null until openToRead or openToWrite is called; saveList and getList use it without a check.
	 */
	private SQLiteDatabase db;

	public DbHelper(Context context, String table) {
		super(context, "dataserver.db", null, 1);
		this.table = table;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both tables are made here whatever this instance's table is, because onCreate runs once
		// for the whole file.
		db.execSQL("CREATE TABLE application (json TEXT)");
		db.execSQL("CREATE TABLE news (json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openToRead() {
		db = getReadableDatabase();
	}

	public void openToWrite() {
		db = getWritableDatabase();
	}

	/** Replaces the cached list with this one */
	public void saveList(JSONArray list) {
		// All old rows go first, so an empty array leaves the table empty.
		db.delete(table, null, null);
		for (int i = 0; i < list.length(); i++) {
			ContentValues values = new ContentValues();
			values.put("json", list.optJSONObject(i).toString());
			db.insert(table, null, values);
		}
	}

	protected List<JSONObject> getList() {
		List<JSONObject> list = new ArrayList<JSONObject>();
		Cursor cursor = db.query(table, new String[] { "json" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			try {
				// A row that does not parse is logged and left out, so the rest of the list is
				// still returned.
				list.add(new JSONObject(cursor.getString(0)));
			} catch (JSONException e) {
				Constantes.log("bad cached item " + e);
			}
		}
		cursor.close();
		return list;
	}
}
