package com.valrirel.csgoguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The language dialog of the settings. A choice is stored as "language" and MainActivity starts
 * anew, so BaseActivity applies the locale.
 */
public class Language {

	private static final String[] codes = { "en", "ru" };

	public static void showLanguageDialog(final MainActivity activity) {
		String[] names = { activity.getString(R.string.english), activity.getString(R.string.russian) };

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.settingsLanguage);
		builder.setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = BaseActivity.sp.edit();
				editor.putString("language", codes[which]);
				editor.commit();

				activity.startActivity(new Intent(activity, MainActivity.class));
				activity.finish();
			}
		});
		builder.show();
	}
}
