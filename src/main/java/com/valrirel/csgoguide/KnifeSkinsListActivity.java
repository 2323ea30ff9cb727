/*
 * Fills the list with one button per knife row of the gear whose id arrives as "id". It builds the
 * buttons itself instead of using addButtons, because a tap must pass on the button's name as well
 * as its id. The screen itself is the click listener for every button.
 */
package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrirel.csgoguide.model.ButtonModel;

/**
 * The knife kinds of the gear given by the "id" extra, titled with "weaponName". A tap opens the
 * kind's skins under its own id and name.
 */
public class KnifeSkinsListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("weaponName"));

		LinearLayout list = (LinearLayout) findViewById(R.id.list);
		DataBaseHelper dbHelper = openDataBase();
		// A missing extra gives -1 as the gear id.
		Cursor cursor = dbHelper.getKnives(getIntent().getIntExtra("id", -1));
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			ButtonModel button = new ButtonModel(this);
			button.setButton(cursor.getString(cursor.getColumnIndex("name")), cursor.getInt(cursor.getColumnIndex("_id")));
			button.setOnClickListener(this);
			list.addView(button);
		}
		// Each button keeps its own name and id, so the cursor and the database can close once the
		// list is built.
		cursor.close();
		dbHelper.close();
	}

	@Override
	public void onClick(View v) {
		ButtonModel button = (ButtonModel) v;
		Intent intent = new Intent(this, WeaponSkinsActivity.class);
		// The same "id" and "weaponName" keys this screen reads are reused, so WeaponSkinsActivity
		// gets the knife kind's id and name.
		intent.putExtra("id", button.uniqueId);
		intent.putExtra("weaponName", button.buttonName);
		startActivity(intent);
		transitionAnimation();
	}
}
