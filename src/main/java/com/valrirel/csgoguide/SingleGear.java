/*
 * Fills a gear detail screen from the database row selected by the "gearID" extra, hiding each row
 * whose data is absent. Text columns mark absence with null and integer columns with -404.
 * gearInfo runs before setKnifeContent because it stores title, which the skins button later
 * passes on. The name "C4" and the id 45 switch extra sections on or off.
 */
package com.valrirel.csgoguide;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class SingleGear extends BaseActivity {

	/**
	 * Row id taken from the intent; -1 when the extra is missing.
	 */
	int gearID;
	/**
	 * The gear name, set in gearInfo and sent as "weaponName" to the knife skins screen.
	 */
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_gear);

		Intent i = getIntent();
		gearID = i.getIntExtra("gearID", -1);

		gearInfo();
		setKnifeContent();
	}

	private void gearInfo() {
		Context context = this;
		DataBaseHelper myDbHelper = new DataBaseHelper(context);

		try {
			// Creation must precede opening. An IOException is turned into an Error that ends the
			// activity.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}

		Cursor gearCursor = myDbHelper.getGearId(gearID);
		// If the id matches no row, moveToFirst returns false and the reads below throw.
		gearCursor.moveToFirst();

		title = gearCursor.getString(gearCursor
				.getColumnIndex("name"));
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(title);
		// The three bomb rows stay visible only for gear named exactly "C4"; the match is
		// case-sensitive.
		if (!title.equals("C4")) {
			findViewById(R.id.bomb1).setVisibility(View.GONE);
			findViewById(R.id.bomb2).setVisibility(View.GONE);
			findViewById(R.id.bomb3).setVisibility(View.GONE);
		}

		String imageName = gearCursor.getString(gearCursor
				.getColumnIndex("image"));
		ImageView image = (ImageView) findViewById(R.id.image);
		Drawable dr = getResources().getDrawable(getResources().getIdentifier(imageName, "drawable", getPackageName()));
		image.setImageDrawable(dr);

		String alt1 = gearCursor.getString(gearCursor.getColumnIndex("alt1"));
		// A null alt1 hides both its row and l2.
		if (alt1 != null) {
			TextView alt1Text = (TextView) findViewById(R.id.factoryNewPrice);
			alt1Text.setText(alt1);
		} else {
			findViewById(R.id.row1).setVisibility(View.GONE);
			findViewById(R.id.l2).setVisibility(View.GONE);
		}

		String carrying = gearCursor.getString(gearCursor.getColumnIndex("alt2"));
		if (carrying == null) {
			findViewById(R.id.rowX).setVisibility(View.GONE);
		} else {
			TextView carry = (TextView) findViewById(R.id.alt2);
			carry.setText(carrying);
		}

		Integer price = gearCursor.getInt(gearCursor
				.getColumnIndex("price"));
		// -404 marks a missing value. Otherwise the price is shown in dollars, e.g. 300 becomes
		// "$300".
		if (price == -404) {
			findViewById(R.id.row2).setVisibility(View.GONE);
		} else {
			TextView weaponPriceText = (TextView) findViewById(R.id.fieldTestedPrice);
			weaponPriceText.setText(String.format("$%d", price));
		}

		Integer movement = gearCursor.getInt(gearCursor.getColumnIndex("movement"));
		if (movement == -404) {
			findViewById(R.id.row3).setVisibility(View.GONE);
		} else {
			TextView movementText = (TextView) findViewById(R.id.movement);
			movementText.setText(Integer.toString(movement));
		}

		Integer killCompetitive = gearCursor.getInt(gearCursor
				.getColumnIndex("kill_competitive"));
		// kill_competitive alone decides whether the reward rows show. kill_casual is read only in
		// the else branch and shown with the localized label, e.g. "$300 (casual)".
		if (killCompetitive == -404) {
			findViewById(R.id.row4).setVisibility(View.GONE);
		} else {
			Integer killCasual = gearCursor
					.getInt(gearCursor.getColumnIndex("kill_casual"));
			TextView killCasualText = (TextView) findViewById(R.id.killCasual);
			killCasualText.setText(String.format("$%d (%s)", killCasual, this.getString(R.string.casual)));
			TextView KillCompetitiveText = (TextView) findViewById(R.id.killComp);
			KillCompetitiveText.setText(String.format("$%d (%s)", killCompetitive, this.getString(R.string.competitive)));
		}

		Integer damage = gearCursor.getInt(gearCursor
				.getColumnIndex("damage"));
		if (damage == -404) {
			findViewById(R.id.row5).setVisibility(View.GONE);
		} else {
			TextView damageText = (TextView) findViewById(R.id.damage);
			// Shown as a lower bound, e.g. 33 becomes "33+".
			damageText.setText(String.format("%d+", damage));
		}

		String name = gearCursor.getString(gearCursor
				.getColumnIndex("name"));
		// For C4 the damage row is forced visible and its text replaced with the upto500 string,
		// overriding the -404 check above.
		if (name.equals("C4")) {
			findViewById(R.id.row5).setVisibility(View.VISIBLE);
			String damageCO = this.getString(R.string.upto500);
			TextView damageText = (TextView) findViewById(R.id.damage);
			damageText.setText(damageCO);
		}

		Integer limit = gearCursor.getInt(gearCursor
				.getColumnIndex("limit"));
		if (limit == -404) {
			findViewById(R.id.row6).setVisibility(View.GONE);
		} else {
			TextView limitText = (TextView) findViewById(R.id.limit);
			limitText.setText(Integer.toString(limit));
		}

		String entityCO = gearCursor.getString(gearCursor.getColumnIndex("entity"));
		TextView entityView = (TextView) findViewById(R.id.entity);
		// entity is set with no null check, unlike entity2 below.
		entityView.setText(entityCO);

		String entity2 = gearCursor.getString(gearCursor.getColumnIndex("entity2"));
		if(entity2 == null){
			findViewById(R.id.entity2).setVisibility(View.GONE);
		}
		else{
			TextView entityView2 = (TextView) findViewById(R.id.entity2);
			entityView2.setText(entity2);
		}

		String usage1 = gearCursor.getString(gearCursor.getColumnIndex("usage1"));
		// A null usage1 hides the whole usage section, usage2 included. A null usage2 alone hides
		// only its own line.
		if (usage1 == null) {
			findViewById(R.id.l7).setVisibility(View.GONE);
			findViewById(R.id.usagestring).setVisibility(View.GONE);
			findViewById(R.id.usage1).setVisibility(View.GONE);
			findViewById(R.id.usage2).setVisibility(View.GONE);
		} else {
			TextView usageView1 = (TextView) findViewById(R.id.usage1);
			usageView1.setText(usage1);
		}
		String usage2 = gearCursor.getString(gearCursor.getColumnIndex("usage2"));
		if (usage2 == null) {
			findViewById(R.id.usage2).setVisibility(View.GONE);
		} else {
			TextView usageView2 = (TextView) findViewById(R.id.usage2);
			usageView2.setText(usage2);
		}

		gearCursor.close();
		myDbHelper.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setKnifeContent() {
		// Id 45 selects the knife layout: the skins button gets its image and click handler, and
		// the slash and stab titles get their labels. Every other id hides the skins button and
		// the knife-only rows, including firing mode and rate of fire.
		if (gearID == 45) {
			setImageButton();
			openSkins();

			((TextView) findViewById(R.id.slashDamageTitle)).setText(String.format("(%s)", this.getString(R.string.slash)));
			((TextView) findViewById(R.id.stabDamageTitle)).setText(String.format("(%s)", this.getString(R.string.stab)));

		} else {
			findViewById(R.id.skinsButton).setVisibility(View.GONE);
			findViewById(R.id.slashDamageRow).setVisibility(View.GONE);
			findViewById(R.id.stabDamageRow).setVisibility(View.GONE);
			findViewById(R.id.firingMode).setVisibility(View.GONE);
			findViewById(R.id.rateOfFire).setVisibility(View.GONE);
		}
	}

	private void openSkins() {
		ImageButton skinsButton = (ImageButton) findViewById(R.id.skinsButton);
		skinsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the gear id and the name read in gearInfo to the knife skins list, then
				// calls transitionAnimation.
				Intent skinsPage = new Intent(SingleGear.this, KnifeSkinsListActivity.class);
				skinsPage.putExtra("id", gearID);
				skinsPage.putExtra("weaponName", title);
				startActivity(skinsPage);
				transitionAnimation();
			}
		});

	}

	@SuppressWarnings("deprecation")
	private void setImageButton() {
		// The background is a state-list drawable built from the "skin_button" resource name.
		ImageButtonOnTouchEffect imageButtonOnTouchEffect = new ImageButtonOnTouchEffect(
				"skin_button", this);
		ImageButton skinsButton = (ImageButton) findViewById(R.id.skinsButton);
		skinsButton.setBackgroundDrawable(imageButtonOnTouchEffect
				.createStateListDrawable());
	}
}
