/*
 * Entry screen for choosing a side. onCreate passes the activity to AppRater.app_launched and
 * gives both buttons pressed-state backgrounds. Each button then opens WeaponCategory with an int
 * "side" extra: 2 from openCTWeapons and 3 from openTWeapons.
 */
package com.valrirel.csgoguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class WeaponsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_weapons);
		
		AppRater.app_launched(this);
		
		setButtonImages();
	}
		
	/**
	 * Public with a single View parameter, which is the signature a layout's android:onClick
	 * attribute needs.
	 */
	public void openCTWeapons(View view) {
		Intent intent = new Intent(this, WeaponCategory.class);
		// WeaponCategory reads this value as the side to list.
		intent.putExtra("side", 2);
		startActivity(intent);
		transitionAnimation();
	}

	public void openTWeapons(View view) {
		Intent intent = new Intent(this, WeaponCategory.class);
		intent.putExtra("side", 3);
		startActivity(intent);
		transitionAnimation();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void setButtonImages() {
	
		ImageButtonOnTouchEffect effect = new ImageButtonOnTouchEffect("ct_button_default", "ct_button_pressed", this);
		ImageButton buttonLeft = (ImageButton)this.findViewById(R.id.ctButton);
		buttonLeft.setBackgroundDrawable(effect.createStateListDrawable());
		
		effect = new ImageButtonOnTouchEffect("t_button_default", "t_button_pressed", this);
		ImageButton buttonRight = (ImageButton)this.findViewById(R.id.tButton);
		buttonRight.setBackgroundDrawable(effect.createStateListDrawable());
	}
	
}
