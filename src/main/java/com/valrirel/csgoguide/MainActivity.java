/*
 * Each open method takes the clicked View and starts its screen with the fade transition. Settings
 * shows a dialog instead.
 */
package com.valrirel.csgoguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The menu: weapons, maps, ranks and the settings dialog.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void openWeapons(View view) {
		open(WeaponsActivity.class);
	}

	public void openMaps(View view) {
		open(MapsListActivity.class);
	}

	public void openRanks(View view) {
		open(RanksListActivity.class);
	}

	public void openSettings(View view) {
		Settings.showSettingsDialog(this);
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
		// overridePendingTransition acts on the transition just requested, so it must follow
		// startActivity.
		transitionAnimation();
	}
}
