/*
 * Robolectric tests for the settings dialog. Each test gets a fresh MainActivity, opens the dialog
 * through Settings.showSettingsDialog and takes it from ShadowDialog.getLatestDialog. The tests
 * click views in that dialog and check the stored choice in the static preferences
 * BaseActivity.sp. They also check its effect: window flags, a restarted activity in a new
 * language, or prices shown on the skins screen. The currency test reuses SkinsTest.intent, so its
 * price can be compared with the dollar figure SkinsTest expects.
 */
package com.valrirel.csgoguide;

import static android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private MainActivity main;

	@Before
	public void setUp() {
		// @Before runs before every test, so no test sees another test's activity.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Dialog settings(MainActivity activity) {
		Settings.showSettingsDialog(activity);
		// getLatestDialog returns the most recently shown dialog, so it must be read right after
		// showSettingsDialog.
		return ShadowDialog.getLatestDialog();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private int flags() {
		// Masks the window flags down to the two fullscreen bits. The result is one flag, both
		// flags or 0, and the tests expect exactly one.
		return main.getWindow().getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN);
	}

	@Test
	public void statusBarBoxStoresChoiceAndSwapsFullscreenFlags() {
		// In a fresh run the box starts unchecked. One click stores true and swaps FLAG_FULLSCREEN
		// for FLAG_FORCE_NOT_FULLSCREEN on the current window.
		click(settings(main), R.id.checkBox1);
		assertTrue(BaseActivity.sp.getBoolean("status_bar", false));
		assertEquals(FLAG_FORCE_NOT_FULLSCREEN, flags());
		// Every screen opened after it keeps the status bar too.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		// A newly created InfoActivity gets the same flag, so the stored choice is applied when a
		// screen is created, not only to the window that was open.
		assertEquals(FLAG_FORCE_NOT_FULLSCREEN, info.getWindow().getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));

		// Reopening the dialog shows the box checked from the stored value. A second click
		// restores both the preference and FLAG_FULLSCREEN.
		CheckBox box = (CheckBox) settings(main).findViewById(R.id.checkBox1);
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(BaseActivity.sp.getBoolean("status_bar", true));
		assertEquals(FLAG_FULLSCREEN, flags());
	}

	@Test
	public void languageChoiceIsStoredAndTheRestartedMenuSpeaksIt() {
		click(settings(main), R.id.language);
		// Item 1 of the language list stores "ru". MainActivity then finishes and starts a
		// replacement.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("ru", BaseActivity.sp.getString("language", null));
		assertTrue(main.isFinishing());

		Intent restart = shadowOf(main).getNextStartedActivity();
		// The replacement is built from the recorded restart intent, so it loads resources in the
		// new language. The Russian "language" label in its settings dialog proves this.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals("Язык", ((TextView) settings(again).findViewById(R.id.language)).getText().toString());
	}

	@Test
	public void aboutOpensInfoScreen() {
		click(settings(main), R.id.about);
		// getNextStartedActivity removes and returns the intent that the click recorded.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
		// Building InfoActivity from that intent checks that the screen starts without throwing.
		Robolectric.buildActivity(InfoActivity.class, intent).setup();
	}

	@Test
	public void currencyTapIsStoredAndPricesFollowIt() {
		click(settings(main), R.id.skins);
		// The skins entry opens a second dialog, and its currency view opens a third. Each one is
		// taken as the newest dialog at that moment.
		click(ShadowDialog.getLatestDialog(), R.id.currency);
		Dialog currencies = ShadowDialog.getLatestDialog();
		ViewGroup list = (ViewGroup) currencies.findViewById(R.id.currency_linear_layout);
		TextView eur = (TextView) list.getChildAt(1);
		// The list has three currencies; index 1 is EUR.
		assertEquals(3, list.getChildCount());
		assertEquals("EUR", eur.getText().toString());
		eur.performClick();
		assertEquals("EUR", BaseActivity.sp.getString("currency", null));
		// The tap both stores the code and dismisses the list.
		assertFalse(currencies.isShowing());

		WeaponSkinsActivity skins = Robolectric.buildActivity(WeaponSkinsActivity.class, SkinsTest.intent(main)).setup().get();
		// The factory-new price that SkinsTest reads as "$ 12.50" now shows as "11,25 €", with a
		// decimal comma and the symbol after the number.
		assertEquals("11,25 €", ((TextView) skins.findViewById(R.id.factoryNewPrice)).getText().toString());
	}
}
