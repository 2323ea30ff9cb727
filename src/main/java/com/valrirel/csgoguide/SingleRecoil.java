package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one recoil pattern or compensation GIF from assets in a WebView, sized to the GIF's own
 * dimensions.
 */
public class SingleRecoil extends BaseActivity {

    int ID;
    int which;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_recoil);

		//Get the ID number of the chose
		Intent previousIntent = getIntent();
		ID = previousIntent.getIntExtra("ID", -1);
		// which selects the column: 1 recoil_path1, 2 compensation_path1, 3 recoil_path2, 4
		// compensation_path2. Any other value leaves patternPath null and loads nothing.
		which = previousIntent.getIntExtra("which", -1);

        //load the recoil pattern or compensation
        loadRecoil();
		
	}

    private void loadRecoil() {
        //Initialize database
        DataBaseHelper mDbHelper = new DataBaseHelper(this);

        //Create database and check if opened correctly
        try {
            mDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            mDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        //Initialize the cursor
        Cursor cursor = mDbHelper.getWeaponId(ID);

        //move cursor to initial position
        cursor.moveToFirst();

        //Set title
        if (which == 1 || which == 3) {
            // Odd values (1, 3) are patterns, and every other value gets the compensation title.
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(getString(R.string.pattern));
        } else {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(getString(R.string.compensation));
        }

        //Add the gif pattern
        final WebView webview = (WebView) findViewById(R.id.webView);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The GIF is always read from assets again, never from the WebView cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        /* resize the WebView's height and width dynamically so that
         * users can look the whole txt of the recoil pattern or compensation
         */

        //Display metrics variable
        float scale = this.getResources().getDisplayMetrics().density;

        //The string of recoil pattern or compensation
        String patternPath = null;

        //Use asset instead internet to load the pattern
        if (which == 1) {
            patternPath = String.format("rPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("recoil_path1")));
        } else if (which == 2) {
            patternPath = String.format("cPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("compensation_path1")));
        } else if (which == 3) {
            patternPath = String.format("rPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("recoil_path2")));
        } else if (which == 4) {
            patternPath = String.format("cPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("compensation_path2")));
        }

        //Get certain the image width and height from assets folder
        int[] imageArray = getImageSizeFormAssets(patternPath);

        //To get the layout parameter of webview
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webview.getLayoutParams();

        //set the width
        int widthFinal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageArray[0],
                getResources().getDisplayMetrics());

        // The GIF's pixel size is treated as dp. A 200 px wide GIF at density 2.0 becomes 400 px.
        params.width = widthFinal;

        //set the height
        int heightFinal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageArray[1],
                getResources().getDisplayMetrics());

        params.height = heightFinal;

        //set the parameters of webview
        webview.setLayoutParams(params);

        //load the animated Gif
        if (which == 1) {
            webview.loadUrl(String.format("file:///android_asset/rPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("recoil_path1"))));
        } else if (which == 2) {
            webview.loadUrl(String.format("file:///android_asset/cPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("compensation_path1"))));
        } else if (which == 3) {
            webview.loadUrl(String.format("file:///android_asset/rPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("recoil_path2"))));
        } else if (which == 4) {
            webview.loadUrl(String.format("file:///android_asset/cPatterns/%s.gif",
                    cursor.getString(cursor.getColumnIndex("compensation_path2"))));
        }

        //Close cursor and db safely after finish
        cursor.close();
        mDbHelper.close();
    }

    /**
     * Get the width and height of an image in the assets folder
     *
     * @param path which is path of the asset image
     * @return the width and height in the int array
     */
    private int[] getImageSizeFormAssets(String path) {
        //To return the width and height
        int[] imageWidthAndHeight;

        int height;
        int width;

        //Only decode the bounds, not the whole bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds decoded, decodeStream returns no bitmap and just fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;

        //Get certain the width and height of the image
        try  {
            InputStream stream = getAssets().open(path);

            //To get the height and width
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (IOException e) {
            // A failed open is only logged, and whatever width and height the options already hold
            // are returned.
            e.printStackTrace();
        }

        //set the height and width into array one by one
        width = options.outWidth;

        height = options.outHeight;

        // Index 0 is the width and index 1 the height, which is how loadRecoil reads them.
        imageWidthAndHeight = new int[] {width, height};

        return imageWidthAndHeight;
    }
	
	//Called when the activity comes back to the foreground
	@Override
	protected void onResume() {
		// Nothing is reloaded on resume.
		super.onResume();

    }
}
