/*
 * Builds a compound view by inflating an image-and-text layout into itself, then fills both
 * children through init. Every constructor inflates right after the superclass call, so the child
 * views already exist by the time any caller reaches init.
 */
package com.valrirel.csgoguide.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrirel.csgoguide.R;

public class ServiceMedalSingle extends RelativeLayout {

    public ServiceMedalSingle(Context context) {
        super(context);
        setupXmlView();
    }

    public ServiceMedalSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupXmlView();
    }

    public ServiceMedalSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupXmlView();
    }

    public ServiceMedalSingle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupXmlView();
    }

    /**
     * Passing this as the root with attach set to true adds the inflated children directly under
     * this RelativeLayout, which is why init can find them with findViewById on this.
     */
    private void setupXmlView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.single_service_medal, this, true);
    }

    /**
     * The drawable goes to the view with id image and the text to the view with id text; each
     * lookup is cast to the expected widget type.
     */
    public void init(Drawable drawable, String text) {
        ((ImageView) this.findViewById(R.id.image)).setImageDrawable(drawable);
        ((TextView) this.findViewById(R.id.text)).setText(text);

    }
}
