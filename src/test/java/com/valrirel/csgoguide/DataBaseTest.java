/*
 * Robolectric tests that build both databases from their asset scripts and read them back. They
 * check the guide's maps and weapons by id, and the prices currencies through CurrencyModelMapper.
 * Each test calls createDataBase, then openDataBase, then queries, the order the helpers need.
 */
package com.valrirel.csgoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.valrirel.csgoguide.model.CurrencyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	@Test
	public void queryByIdReturnsThatRowAndNoOther() throws Exception {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		Cursor maps = db.getMaps();
		assertTrue(maps.getCount() >= 2);
		// Row 1 is the second map by _id. Its values are read by position, since getMaps selects
		// _id and then name.
		maps.moveToPosition(1);
		int id = maps.getInt(0);
		String name = maps.getString(1);

		Cursor map = db.getSingleMap(id);
		assertEquals(1, map.getCount());
		map.moveToFirst();
		assertEquals(name, map.getString(map.getColumnIndex("name")));
		// An id that matches no map gives an empty cursor.
		assertEquals(0, db.getSingleMap(-1).getCount());

		Cursor weapon = db.getWeaponId(1);
		assertEquals(1, weapon.getCount());
		weapon.moveToFirst();
		// The guide scripts are expected to give weapon _id 1 the name USP-S.
		assertEquals("USP-S", weapon.getString(weapon.getColumnIndex("name")));
		db.close();

		// A second createDataBase keeps the file it made: the database opens with the same rows.
		db.createDataBase();
		db.openDataBase();
		assertEquals(maps.getCount(), db.getMaps().getCount());
		db.close();
	}

	@Test
	public void mapperMapsEveryRowAndTheCurrentOne() throws Exception {
		DataBaseWritableHelper db = new DataBaseWritableHelper(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		Cursor all = db.getCurrencies();
		// The mapper should give one model per row of the cursor.
		CurrencyModel[] currencies = CurrencyModelMapper.MapFromCursor(all);
		assertEquals(all.getCount(), currencies.length);
		assertTrue(currencies.length >= 3);
		// currencies[0] has the lowest rowid and is expected to be USD at rate 1, with "$" in
		// front and a dot delimiter.
		assertEquals("USD", currencies[0].getCode());
		assertEquals(1.0, currencies[0].getRate(), 0);
		assertEquals("$", currencies[0].getSymbol());
		assertTrue(currencies[0].isDelimitedByDot());
		assertFalse(currencies[0].isSymbolAppended());

		// Looks up the third currency by its code and checks that mapping the single row gives the
		// same values as the array entry.
		Cursor one = db.getCurrency(currencies[2].getCode());
		one.moveToFirst();
		CurrencyModel single = CurrencyModelMapper.MapSingleFromCursor(one);
		assertEquals(currencies[2].getCode(), single.getCode());
		assertEquals(currencies[2].getRate(), single.getRate(), 0);
		assertEquals(currencies[2].isSymbolAppended(), single.isSymbolAppended());
		db.close();
	}
}
