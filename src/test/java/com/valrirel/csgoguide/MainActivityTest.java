/*
 * Robolectric test of the menu. It clicks the weapons, maps and ranks buttons in turn, checks that
 * each started the matching screen, and then starts that screen with the same intent. Last, it
 * checks that the settings button shows a dialog containing checkBox1.
 */
package com.valrirel.csgoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreenOrTheSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.weaponsButton, R.id.mapsButton, R.id.ranksButton };
		Class<?>[] screens = { WeaponsActivity.class, MapsListActivity.class, RanksListActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent this click queued, so each loop pass sees
			// only its own.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// The screen the button opens comes up with the intent the menu built.
			Robolectric.buildActivity(screens[i].asSubclass(BaseActivity.class), started).setup();
		}

		// Settings opens a dialog instead of a screen, so the latest dialog is checked instead of
		// a started intent.
		main.findViewById(R.id.settingsButton).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		assertTrue(settings.isShowing());
		assertTrue(settings.findViewById(R.id.checkBox1) != null);
	}
}
