/*
 * Shows one map's callout image. The "ID" extra selects a database row, whose name titles the
 * screen and whose "callouts" column names the drawable loaded into a zoomable image view. The
 * database is created if needed and opened before the query, and cursor and helper are closed once
 * the views are filled.
 */
package com.valrirel.csgoguide;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

public class SingleCallout extends BaseActivity {

	int uniqueID;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_callout);

		Intent intent = this.getIntent();
		// -1 when the extra is missing; the query then decides which row, if any, comes back.
		uniqueID = intent.getIntExtra("ID", -1);

		loadCallout();
	}

	private void loadCallout() {
		Context context = this;
		DataBaseHelper myDbHelper = new DataBaseHelper(context);
		try {
			// Creation must precede opening. An IOException here becomes an Error, which ends the
			// activity instead of continuing without data.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		Cursor cursor = myDbHelper.getSingleMap(uniqueID);
		// If no row matches, moveToFirst returns false and the getString calls below throw.
		cursor.moveToFirst();

		final TextView title =(TextView) findViewById(R.id.title);
		title.setText(String.format("%s %s", cursor.getString(cursor.getColumnIndex("name")), getString(R.string.callout)));

		String s = cursor.getString(cursor.getColumnIndex("callouts"));
		final ZoomableImageView im= (ZoomableImageView) findViewById(R.id.IMAGEID);
		Bitmap bm= BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(s, "drawable", getPackageName()));
		im.setImageBitmap(bm);

		cursor.close();
		myDbHelper.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
