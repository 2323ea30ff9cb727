/*
 * Robolectric tests that walk the maps screens as a user would. The tap helper clicks a view,
 * checks which screen was started and builds that screen from the same intent, so each step feeds
 * the next. The tests cover the map list, the hiding of empty map rows, and pinch and drag on the
 * callout image through hand-built MotionEvents. They also cover the spot lists and spot screens
 * for each grenade on the first map.
 */
package com.valrirel.csgoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * Each touch advances the event time by 20 ms, so every event comes later than the one before.
	 */
	private long time;

	// Clicks a view of `from` and starts the screen it asked for with that intent.
	private static <T extends Activity> T tap(Activity from, View view, Class<T> next) {
		view.performClick();
		// The intent comes from the click just made, and the class check fails the test if the
		// click opened another screen.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(next, started).setup().get();
	}

	private static View item(Activity list, int i) {
		// On list screens built from buttons only, child i is the i-th row in _id order.
		return ((LinearLayout) list.findViewById(R.id.list)).getChildAt(i);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static SingleMap map(int i) {
		// Each call starts from a fresh list. Item 0 is Dust II and item 1 is Inferno in the test
		// data.
		MapsListActivity list = Robolectric.buildActivity(MapsListActivity.class).setup().get();
		return tap(list, item(list, i), SingleMap.class);
	}

	@Test
	public void listOpensTheTappedMap() {
		MapsListActivity list = Robolectric.buildActivity(MapsListActivity.class).setup().get();
		assertEquals("Maps", text(list, R.id.title));
		// The guide data holds two maps.
		assertEquals(2, ((LinearLayout) list.findViewById(R.id.list)).getChildCount());
		assertEquals("Inferno", text(tap(list, item(list, 1), SingleMap.class), R.id.title));
	}

	@Test
	public void mapHidesEmptyRowsAndGrenades() {
		// Map 0 fills every checked row. Map 1 has none of them, no callouts and no flashbang
		// spots, so only the smoke and molotov buttons stay.
		SingleMap full = map(0), sparse = map(1);
		for (int id : new int[] {R.id.row2, R.id.row3, R.id.row4, R.id.row6, R.id.row9, R.id.callouts,
				R.id.smoke, R.id.flashbang, R.id.molotov}) {
			assertEquals(View.VISIBLE, full.findViewById(id).getVisibility());
			boolean kept = id == R.id.smoke || id == R.id.molotov;
			assertEquals(kept ? View.VISIBLE : View.GONE, sparse.findViewById(id).getVisibility());
		}
		assertEquals("Turtle Rock Studios", text(full, R.id.creator4));
		assertEquals("Bomb defusal", text(full, R.id.scenario));
	}

	private MotionEvent touch(int action, float... xs) {
		// Builds a touchscreen event with one pointer per x value, ids 0, 1 and so on, all at y
		// 200. touch(ACTION_MOVE, 50, 250) is therefore a two-finger move.
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		// After the pointers come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
		// edgeFlags 0, the source and flags 0.
		return MotionEvent.obtain(0, time += 20, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	private static float[] values(ZoomableImageView image) {
		// The nine matrix values, read in Matrix index order so MSCALE_X and MTRANS_X can index
		// them.
		float[] v = new float[9];
		image.getImageMatrix().getValues(v);
		return v;
	}

	@Test
	public void calloutZoomsWithPinchAndMovesWithDrag() {
		SingleMap map = map(0);
		SingleCallout callout = tap(map, map.findViewById(R.id.callouts), SingleCallout.class);
		assertEquals("Dust II Callouts", text(callout, R.id.title));
		ZoomableImageView image = (ZoomableImageView) callout.findViewById(R.id.IMAGEID);

		// ACTION_POINTER_DOWN with pointer index 1 in the index bits, which is the second finger
		// landing.
		int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		image.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
		image.onTouchEvent(touch(second, 50, 250));
		// Fingers start 200 apart at x 50 and 250, then spread 25 each way per move to 250, 300
		// and 350 apart. That is up to 1.75 times the start span, and the check below asks only
		// for more than 1.2.
		for (int d = 25; d <= 75; d += 25) {
			image.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50 - d, 250 + d));
		}
		// Swaps POINTER_DOWN for POINTER_UP and keeps the index bits, so the second finger lifts
		// while the first stays at x -25.
		image.onTouchEvent(touch(second - MotionEvent.ACTION_POINTER_DOWN + MotionEvent.ACTION_POINTER_UP, -25, 325));
		image.onTouchEvent(touch(MotionEvent.ACTION_UP, -25));
		float[] zoomed = values(image);
		assertTrue(zoomed[Matrix.MSCALE_X] > 1.2f);

		// DOWN sets lastX to 10 and MOVE translates by 60 - 10 = 50. So x moves by 50, y stays put
		// and the scale is unchanged.
		image.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
		image.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 60));
		image.onTouchEvent(touch(MotionEvent.ACTION_UP, 60));
		float[] moved = values(image);
		assertEquals(zoomed[Matrix.MTRANS_X] + 50, moved[Matrix.MTRANS_X], 0.01f);
		assertEquals(zoomed[Matrix.MTRANS_Y], moved[Matrix.MTRANS_Y], 0.01f);
		assertEquals(zoomed[Matrix.MSCALE_X], moved[Matrix.MSCALE_X], 0.001f);
	}

	@Test
	public void eachGrenadeListsItsSpotsAndOpensThem() {
		SingleMap map = map(0);
		// Dust II has two spots per grenade. names lists them in button order, smokes first, then
		// flashbangs and molotovs.
		int[] buttons = {R.id.smoke, R.id.flashbang, R.id.molotov};
		String[] kinds = {"Smokes", "Flashbangs", "Molotovs"};
		String[] names = {"Xbox from T spawn", "CT cross from Long", "Long doors pop flash",
				"B site from tunnels", "Goose from Long", "B car from tunnels"};
		SingleSpot[] spots = new SingleSpot[6];
		for (int k = 0; k < 3; k++) {
			SpotsList list = tap(map, map.findViewById(buttons[k]), SpotsList.class);
			assertEquals("Dust II " + kinds[k], text(list, R.id.title));
			assertEquals(2, ((LinearLayout) list.findViewById(R.id.list)).getChildCount());
			for (int i = 0; i < 2; i++) {
				// Each spot is stored at 2 * k + i, so spots[0..1] are smokes, [2..3] flashbangs
				// and [4..5] molotovs, for the checks after the loop.
				SingleSpot spot = spots[2 * k + i] = tap(list, item(list, i), SingleSpot.class);
				assertEquals("Dust II " + kinds[k], text(spot, R.id.title));
				assertEquals(names[2 * k + i], text(spot, R.id.title2));
				assertEquals(View.VISIBLE, spot.findViewById(R.id.text).getVisibility());
				// Only the first flashbang spot shows the extra line.
				assertEquals(k == 1 && i == 0 ? View.VISIBLE : View.GONE, spot.findViewById(R.id.extra).getVisibility());
			}
		}
		// Only a smoke with image4 shows it.
		assertEquals(View.VISIBLE, spots[0].findViewById(R.id.image4).getVisibility());
		// spots[1], the second smoke, has no image4.
		assertEquals(View.GONE, spots[1].findViewById(R.id.image4).getVisibility());
		// A flashbang with an extra line shows it beside its text.
		assertEquals("Jump-throw", text(spots[2], R.id.extra));
		// spots[2] is the first flashbang, and spots[3] the second one with the flashed text.
		assertEquals("Throw it over the doors and peek.", text(spots[2], R.id.text));
		assertEquals("Look away when it bursts!", text(spots[3], R.id.flashed));
		// Text over 35 characters gets the smaller size.
		assertEquals(12.3f, ((TextView) spots[0].findViewById(R.id.text)).getTextSize(), 0.01f);
		assertEquals(14.3f, ((TextView) spots[1].findViewById(R.id.text)).getTextSize(), 0.01f);
	}
}
