/*
 * Robolectric tests that walk the weapon section. The path runs from WeaponsActivity's CT or T
 * button to a WeaponCategory list, then to SingleWeapon, SingleGear or SingleNade screens, and on
 * to skins, knife kinds and recoil GIF screens. Each step clicks a view, takes the intent
 * Robolectric recorded, checks its target class in open, and builds that activity with setup().
 * List buttons are found by the ButtonModel field buttonName, which can differ in case from the
 * shown text ("Glock-18" against "GLOCK-18"). The last test drives the rating prompt by writing to
 * the "apprater" preferences.
 */
package com.valrirel.csgoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrirel.csgoguide.model.ButtonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeaponsTest {

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Checking the component first makes a click that starts the wrong screen fail here, with
		// both class names in the message.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent click(Activity a, View view) {
		view.performClick();
		// Returns null when the click started nothing, and open() then fails on it.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The list of a side, reached through WeaponsActivity's button. */
	private static WeaponCategory side(int button) {
		// Each call builds its own WeaponsActivity, so the two sides' lists do not share an
		// activity.
		WeaponsActivity weapons = Robolectric.buildActivity(WeaponsActivity.class).setup().get();
		return open(WeaponCategory.class, click(weapons, weapons.findViewById(button)));
	}

	private static List<String> texts(Activity a) {
		ViewGroup list = (ViewGroup) a.findViewById(R.id.list);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Casts every child, headings included, to TextView, so the list holds only text
			// views.
			texts.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	/** Taps the list button of that name and returns the intent it starts. */
	private static Intent tap(Activity a, String name) {
		// Matches on buttonName, not on the shown text. Headings are not ButtonModel views, so
		// they are skipped. If nothing matches, an AssertionError carrying the name is thrown.
		ViewGroup list = (ViewGroup) a.findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v instanceof ButtonModel && name.equals(((ButtonModel) v).buttonName)) {
				return click(a, v);
			}
		}
		throw new AssertionError(name);
	}

	private static <T extends Activity> T item(int button, String name, Class<T> screen) {
		WeaponCategory list = side(button);
		return open(screen, tap(list, name));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void assertGone(Activity a, boolean gone, int... ids) {
		for (int id : ids) {
			// gone = true expects GONE and false expects VISIBLE, so an INVISIBLE view fails
			// either way.
			assertEquals(gone ? View.GONE : View.VISIBLE, a.findViewById(id).getVisibility());
		}
	}

	@Test
	public void theTwoSidesListTheirOwnItemsUnderHeadings() {
		WeaponCategory ct = side(R.id.ctButton);
		WeaponCategory t = side(R.id.tButton);
		assertEquals("Counter-Terrorists", text(ct, R.id.title));
		assertEquals("Terrorists", text(t, R.id.title));
		// The whole list is compared in order. Headings keep mixed case and item buttons show
		// upper case.
		assertEquals("[Pistols, USP-S, DESERT EAGLE, R8 REVOLVER, SMGs, MP9, Rifles, M4A1-S, FAMAS, AWP, Heavy, MAG-7, NOVA, NEGEV, "
				+ "Gear, KEVLAR VEST, KEVLAR + HELMET, DEFUSE KIT, KNIFE, ZEUS X27, "
				+ "Grenades, HE GRENADE, FLASHBANG, SMOKE GRENADE, INCENDIARY GRENADE, DECOY GRENADE]", texts(ct).toString());
		assertEquals("[Pistols, GLOCK-18, DESERT EAGLE, R8 REVOLVER, SMGs, MAC-10, Rifles, AK-47, AWP, Heavy, SAWED-OFF, NOVA, NEGEV, "
				+ "Gear, KEVLAR VEST, KEVLAR + HELMET, C4, KNIFE, ZEUS X27, "
				+ "Grenades, HE GRENADE, FLASHBANG, SMOKE GRENADE, MOLOTOV, DECOY GRENADE]", texts(t).toString());
		// The extra key depends on the kind of item: weaponID, gearID or nadeID. The default -1
		// makes a missing key fail.
		assertEquals(2, tap(t, "Glock-18").getIntExtra("weaponID", -1));
		assertEquals(43, tap(ct, "Defuse Kit").getIntExtra("gearID", -1));
		assertEquals(53, tap(t, "Molotov").getIntExtra("nadeID", -1));
	}

	private static Drawable state(View button, int... state) {
		StateListDrawable background = (StateListDrawable) button.getBackground();
		// Finds the drawable the StateListDrawable would use for the given states. With no states,
		// the empty set selects the default entry.
		return background.getStateDrawable(background.findStateDrawableIndex(state));
	}

	@Test
	public void pressedButtonsLookDifferent() {
		WeaponsActivity weapons = Robolectric.buildActivity(WeaponsActivity.class).setup().get();
		View ct = weapons.findViewById(R.id.ctButton);
		// Different instances for pressed and default mean the CT button swaps to a separate
		// image.
		assertTrue(state(ct, android.R.attr.state_pressed) != state(ct));
		// The resource is looked up by name, so the expected id comes from the drawable called
		// ct_button_pressed.
		assertEquals(weapons.getResources().getIdentifier("ct_button_pressed", "drawable", weapons.getPackageName()),
				shadowOf(state(ct, android.R.attr.state_pressed)).getCreatedFromResId());

		// The skins button has one drawable: pressed, it is shown darkened.
		View skins = item(R.id.ctButton, "USP-S", SingleWeapon.class).findViewById(R.id.skinsButton);
		// The skins button's default drawable has no colour filter, but its pressed drawable has
		// one.
		assertNull(state(skins).getColorFilter());
		assertTrue(state(skins, android.R.attr.state_pressed).getColorFilter() != null);
	}

	@Test
	public void aWeaponShowsItsValuesAndHidesEmptyRows() {
		SingleWeapon awp = item(R.id.tButton, "AWP", SingleWeapon.class);
		assertEquals("AWP", text(awp, R.id.title));
		assertEquals("$4750", text(awp, R.id.fieldTestedPrice));
		assertEquals("100 (scoped)", text(awp, R.id.movement2));
		assertEquals("41 rpm", text(awp, R.id.firerate1));
		assertEquals("429 rpm (scoped)", text(awp, R.id.firerate2));
		assertEquals("14 / 30 (46%)", text(awp, R.id.recoil));
		assertEquals("97.5%", text(awp, R.id.armorpen));
		assertEquals("69 m", text(awp, R.id.range));
		assertEquals("$100 (competitive)", text(awp, R.id.killCasual));
		assertEquals("SCOPED RECOIL PATTERN", text(awp, R.id.pButton2));
		// For the AWP these rows are hidden, including the per-pellet row. The recoil row and the
		// second pattern button stay shown.
		assertGone(awp, true, R.id.row4, R.id.row11, R.id.row19, R.id.perpellet);
		assertGone(awp, false, R.id.row1, R.id.rcl, R.id.pButton2);
		Intent skins = click(awp, awp.findViewById(R.id.skinsButton));
		assertEquals(WeaponSkinsActivity.class.getName(), skins.getComponent().getClassName());
		// The AWP's weapon id 10 goes to the skins screen under "id", and the screen uses
		// weaponName as its title.
		assertEquals(10, skins.getIntExtra("id", -1));
		assertEquals("AWP", skins.getStringExtra("weaponName"));
		assertEquals("AWP", text(open(WeaponSkinsActivity.class, skins), R.id.title));

		SingleWeapon famas = item(R.id.ctButton, "FAMAS", SingleWeapon.class);
		// FAMAS fills both fire-rate lines, auto and burst, but has no second movement value and
		// no second pattern button.
		assertEquals("666 rpm (auto)", text(famas, R.id.firerate1));
		assertEquals("900 rpm (burst)", text(famas, R.id.firerate2));
		assertGone(famas, true, R.id.row2, R.id.movement2, R.id.pButton2);

		SingleWeapon nova = item(R.id.ctButton, "Nova", SingleWeapon.class);
		assertEquals("9", text(nova, R.id.pellets));
		assertEquals("1.5 m", text(nova, R.id.range));
		// The Nova shows pellet rows but hides the recoil row and both pattern buttons.
		assertGone(nova, false, R.id.row19, R.id.perpellet);
		assertGone(nova, true, R.id.rcl, R.id.pButton, R.id.cButton, R.id.row21);
	}

	@Test
	public void aRecoilGifIsLoadedAndSizedFromItsFile() {
		SingleWeapon usp = item(R.id.ctButton, "USP-S", SingleWeapon.class);
		assertEquals("RECOIL PATTERN SILENCER", text(usp, R.id.pButton2));
		// density converts the GIF sizes from dp to pixels.
		float density = usp.getResources().getDisplayMetrics().density;
		String[] urls = {"rPatterns/usp_s.gif", "cPatterns/usp_s.gif", "rPatterns/usp_s_silencer.gif", "cPatterns/usp_s_silencer.gif"};
		int[] buttons = {R.id.pButton, R.id.cButton, R.id.pButton2, R.id.cButton2};
		for (int i = 0; i < 4; i++) {
			// Buttons at even indexes open recoil patterns (rPatterns) and buttons at odd indexes
			// open compensation (cPatterns). The last two are the silencer versions.
			SingleRecoil recoil = open(SingleRecoil.class, click(usp, usp.findViewById(buttons[i])));
			WebView web = (WebView) recoil.findViewById(R.id.webView);
			assertEquals("file:///android_asset/" + urls[i], shadowOf(web).getLastLoadedUrl());
			assertEquals(i % 2 == 0 ? "Recoil pattern" : "Compensation", text(recoil, R.id.title));
			// Pattern GIFs are 60x90 px, compensation GIFs 90x60, taken as dp.
			assertEquals((int) ((i % 2 == 0 ? 60 : 90) * density), web.getLayoutParams().width);
			assertEquals((int) ((i % 2 == 0 ? 90 : 60) * density), web.getLayoutParams().height);
		}
	}

	@Test
	public void theBombKeepsItsRowsAndTheKnifeOpensItsKinds() {
		SingleGear c4 = item(R.id.tButton, "C4", SingleGear.class);
		assertEquals("up to 500", text(c4, R.id.damage));
		// The C4 shows its bomb rows and hides the skins button and knife rows. The knife below
		// shows the opposite set.
		assertGone(c4, false, R.id.bomb1, R.id.bomb2, R.id.bomb3, R.id.row5, R.id.entity2, R.id.usage2);
		assertGone(c4, true, R.id.row2, R.id.row4, R.id.skinsButton, R.id.slashDamageRow, R.id.stabDamageRow, R.id.firingMode, R.id.rateOfFire);

		SingleGear knife = item(R.id.ctButton, "Knife", SingleGear.class);
		assertEquals("(slash)", text(knife, R.id.slashDamageTitle));
		assertEquals("(stab)", text(knife, R.id.stabDamageTitle));
		assertEquals("$750 (casual)", text(knife, R.id.killCasual));
		assertGone(knife, false, R.id.skinsButton, R.id.slashDamageRow, R.id.stabDamageRow, R.id.firingMode, R.id.rateOfFire);
		assertGone(knife, true, R.id.bomb1, R.id.bomb2, R.id.bomb3, R.id.row1, R.id.l2, R.id.rowX, R.id.row5, R.id.l7, R.id.usagestring);
		Intent kinds = click(knife, knife.findViewById(R.id.skinsButton));
		assertEquals(KnifeSkinsListActivity.class.getName(), kinds.getComponent().getClassName());
		// The knife's id 45 and its name go to KnifeSkinsListActivity under the same keys the
		// weapon skins screen uses.
		assertEquals(45, kinds.getIntExtra("id", -1));
		assertEquals("Knife", kinds.getStringExtra("weaponName"));
	}

	@Test
	public void aKnifeKindOpensItsSkinsUnderItsIdAndName() {
		SingleGear knife = item(R.id.tButton, "Knife", SingleGear.class);
		KnifeSkinsListActivity kinds = open(KnifeSkinsListActivity.class, click(knife, knife.findViewById(R.id.skinsButton)));
		assertEquals("Knife", text(kinds, R.id.title));
		// Two kinds are listed. Tapping Bayonet passes id 102 and its name to the skins screen,
		// which uses the name as its title.
		assertEquals("[KARAMBIT, BAYONET]", texts(kinds).toString());
		Intent skins = tap(kinds, "Bayonet");
		assertEquals(102, skins.getIntExtra("id", -1));
		assertEquals("Bayonet", skins.getStringExtra("weaponName"));
		assertEquals("Bayonet", text(open(WeaponSkinsActivity.class, skins), R.id.title));
	}

	@Test
	public void aGrenadeShowsItsValuesAndHidesEmptyRows() {
		SingleNade molotov = item(R.id.tButton, "Molotov", SingleNade.class);
		// On the grenade screen the view with id factoryNewPrice holds an alternative name, so
		// view ids here do not keep their skins-screen meaning.
		assertEquals("Molly", text(molotov, R.id.factoryNewPrice));
		assertEquals("Cocktail", text(molotov, R.id.alt3));
		assertEquals("$400", text(molotov, R.id.fieldTestedPrice));
		assertEquals("1x (competitive)", text(molotov, R.id.ammo1));
		assertEquals("1 (unarmored)", text(molotov, R.id.impact2));
		assertEquals("40/s armored", text(molotov, R.id.flame1));
		assertEquals("7 s", text(molotov, R.id.duration));
		// The Molotov hides row9, row13 and usage3. The HE grenade shows row9 and row13 but hides
		// alt3, row10 and row11, so each grenade hides a different set of rows.
		assertGone(molotov, true, R.id.row9, R.id.row13, R.id.usage3);

		SingleNade he = item(R.id.ctButton, "HE Grenade", SingleNade.class);
		assertEquals("57 (armored)", text(he, R.id.explosion1));
		assertEquals("98", text(he, R.id.unDMG1));
		assertEquals("57", text(he, R.id.aDMG1));
		assertGone(he, true, R.id.alt3, R.id.row10, R.id.row11, R.id.usage3);
		assertGone(he, false, R.id.row9, R.id.row13, R.id.usage2);
	}

	@Test
	public void theRaterAsksOnlyAfterSevenLaunchesAndThreeDays() {
		// Seven launches with a first-launch date of now show no prompt, because the day condition
		// is not met yet.
		for (int i = 0; i < 7; i++) {
			Robolectric.buildActivity(WeaponsActivity.class).setup();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Context context = RuntimeEnvironment.getApplication();
		// Moves the first launch 4 days back (4L*24*60*60*1000 = 345,600,000 ms), which passes the
		// three-day condition. The long literal keeps the product from overflowing int, and commit
		// writes the value before the next launch.
		context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();

		// Later asks again on the next launch; rate opens the store page and stops asking.
		Robolectric.buildActivity(WeaponsActivity.class).setup();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button postpones the prompt, and the next launch shows a new dialog
		// instance.
		later.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		WeaponsActivity weapons = Robolectric.buildActivity(WeaponsActivity.class).setup().get();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate != later && rate.isShowing());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the tasks waiting on the main looper, so the activity started by the rate button is
		// recorded before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(weapons).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store intent views the app's market details page for this package.
		assertEquals("market://details?id=com.valrirel.csgoguide", store.getDataString());
		Robolectric.buildActivity(WeaponsActivity.class).setup();
		// After rating, another launch shows no new dialog, so the latest alert dialog is still
		// the rate dialog.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}
}
