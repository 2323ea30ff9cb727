/*
 * Shows a dialog for picking a currency. The constructors inflate the dialog layout, and
 * `initialize` must then be called to fill and show it. It reads the currency rows from the
 * bundled database and adds one button per row, in the order the mapper returns them. Tapping a
 * button saves that currency code under the "currency" key in MainActivity's shared preferences
 * and closes the dialog.
 */
package com.valrirel.csgoguide.layout;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrirel.csgoguide.CurrencyModelMapper;
import com.valrirel.csgoguide.DataBaseWritableHelper;
import com.valrirel.csgoguide.MainActivity;
import com.valrirel.csgoguide.R;
import com.valrirel.csgoguide.model.ButtonModel;
import com.valrirel.csgoguide.model.CurrencyModel;

import java.io.IOException;

public class CurrencyDialog extends RelativeLayout {
    /**
     * Holds what `inflate` returns. Because the layout is attached to this view, that is this view
     * itself, with the layout's contents as its children.
     */
    View currencyDialog;

    public CurrencyDialog(Context context) {
        super(context);
        setupViewXML();
    }

    public CurrencyDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewXML();
    }

    public CurrencyDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViewXML();
    }

    public CurrencyDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViewXML();
    }

    /**
     * The buttons are added before `setContentView`, so the list is complete when the dialog
     * appears. Each call appends another set of buttons to the same linear layout.
     */
    public void initialize(final MainActivity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildLinearLayout(activity, dialog);
        dialog.setContentView(currencyDialog);
        dialog.show();
    }

    private void setupViewXML() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With `attachToRoot` true, `inflate` adds the layout under `this` and returns `this`, not
        // the layout's own root.
        currencyDialog = inflater.inflate(R.layout.dialog_currency, this, true);
    }

    private void buildLinearLayout(MainActivity activity, Dialog dialog) {
        LinearLayout linearLayout = (LinearLayout) this.currencyDialog.findViewById(R.id.currency_linear_layout);
        CurrencyModel[] currencyModels = getCurrencyModels(activity);
        for (final CurrencyModel currencyModel : currencyModels) {
            linearLayout.addView(createButton(activity, dialog, currencyModel));
        }
    }

    private ButtonModel createButton(final MainActivity activity, final Dialog dialog, final CurrencyModel currencyModel) {
        ButtonModel currencyButton = new ButtonModel(activity);
        // The "%s" format turns the code into a string; a null code becomes "null".
        currencyButton.setButton(String.format("%s", currencyModel.getCode()), 1);
        // The drawable is looked up by name at runtime, and `getIdentifier` returns 0 if the name
        // is not found.
        currencyButton.setBackgroundResource(getResources().getIdentifier("button_settings", "drawable", activity.getPackageName()));

        // Converts 40 dp to pixels using the screen density. For example, a density of 2.0 gives
        // 80 px, and the int cast truncates any fraction.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, activity.getResources().getDisplayMetrics());
        currencyButton.setHeight(px);

        currencyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = MainActivity.sp.edit();
                editor.putString("currency", currencyModel.getCode());
                // `commit` writes synchronously, so anything that reads "currency" after the
                // dismiss sees the new code.
                editor.commit();
                dialog.dismiss();
            }
        });
        return currencyButton;
    }

    private static CurrencyModel[] getCurrencyModels(MainActivity activity) {
        DataBaseWritableHelper dbHelper = openDatabase(activity);

        Cursor cursor = dbHelper.getCurrencies();
        CurrencyModel[] currencyModels = CurrencyModelMapper.MapFromCursor(cursor);

        // The mapper has to read the cursor before the cursor and helper are closed, because the
        // cursor reads from the open database.
        cursor.close();
        dbHelper.close();

        return currencyModels;
    }

    private static DataBaseWritableHelper openDatabase(MainActivity activity) {
        DataBaseWritableHelper dbHelper = new DataBaseWritableHelper(activity);
        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            // Wrapping the exception in an `Error` turns the checked `IOException` into an
            // unchecked failure that nothing in this class catches.
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return dbHelper;
    }

}
