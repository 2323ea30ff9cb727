/*
 * Extends the Android Button so each button also carries a name and an integer id; setButton
 * stores both and shows the name in upper case, while the buttonName field keeps the name in its
 * original case.
 */
package com.valrirel.csgoguide.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonModel extends Button {

    public String buttonName;
    public int uniqueId;

    public ButtonModel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonModel(Context context) {
        super(context);
    }

    public ButtonModel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonModel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null name throws NullPointerException at toUpperCase, after both fields have already been
     * assigned.
     */
    public void setButton(String buttonName, int uniqueId) {
        this.buttonName = buttonName;
        this.uniqueId = uniqueId;

        setText(buttonName.toUpperCase());
    }
}
