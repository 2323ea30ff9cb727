package com.valrirel.csgoguide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valrirel.csgoguide.model.ButtonModel;

import java.io.IOException;
import java.util.Locale;

/**
 * Parent of every screen: holds the stored choices and applies them before a screen sets its
 * content.
 */
public class BaseActivity extends Activity {

	public static SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sp = PreferenceManager.getDefaultSharedPreferences(this);

		Configuration config = getResources().getConfiguration();
		config.setLocale(new Locale(sp.getString("language", "en")));
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());

		super.onCreate(savedInstanceState);

		// Unchecked by default: no status bar, as Settings sets it.
		if (sp.getBoolean("status_bar", false)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	protected void transitionAnimation() {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	protected DataBaseHelper openDataBase() {
		DataBaseHelper dbHelper = new DataBaseHelper(this);
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			dbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		return dbHelper;
	}

	/**
	 * Adds one button per row (columns _id and name); a tap starts a copy of target with the
	 * row's _id under idExtra.
	 */
	protected void addButtons(LinearLayout list, Cursor cursor, final Intent target, final String idExtra) {
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			ButtonModel button = new ButtonModel(this);
			button.setButton(cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("_id")));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(target).putExtra(idExtra, ((ButtonModel) v).uniqueId));
					transitionAnimation();
				}
			});
			list.addView(button);
		}
	}
}
