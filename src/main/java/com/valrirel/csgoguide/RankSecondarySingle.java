package com.valrirel.csgoguide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * A rank row with a second text; both texts are HTML.
 */
public class RankSecondarySingle extends RankSingle {

	public RankSecondarySingle(Context context) {
		super(context, R.layout.single_rank_secondary);
	}

	@SuppressWarnings("deprecation")
	public void init(Drawable drawable, String name, String requiredExp) {
		init(drawable, Html.fromHtml(name));
		((TextView) findViewById(R.id.exp)).setText(Html.fromHtml(requiredExp));
	}
}
