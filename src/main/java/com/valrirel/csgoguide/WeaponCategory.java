package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What the side given by the "side" extra (2 CT, 3 T) can buy: weapons by category, then gear and
 * grenades, each under its heading.
 */
public class WeaponCategory extends BaseActivity {

	private static final int[] categories = { R.string.w_pistols, R.string.w_smgs, R.string.w_rifles, R.string.w_heavy };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		int side = getIntent().getIntExtra("side", -1);
		((TextView) findViewById(R.id.title)).setText(side == 2 ? R.string.w_ct : R.string.w_t);

		LinearLayout list = (LinearLayout) findViewById(R.id.list);
		DataBaseHelper dbHelper = openDataBase();
		for (int i = 0; i < categories.length; i++) {
			// Categories are numbered from 1 in the weapons table.
			addCategory(list, categories[i], dbHelper.getWeapons(side, i + 1), SingleWeapon.class, "weaponID");
		}
		addCategory(list, R.string.w_gear, dbHelper.getGear(side), SingleGear.class, "gearID");
		addCategory(list, R.string.w_grenades, dbHelper.getNades(side), SingleNade.class, "nadeID");
		dbHelper.close();
	}

	private void addCategory(LinearLayout list, int heading, Cursor cursor, Class<?> screen, String idExtra) {
		TextView headingText = new TextView(this);
		headingText.setText(heading);
		list.addView(headingText);
		addButtons(list, cursor, new Intent(this, screen), idExtra);
		cursor.close();
	}
}
