package com.valrirel.csgoguide;

import android.os.Bundle;

/**
 * The about screen: title, app name, version and a short text, all from strings.
 */
public class InfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}
}
