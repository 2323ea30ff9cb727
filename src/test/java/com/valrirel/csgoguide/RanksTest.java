/*
 * Robolectric tests for the ranks screen. Each test opens RanksListActivity through open() and
 * reads the three row containers and the three scroll views that hold them. The helpers text and
 * imageRes read a row's label and the drawable resource its image was loaded from. assertShown
 * checks which one panel is visible. One test closes an activity and opens a new one, to check
 * that the chosen panel outlives it. The last test builds a ServiceMedalSingle view on its own,
 * with no activity.
 */
package com.valrirel.csgoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrirel.csgoguide.model.ServiceMedalSingle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RanksTest {

	/**
	 * Returns the controller instead of the activity, so a test can drive later lifecycle steps
	 * such as pause, stop and destroy. setup() runs create, start and resume before returning.
	 */
	private static ActivityController<RanksListActivity> open() {
		// The intent MainActivity's ranks button starts.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RanksListActivity.class);
		return Robolectric.buildActivity(RanksListActivity.class, intent).setup();
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}

	private static int imageRes(View row) {
		// The Robolectric shadow records the resource a drawable was inflated from, so the test
		// can compare it with an R.drawable id.
		return shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * All three scroll views are checked, so the test fails if the expected one is hidden or if
	 * any other one is still visible. For example, shown = scrollView2 expects GONE, VISIBLE,
	 * GONE.
	 */
	private static void assertShown(RanksListActivity a, int shown) {
		for (int id : new int[] {R.id.scrollView1, R.id.scrollView2, R.id.scrollView3}) {
			assertEquals(id == shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
		}
	}

	@Test
	public void listsFillFromTheDatabase() {
		RanksListActivity a = open().get();
		LinearLayout competitive = a.findViewById(R.id.competitiveRanksContainer);
		LinearLayout wingman = a.findViewById(R.id.wingmanRanksContainer);
		LinearLayout ranks = a.findViewById(R.id.privateRanksContainer);
		// These counts fix how many rows the database supplies: 18 competitive, 18 wingman and 4
		// private ranks.
		assertEquals(18, competitive.getChildCount());
		assertEquals(18, wingman.getChildCount());
		assertEquals(4, ranks.getChildCount());
		assertEquals("Silver I", text(competitive.getChildAt(0), R.id.name).toString());
		assertEquals("The Global Elite", text(wingman.getChildAt(17), R.id.name).toString());
		assertEquals(R.drawable.rank_s1, imageRes(competitive.getChildAt(0)));
		assertEquals(R.drawable.wingman_rank_s1, imageRes(wingman.getChildAt(0)));
		assertEquals(R.drawable.private_rank1, imageRes(ranks.getChildAt(0)));
		// Every row has a divider with id line. The first row keeps it and the last row hides it,
		// so dividers appear only between rows.
		for (LinearLayout list : new LinearLayout[] {competitive, wingman, ranks}) {
			View last = list.getChildAt(list.getChildCount() - 1);
			assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.line).getVisibility());
			assertEquals(View.GONE, last.findViewById(R.id.line).getVisibility());
		}
	}

	@Test
	public void leftAndRightCycleAndTheChoiceIsKept() {
		ActivityController<RanksListActivity> controller = open();
		RanksListActivity a = controller.get();
		assertShown(a, R.id.scrollView1);
		// Right: competitive -> wingman -> private -> competitive.
		for (int id : new int[] {R.id.scrollView3, R.id.scrollView2, R.id.scrollView1}) {
			// From scrollView1, three right taps pass scrollView3 and scrollView2 and land back on
			// scrollView1, so the cycle wraps. The left loop walks the same ring in the other
			// direction.
			a.findViewById(R.id.right).performClick();
			assertShown(a, id);
		}
		// Left: competitive -> private -> wingman.
		for (int id : new int[] {R.id.scrollView2, R.id.scrollView3}) {
			a.findViewById(R.id.left).performClick();
			assertShown(a, id);
		}
		// After the left taps the panel is scrollView3. The old activity is destroyed and a new
		// one opens on scrollView3, so the choice is kept outside the activity instance.
		controller.pause().stop().destroy();
		assertShown(open().get(), R.id.scrollView3);
	}

	@Test
	public void privateRanksShowRequiredExperience() {
		LinearLayout ranks = open().get().findViewById(R.id.privateRanksContainer);
		// Experience values use grouping commas, so 11000 shows as "11,000".
		String[] exp = {"0", "1,000", "6,000", "11,000"};
		for (int i = 0; i < exp.length; i++) {
			assertEquals("Required XP: " + exp[i], text(ranks.getChildAt(i), R.id.exp).toString());
		}
		// The casts need text that carries spans. For the fourth rank, the name has exactly one
		// StyleSpan and the experience line has exactly one UnderlineSpan.
		Spanned name = (Spanned) text(ranks.getChildAt(3), R.id.name);
		Spanned required = (Spanned) text(ranks.getChildAt(3), R.id.exp);
		assertEquals("Private Rank 4", name.toString());
		assertEquals(1, name.getSpans(0, name.length(), StyleSpan.class).length);
		assertEquals(1, required.getSpans(0, required.length(), UnderlineSpan.class).length);
	}

	@Test
	public void serviceMedalShowsImageAndText() {
		// The medal view is built from the application context and filled through init. assertSame
		// proves the ImageView holds that exact drawable instance; the colour is only a
		// placeholder image.
		ServiceMedalSingle medal = new ServiceMedalSingle(RuntimeEnvironment.getApplication());
		Drawable drawable = new ColorDrawable(0xFFFF0000);
		medal.init(drawable, "2019");
		assertSame(drawable, ((ImageView) medal.findViewById(R.id.image)).getDrawable());
		assertEquals("2019", text(medal, R.id.text).toString());
	}
}
