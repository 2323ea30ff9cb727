/*
 * Inflates a rank row layout into itself. The package-private constructor lets a subclass such as
 * RankSecondarySingle supply its own layout. init fills the image and name views, and
 * hideHorizontalLine removes the divider.
 */
package com.valrirel.csgoguide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One rank row: image, name and a divider line below them.
 */
public class RankSingle extends RelativeLayout {

	public RankSingle(Context context) {
		this(context, R.layout.single_rank);
	}

	RankSingle(Context context, int layout) {
		super(context);
		// attachToRoot true adds the inflated views as children of this layout, so findViewById on
		// this view finds them.
		LayoutInflater.from(context).inflate(layout, this, true);
	}

	/**
	 * The inflated layout must contain image and name views, or the lookups here return null.
	 */
	public void init(Drawable drawable, CharSequence name) {
		((ImageView) findViewById(R.id.image)).setImageDrawable(drawable);
		((TextView) findViewById(R.id.name)).setText(name);
	}

	public void hideHorizontalLine() {
		findViewById(R.id.line).setVisibility(View.GONE);
	}
}
