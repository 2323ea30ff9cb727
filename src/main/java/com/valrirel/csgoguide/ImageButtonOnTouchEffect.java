package com.valrirel.csgoguide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a button background from drawables named in res/drawable: the pressed drawable while the
 * button is pressed, the default one otherwise. Given one name, the pressed state shows that
 * drawable darkened.
 */
public class ImageButtonOnTouchEffect {

	private final String defaultName;
	private final String pressedName;
	private final Context context;

	public ImageButtonOnTouchEffect(String defaultName, String pressedName, Context context) {
		this.defaultName = defaultName;
		this.pressedName = pressedName;
		this.context = context;
	}

	public ImageButtonOnTouchEffect(String name, Context context) {
		this(name, null, context);
	}

	@SuppressWarnings("deprecation")
	public StateListDrawable createStateListDrawable() {
		Drawable pressed;
		if (pressedName != null) {
			pressed = getDrawable(pressedName);
		} else {
			pressed = getDrawable(defaultName).mutate();
			pressed.setColorFilter(Color.argb(128, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
		}
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] {}, getDrawable(defaultName));
		return states;
	}

	@SuppressWarnings("deprecation")
	private Drawable getDrawable(String name) {
		return context.getResources().getDrawable(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
	}
}
