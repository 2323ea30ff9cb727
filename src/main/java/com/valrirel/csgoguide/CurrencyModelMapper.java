/*
 * Reads the code, rate, symbol and two integer flag columns of each currencies row into a
 * CurrencyModel. It can map a whole cursor into an array or map just the row the cursor is on.
 */
package com.valrirel.csgoguide;

import android.database.Cursor;

import com.valrirel.csgoguide.model.CurrencyModel;

/**
 * Turns rows of the currencies table into CurrencyModel objects.
 */
public class CurrencyModelMapper {

	public static CurrencyModel[] MapFromCursor(Cursor cursor) {
		CurrencyModel[] currencies = new CurrencyModel[cursor.getCount()];
		// moveToPosition returns false past the last row, which ends the loop, so an empty cursor
		// gives an empty array.
		for (int i = 0; cursor.moveToPosition(i); i++) {
			currencies[i] = MapSingleFromCursor(cursor);
		}
		return currencies;
	}

	/**
	 * Reads the row the cursor is on now, so the caller must position it first.
	 */
	public static CurrencyModel MapSingleFromCursor(Cursor cursor) {
		CurrencyModel currency = new CurrencyModel();
		currency.setCode(cursor.getString(cursor.getColumnIndex("code")));
		currency.setRate(cursor.getDouble(cursor.getColumnIndex("rate")));
		currency.setSymbol(cursor.getString(cursor.getColumnIndex("symbol")));
		// The flags are stored as integers, and any non-zero value reads as true.
		currency.setDelimitedByDot(cursor.getInt(cursor.getColumnIndex("delimited_by_dot")) != 0);
		currency.setSymbolAppended(cursor.getInt(cursor.getColumnIndex("symbol_appended")) != 0);
		return currency;
	}
}
