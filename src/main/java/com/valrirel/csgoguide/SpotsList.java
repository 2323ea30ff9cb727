/*
 * Reads the map id ("ID"), the grenade kind ("which") and the map name ("map") from the intent. It
 * titles the list "<map> <kind>" and adds one button per spot row. A tap starts SingleSpot with
 * the map name, the map id as "uniqueID", the kind as "which" and the spot id as "singleSpot".
 */
package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The spots of one map ("ID") for one grenade ("which": 1 smoke, 2 flashbang, 3 molotov); a tap
 * opens SingleSpot.
 */
public class SpotsList extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		int id = getIntent().getIntExtra("ID", -1);
		int which = getIntent().getIntExtra("which", -1);
		String map = getIntent().getStringExtra("map");

		// which must be 1, 2 or 3, since it indexes headings as which - 1; for example 2 picks
		// R.string.flashbangs.
		int[] headings = {R.string.smokes, R.string.flashbangs, R.string.molotovs};
		((TextView) findViewById(R.id.title)).setText(String.format("%s %s", map, getString(headings[which - 1])));

		// The shared extras go on this template once. addButtons copies it on each tap and adds
		// the spot id.
		Intent target = new Intent(this, SingleSpot.class);
		target.putExtra("map", map);
		target.putExtra("uniqueID", id);
		target.putExtra("which", which);

		DataBaseHelper dbHelper = openDataBase();
		Cursor cursor = dbHelper.getSpots(id, which);
		addButtons((LinearLayout) findViewById(R.id.list), cursor, target, "singleSpot");
		cursor.close();
		dbHelper.close();
	}
}
