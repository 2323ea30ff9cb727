/*
 * Robolectric tests for the weapon skins screen, opened for weapon id 1 named USP-S. setUp builds
 * a fresh activity from intent(), which SettingsTest also uses. Small helpers read a view's text,
 * its visibility, and the visibility of a price row's last child, which is the row's divider. One
 * test steps through the skins with the arrow buttons and checks name, rarity and rarity colour.
 * The other checks which price rows are shown, their text, and which shown row drops its divider.
 */
package com.valrirel.csgoguide;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

	/** The intent SingleWeapon's skins button builds for the USP-S (weapon 1). */
	static Intent intent(Context from) {
		// The extras "id" and "weaponName" are the keys the skins screen reads. WeaponsTest checks
		// that SingleWeapon's skins button sends the same keys.
		return new Intent(from, WeaponSkinsActivity.class).putExtra("id", 1).putExtra("weaponName", "USP-S");
	}

	private WeaponSkinsActivity skins;

	@Before
	public void setUp() {
		skins = Robolectric.buildActivity(WeaponSkinsActivity.class, intent(RuntimeEnvironment.getApplication())).setup().get();
	}

	private TextView text(int id) {
		return (TextView) skins.findViewById(id);
	}

	private int shown(int id) {
		return skins.findViewById(id).getVisibility();
	}

	private int line(int row) {
		ViewGroup group = (ViewGroup) skins.findViewById(row);
		// The row's last child is taken as its divider line. Its visibility tells whether the row
		// counts as the last shown one.
		return group.getChildAt(group.getChildCount() - 1).getVisibility();
	}

	private void assertSkin(String name, String rarity, String colour) {
		assertEquals(name, text(R.id.skinNameTitle).getText().toString());
		assertEquals(rarity, text(R.id.skinRarityTitle).getText().toString());
		// Color.parseColor turns the hex string into a packed ARGB int. For example, "#B0C3D9"
		// becomes 0xFFB0C3D9, which matches getCurrentTextColor.
		assertEquals(Color.parseColor(colour), text(R.id.skinRarityTitle).getCurrentTextColor());
	}

	@Test
	public void arrowsWrapRoundShowingNameAndRarity() {
		assertEquals("USP-S", text(R.id.title).getText().toString());
		assertSkin("Sea Green", "Consumer Grade", "#B0C3D9");
		// Left from the first skin wraps round to the last one, Brick Fire. Right from there
		// returns to Sea Green, and a second right moves on to Royal Tide.
		skins.findViewById(R.id.leftButton).performClick();
		assertSkin("Brick Fire", "Covert", "#EB4B4B");
		skins.findViewById(R.id.rightButton).performClick();
		assertSkin("Sea Green", "Consumer Grade", "#B0C3D9");
		skins.findViewById(R.id.rightButton).performClick();
		assertSkin("Royal Tide", "Restricted", "#8847FF");
	}

	@Test
	public void priceRowsHideNullAndZeroAndMarkMissingPrices() {
		// Dollar prices show as "$ " followed by two decimals.
		assertEquals("$ 12.50", text(R.id.factoryNewPrice).getText().toString());
		assertEquals("$ 8.10", text(R.id.minimalWearPrice).getText().toString());
		// For the first skin, field-tested and well-worn are hidden while battle-scarred stays
		// shown with "no price". So a price can either remove its row or only replace the amount.
		assertEquals(View.GONE, shown(R.id.fieldTested));
		assertEquals(View.GONE, shown(R.id.wellWorn));
		assertEquals(View.VISIBLE, shown(R.id.battleScarred));
		assertEquals("no price", text(R.id.battleScarredPrice).getText().toString());
		assertEquals("$ 30.00", text(R.id.statTrakFactoryNewPrice).getText().toString());
		assertEquals(View.GONE, shown(R.id.vanilla));
		// only the last shown row loses its line
		assertEquals(View.VISIBLE, line(R.id.factoryNew));
		// StatTrak factory new is the last shown row here, so only its divider is gone.
		assertEquals(View.GONE, line(R.id.statTrakFactoryNew));

		// For the second skin, StatTrak factory new is hidden and gets its divider back, while
		// souvenir factory new becomes the last shown row and loses it.
		skins.findViewById(R.id.rightButton).performClick();
		assertEquals(View.VISIBLE, shown(R.id.fieldTested));
		assertEquals("$ 1.20", text(R.id.battleScarredPrice).getText().toString());
		assertEquals(View.GONE, shown(R.id.statTrakFactoryNew));
		assertEquals(View.VISIBLE, line(R.id.statTrakFactoryNew));
		assertEquals(View.GONE, line(R.id.souvenirFactoryNew));
	}
}
