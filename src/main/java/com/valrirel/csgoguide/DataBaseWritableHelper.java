/*
 * Reuses DataBaseHelper's build, open and query steps against the "prices" folder with read-write
 * flags. It adds lookups for the currency list, one currency by code and one skin's price row.
 */
package com.valrirel.csgoguide;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The prices database: currencies and skin prices, built from assets/prices/ and opened
 * read-write.
 */
public class DataBaseWritableHelper extends DataBaseHelper {

	public DataBaseWritableHelper(Context context) {
		super(context, "prices", SQLiteDatabase.OPEN_READWRITE);
	}

	public Cursor getCurrencies() {
		// Rows come back in rowid order, so currencies list in the order of their rowids.
		return query("SELECT * FROM currencies ORDER BY rowid");
	}

	public Cursor getCurrency(String code) {
		return query("SELECT * FROM currencies WHERE code = ?", code);
	}

	public Cursor getSkin(int skinId) {
		return query("SELECT * FROM prices WHERE SkinId = ?", skinId);
	}
}
