/*
 * Shows a dialog without a title using the skins settings layout. Tapping its currency button
 * opens CurrencyDialog for the same activity and closes this dialog.
 */
package com.valrirel.csgoguide;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.valrirel.csgoguide.layout.CurrencyDialog;

/**
 * The skins settings dialog; its currency button opens the currency choice.
 */
public class SkinsDialog {

	public void showSkinsDialog(final MainActivity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_skins);
		dialog.show();

		// The button is looked up in the dialog's own content set above, not in the activity's
		// layout.
		final Button currencyButton = (Button) dialog.findViewById(R.id.currency);
		currencyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CurrencyDialog(activity).initialize(activity);

				// Closing after the currency dialog is started leaves only the currency choice
				// open.
				dialog.dismiss();
			}
		});
	}
}
