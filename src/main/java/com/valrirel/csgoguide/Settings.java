/*
 * Builds and shows a title-less settings dialog over MainActivity, with a status-bar checkbox and
 * buttons for language, about and skins. The checkbox starts from the saved "status_bar" flag,
 * defaulting to false. Each click saves the new state and switches the activity's window between
 * fullscreen and forced non-fullscreen. Each button opens its target and then dismisses this
 * dialog.
 */
package com.valrirel.csgoguide;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

public class Settings {

	public static void showSettingsDialog(final MainActivity context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_settings);
		dialog.show();

		final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkBox1);
		checkBox.setChecked(BaseActivity.sp.getBoolean("status_bar", false));
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = MainActivity.sp.edit();
				editor.putBoolean("status_bar", ((CheckBox) v).isChecked());
				// commit writes synchronously, so the flag is stored before the window flags
				// change.
				editor.commit();

				// Checked keeps the status bar: FORCE_NOT_FULLSCREEN is added and FULLSCREEN
				// cleared. Unchecked does the reverse, so each click leaves just one of the two
				// flags set by this listener.
				if (((CheckBox) v).isChecked()) {
					context.getWindow()
							.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
					context.getWindow()
							.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					context.getWindow()
							.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					context.getWindow()
							.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				}
			}
		});

		final Button selectLanguage = (Button) dialog.findViewById(R.id.language);
		selectLanguage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Language.showLanguageDialog(context);
				dialog.dismiss();
			}
		});

		final Button buttonAbout = (Button) dialog.findViewById(R.id.about);
		buttonAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, InfoActivity.class);
				context.startActivity(intent);
				// The fade pair replaces the default transition into the info activity.
				context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

				dialog.dismiss();
			}
		});

		final Button skinsButton = (Button) dialog.findViewById(R.id.skins);
		skinsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SkinsDialog skinsDialog = new SkinsDialog();
				skinsDialog.showSkinsDialog(context);

				dialog.dismiss();
			}
		});
	}
}
