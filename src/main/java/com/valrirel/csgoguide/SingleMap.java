package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows one map row from the database, located by the "uniqueID" extra, and hides every row,
 * button or icon whose column is empty.
 */
public class SingleMap extends BaseActivity {

    int uniqueID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_map);

        //Initialize variables
        Intent previousIntent = getIntent();
        // Falls back to -1 when the extra is missing, and that value is passed to the query
        // unchanged.
        uniqueID = previousIntent.getIntExtra("uniqueID", -1);

        // loadMap hides unused grenade buttons first; setImageButtons still gives them
        // backgrounds, but GONE views stay hidden.
        loadMap();
        setImageButtons();
    }

    private void loadMap() {
        //Initialize database
        DataBaseHelper mDbHelper = new DataBaseHelper(this);

        //Create database and check if opened correctly
        try {
            // createDataBase must run before openDataBase. The IOException becomes an Error, so
            // ordinary Exception handlers won't catch it and the activity stops.
            mDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            mDbHelper.openDataBase();
        } catch(SQLException sqle) {
            throw sqle;
        }

        //Initialize the cursor
        Cursor cursor = mDbHelper.getSingleMap(uniqueID);

        //Get the starting position
        cursor.moveToFirst();

        // Kept final so the grenade click listeners below can send it as the "map" extra after the
        // cursor is closed.
        final String map = cursor.getString(cursor.getColumnIndex("name"));

        //Set the title
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(cursor.getString(cursor.getColumnIndex("name")));

        //Set the image
        ImageView image = (ImageView) findViewById(R.id.image);
        // The "image" column holds a drawable resource name, not an id. If no drawable has that
        // name, getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
        Drawable background = this.getResources().getDrawable(this.getResources()
                .getIdentifier(cursor.getString(cursor.getColumnIndex("image")), "drawable", this.getPackageName()));
        image.setImageDrawable(background);

        //Set the creator1
        TextView creator1 = (TextView) findViewById(R.id.creator1);
        creator1.setText(cursor.getString(cursor.getColumnIndex("creator1")));

        //Fill creator2 if not empty
        String creator2 = cursor.getString(cursor.getColumnIndex("creator2"));

        // Only SQL NULL hides the row. An empty string still shows row2 with blank text.
        if (creator2 != null) {
            TextView creator_2nd = (TextView) findViewById(R.id.creator2);
            creator_2nd.setText(creator2);
        } else {
            //Remove the layout of creator2 if hasn't creator2
            View row2 = findViewById(R.id.row2);
            row2.setVisibility(View.GONE);
        }

        //Fill creator3 if not empty
        String creator3 = cursor.getString(cursor.getColumnIndex("creator3"));

        if (creator3 != null) {
            TextView creator_3nd = (TextView) findViewById(R.id.creator3);
            creator_3nd.setText(creator3);
        } else {
            //Remove the layout of creator3 if hasn't creator3
            View row3 = findViewById(R.id.row3);
            row3.setVisibility(View.GONE);
        }

        //Fill creator4 if not empty
        String creator4 = cursor.getString(cursor.getColumnIndex("creator4"));

        if (creator4 != null) {
            TextView creator_4nd = (TextView) findViewById(R.id.creator4);
            creator_4nd.setText(creator4);
        } else {
            //Remove the layout of creator4 if hasn't creator4
            View row4 = findViewById(R.id.row4);
            row4.setVisibility(View.GONE);
        }

        //Set the category
        TextView group = (TextView) findViewById(R.id.group);
        group.setText(cursor.getString(cursor.getColumnIndex("group")));

        //Fill scenario if not empty
        String scenario = cursor.getString(cursor.getColumnIndex("scenario"));

        if (scenario != null) {
            TextView scenarioView = (TextView) findViewById(R.id.scenario);
            scenarioView.setText(scenario);
        } else {
            //Remove the layout of scenario if hasn't scenario
            View row6 = findViewById(R.id.row6);
            row6.setVisibility(View.GONE);
        }

		//Set CT team
		TextView ctTeam = (TextView) findViewById(R.id.ctteam);
		ctTeam.setText(cursor.getString(cursor.getColumnIndex("ct-team")));

		//Set T team
		TextView tTeam = (TextView) findViewById(R.id.tteam);
		tTeam.setText(cursor.getString(cursor.getColumnIndex("t-team")));
		
		//Fill advantage if not empty
		String advantage = cursor.getString(cursor.getColumnIndex("advantage"));
		
		if (advantage != null) {
            TextView advantageView = (TextView) findViewById(R.id.advantage);
            advantageView.setText(advantage);
		} else {
			//Remove the layout of advantage if hasn't advantage
			View row9 = findViewById(R.id.row9);
			row9.setVisibility(View.GONE);
		}

		//Set the entity
		TextView entity = (TextView) findViewById(R.id.entity);
		entity.setText(cursor.getString(cursor.getColumnIndex("entity")));
		
		//Set the click event for Button(callouts)
		String callouts = cursor.getString(cursor.getColumnIndex("callouts"));
		
		// A NULL callouts column hides the button, so no listener is ever attached to it.
		if (callouts != null) {
			Button callOuts = (Button) findViewById(R.id.callouts);
			callOuts.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// SingleCallout receives the id under the key "ID", not "uniqueID".
					Intent intent = new Intent(SingleMap.this, SingleCallout.class);

					//send the uniqueID to the new activity of single call out
					intent.putExtra("ID", uniqueID);
					
					//Open the singleCallout activity
					startActivity(intent);
                    transitionAnimation();
				}
				
			});
			
		} else {
			//Remove the Button of callouts if there is no callouts
			findViewById(R.id.callouts).setVisibility(View.GONE);
		}
		
		//Set the click event for ImageButton(smoke)
		Integer smoke = cursor.getInt(cursor.getColumnIndex("smoke"));
		
		// A stored 0 hides the smoke button. The other grenade columns follow the same rule.
		if (smoke != 0) {
			ImageButton smokeView = (ImageButton) findViewById(R.id.smoke);
			smokeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// "which" tells SpotsList which grenade list to show: 1 smoke, 2 flashbang, 3
					// molotov. The flashbang and molotov listeners must keep 2 and 3.
					Intent intent = new Intent(SingleMap.this, SpotsList.class);
					//send the uniqueID to the new activity of spotslist
					intent.putExtra("ID",uniqueID);
					//Which of the heading is for the list?
					intent.putExtra("which", 1);
					//the name of the map
					intent.putExtra("map",map);
					//Open the spotsList activity
					startActivity(intent);
                    transitionAnimation();
				}
			});
		} else {
			//Remove the ImageButton of smoke if there is no smoke
			findViewById(R.id.smoke).setVisibility(View.GONE);
		}
		
		//Set the click event for ImageButton(flash)
		Integer flash = cursor.getInt(cursor.getColumnIndex("flashbang"));
		
		if (flash != 0) {
			ImageButton grenade_2 = (ImageButton) findViewById(R.id.flashbang);
			grenade_2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SingleMap.this, SpotsList.class);
					//send the uniqueID to the new activity of spotslist
					intent.putExtra("ID",uniqueID);
					//Which of the heading is for the list?
					intent.putExtra("which", 2);
					//the name of the map
					intent.putExtra("map",map);
					//Open the spotsList activity
					startActivity(intent);
                    transitionAnimation();
				}
			});
		} else {
			//Remove the ImageButton of flashbang if there is no flashbang
			findViewById(R.id.flashbang).setVisibility(View.GONE);
		}



		//Set the click event for ImageButton(molotov)
		Integer molotov = cursor.getInt(cursor.getColumnIndex("molotov"));
		
		if (molotov != 0) {
			ImageButton grenade_3 = (ImageButton) findViewById(R.id.molotov);
			grenade_3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SingleMap.this, SpotsList.class);
					//send the uniqueID to the new activity of spotslist
					intent.putExtra("ID",uniqueID);
					//Which of the heading is for the list?
					intent.putExtra("which", 3);
					//the name of the map
					intent.putExtra("map",map);
					//Open the spotsList activity
					startActivity(intent);
                    transitionAnimation();
				}
			});
		} else {
			//Remove the ImageButton of molotov if there is no molotov
			findViewById(R.id.molotov).setVisibility(View.GONE);
		}

        // Close database and cursor after finish
        cursor.close();
        // Closing here is fine: the listeners capture only uniqueID and map, never the cursor.
        mDbHelper.close();

	} 
	
	//Called when the activity comes back to the foreground
	@Override
	protected void onResume() {
		// Nothing is reloaded on resume; the screen keeps what onCreate filled in.
		super.onResume();

	}

    /**
     * Set the pressed/default backgrounds of the grenade image buttons
     */
    private void setImageButtons() {
        //smoke
        ImageButtonOnTouchEffect smokeEffect
                = new ImageButtonOnTouchEffect("smoke_icon_default", "smoke_icon_pressed", this);

        // Runs after loadMap, so hidden buttons also get a background, which only shows if the
        // button is made visible again.
        ImageButton smoke = (ImageButton) findViewById(R.id.smoke);
        smoke.setBackgroundDrawable(smokeEffect.createStateListDrawable());

        //flashbang
        ImageButtonOnTouchEffect flashEffect
                = new ImageButtonOnTouchEffect("flash_icon_default", "flash_icon_pressed", this);

        ImageButton flash = (ImageButton) findViewById(R.id.flashbang);
        flash.setBackgroundDrawable(flashEffect.createStateListDrawable());

        //molotov
        ImageButtonOnTouchEffect molotovEffect
                = new ImageButtonOnTouchEffect("molotov_icon_default", "molotov_icon_pressed", this);

        ImageButton molotov = (ImageButton) findViewById(R.id.molotov);
        molotov.setBackgroundDrawable(molotovEffect.createStateListDrawable());
    }
}
