/*
 * Shows one grenade lineup chosen by intent extras: onCreate reads the map name, two ids and a
 * type code, and the type code selects one of three loaders. Each loader opens DataBaseHelper,
 * reads the first row of its query, fills the titles, the images and an optional description, then
 * closes the cursor and the helper. The loaders differ in the query they run, the title string
 * they use and whether the extra field is shown. When the activity pauses it finishes itself and
 * walks the view tree to clear every ImageView.
 */
package com.valrirel.csgoguide;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class SingleSpot extends BaseActivity {
    String map;
    /**
     * uniqueID and singleID are passed together to each query; all three ints default to -1 when
     * their extra is absent.
     */
    int uniqueID, which, singleID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_spot);
        //intent
        map = getIntent().getStringExtra("map");
        uniqueID = getIntent().getIntExtra("uniqueID", -1);
        singleID = getIntent().getIntExtra("singleSpot", -1);
        which = getIntent().getIntExtra("which", -1);
        // Type codes are 1 smoke, 2 flashbang and 3 molotov; any other value, including -1 for a
        // missing extra, runs no loader and leaves the layout unfilled.
        switch (which) {
            case 1:
                SingleSmoke();
                break;
            case 2:
                SingleFlashbang();
                break;
            case 3:
                SingleMolotov();
                break;
        }
    }

    private void SingleSmoke() {
        DataBaseHelper db_helper = new DataBaseHelper(this);
        try {
            // createDataBase must run before openDataBase; a failed create becomes an Error that
            // nothing here catches, so the activity stops instead of showing an empty screen.
            db_helper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            db_helper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Cursor cursor = db_helper.getSingleSmoke(uniqueID, singleID);
        // Only the first row is read, so the query must return at least one row for the column
        // reads below to succeed.
        cursor.moveToFirst();

        // image4 and text are read up front because either may be null, and that decides whether
        // their views are hidden.
        String image4 = cursor.getString(cursor.getColumnIndex("image4"));
        String text = cursor.getString(cursor.getColumnIndex("text"));

        ((TextView) findViewById(R.id.title)).setText(String.format("%s %s", map, getString(R.string.smokes)));
        ((TextView) findViewById(R.id.title2)).setText(cursor.getString(cursor.getColumnIndex("name")));

        // The smoke screen has no extra field, so its view is removed from the layout and takes no
        // space.
        findViewById(R.id.extra).setVisibility(View.GONE);

        ((ImageView) findViewById(R.id.image1)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image1")), "drawable", getPackageName())));
        ((ImageView) findViewById(R.id.image2)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image2")), "drawable", getPackageName())));
        ((ImageView) findViewById(R.id.image3)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image3")), "drawable", getPackageName())));
        // Each image column holds a drawable name that getIdentifier resolves in this package;
        // image1 to image3 are always loaded, while a null image4 hides its view.
        if (image4 == null) findViewById(R.id.image4).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.image4)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image4")), "drawable", getPackageName())));

        if (text == null) findViewById(R.id.text).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.text)).setText(text);

         // Text size follows length: 40 characters gives 12.3sp and 20 gives 14.3sp; null text
         // gives len 0, so the layout size is kept, and an empty string is shown at that size too.
         int len = 0; if (text!=null) len = text.length();
        if (len > 35 && len != 0)
             ((TextView) findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.3f);
         else if (len != 0)
             ((TextView) findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.3f);


        // The cursor is closed before the helper that produced it, once every value has been
        // copied into views.
        cursor.close();
        db_helper.close();
    }

    /**
     * Follows the same steps as SingleSmoke, and also sets the flashed label and shows the extra
     * field when its column is non-null.
     */
    private void SingleFlashbang() {
        DataBaseHelper db_helper = new DataBaseHelper(this);
        try {
            db_helper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            db_helper.openDataBase();
        } catch (SQLException sqle) {
            throw (sqle);
        }

        Cursor cursor = db_helper.getSingleFlashbang(uniqueID, singleID);
        cursor.moveToFirst();


        String text = cursor.getString(cursor.getColumnIndex("text"));
        String extra = cursor.getString(cursor.getColumnIndex("extra"));

        ((TextView) findViewById(R.id.title)).setText(String.format("%s %s", map, getString(R.string.flashbangs)));
        ((TextView) findViewById(R.id.title2)).setText(cursor.getString(cursor.getColumnIndex("name")));
        ((TextView) findViewById(R.id.flashed)).setText(getString(R.string.flashed));

        ((ImageView) findViewById(R.id.image1)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image1")), "drawable", getPackageName())));
        ((ImageView) findViewById(R.id.image2)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image2")), "drawable", getPackageName())));
        ((ImageView) findViewById(R.id.image3)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image3")), "drawable", getPackageName())));

        // When extra is set, both extra and text are written here; the text check below still
        // runs, so a row with extra but null text ends with the text view hidden.
        if (extra == null) {
            findViewById(R.id.extra).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.extra)).setText(extra);
            ((TextView) findViewById(R.id.text)).setText(text);
        }
        if (text == null) findViewById(R.id.text).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.text)).setText(text);


        int len = 0; if(text!=null) len = text.length();
        if (len > 35 && len !=0)
            ((TextView) findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12.3f);
        else if (len != 0)
            ((TextView) findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14.3f);


        cursor.close();
        db_helper.close();
    }

    /**
     * Follows the same steps as SingleSmoke without a fourth image and with the molotov title.
     */
    private void SingleMolotov() {
        DataBaseHelper db_helper = new DataBaseHelper(this);
        try {
            db_helper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            db_helper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Cursor cursor = db_helper.getSingleMolotov(uniqueID, singleID);
        cursor.moveToFirst();

        String text = cursor.getString(cursor.getColumnIndex("text"));

        ((TextView) findViewById(R.id.title)).setText(String.format("%s %s", map, getString(R.string.molotovs)));
        ((TextView) findViewById(R.id.title2)).setText(cursor.getString(cursor.getColumnIndex("name")));

        // The molotov screen has no extra field, so its view is removed from the layout.
        findViewById(R.id.extra).setVisibility(View.GONE);

        ((ImageView) findViewById(R.id.image1)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image1")), "drawable", getPackageName())));
        ((ImageView) findViewById(R.id.image2)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image2")), "drawable", getPackageName())));
        ((ImageView) findViewById(R.id.image3)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image3")), "drawable", getPackageName())));

        if (text == null) findViewById(R.id.text).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.text)).setText(text);

        int len = 0;  if(text!=null) len = text.length();
        if (len > 35 && len != 0)
            ((TextView) findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12.3f);
        else if (len != 0)
            ((TextView) findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14.3f);

        cursor.close();
        db_helper.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // finish makes the activity end as soon as it leaves the foreground, so it is never
        // resumed; the images are cleared afterwards, starting from the content root.
        finish();
        freeResources((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Depth-first walk over the view tree: each ImageView has its drawable and its resource
     * cleared, and each ViewGroup is descended into; the two clears swallow exceptions separately,
     * so one failing view does not stop the walk.
     */
    private void freeResources(ViewGroup view) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = view.getChildAt(i);
            if (childView instanceof ImageView) {
                try {
                    ((ImageView) childView).setImageDrawable(null);
                } catch (Exception ignored) {}
                try {
                    ((ImageView) childView).setImageResource(0);

                } catch (Exception ignored) {}
            }
            if (childView instanceof ViewGroup) {
                freeResources((ViewGroup) childView);
            }
        }
    }
}
