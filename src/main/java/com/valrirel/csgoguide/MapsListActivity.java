/*
 * Builds the map list from the guide database's maps rows, in _id order, through
 * BaseActivity.addButtons.
 */
package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One button per map; a tap opens SingleMap with the map's id as "uniqueID".
 */
public class MapsListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		((TextView) findViewById(R.id.title)).setText(R.string.maps_title);

		DataBaseHelper dbHelper = openDataBase();
		Cursor cursor = dbHelper.getMaps();
		addButtons((LinearLayout) findViewById(R.id.list), cursor, new Intent(this, SingleMap.class), "uniqueID");
		// The buttons hold their own name and id, so the cursor and database close as soon as they
		// are built.
		cursor.close();
		dbHelper.close();
	}
}
