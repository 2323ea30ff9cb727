package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows one grenade row, located by the "nadeID" extra. Empty columns are hidden, and -404 marks
 * missing numbers.
 */
public class SingleNade extends BaseActivity {

    int nadeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_nade);

        //Initialize the ID variable
        Intent previousIntent = getIntent();
        // Falls back to -1 when the extra is missing, and that value is passed to the query
        // unchanged.
        nadeID = previousIntent.getIntExtra("nadeID", -1);

        nadeInfo();
    }

    private void nadeInfo() {
        //Initialize database
        DataBaseHelper mDbHelper = new DataBaseHelper(this);

        //Create database and check if opened correctly
        try {
            // createDataBase must run before openDataBase. An IOException becomes an Error that
            // stops the activity.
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
        Cursor cursor = mDbHelper.getNadeId(nadeID);

        //Get the starting position
        cursor.moveToFirst();

        //Set the title
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(cursor.getString(cursor.getColumnIndex("name")));

        //Set the image
        ImageView image = (ImageView) findViewById(R.id.image);
        // The "image" column is a drawable name. A name with no matching drawable makes
        // getDrawable throw.
        Drawable background = this.getResources().getDrawable(this.getResources()
                .getIdentifier(cursor.getString(cursor.getColumnIndex("image")), "drawable", this.getPackageName()));
        image.setImageDrawable(background);

        //Set alt1 (factoryNewPrice view)
        TextView alt1View = (TextView) findViewById(R.id.factoryNewPrice);
        // alt1 goes into the view whose id is factoryNewPrice.
        alt1View.setText(cursor.getString(cursor.getColumnIndex("alt1")));

        //Fill alt2 if not empty
        String alt2 = cursor.getString(cursor.getColumnIndex("alt2"));
        // Unlike the rows below, this hides the alt2 view itself, not a surrounding row.
        if (alt2 != null) {
            TextView alt2View = (TextView) findViewById(R.id.alt2);
            alt2View.setText(alt2);
        }
        else {
            //Remove the layout of alt2 if hasn't alt2
            findViewById(R.id.alt2).setVisibility(View.GONE);
        }

        //Fill alt3 if not empty
        String alt3 = cursor.getString(cursor.getColumnIndex("alt3"));
        if (alt3 != null) {
            TextView alt3View = (TextView) findViewById(R.id.alt3);
            alt3View.setText(alt3);
        }
        else {
            //Remove the layout of alt3 if hasn't alt3
            findViewById(R.id.alt3).setVisibility(View.GONE);
        }

        //Set the price(fieldTested)
        Integer price = cursor.getInt(cursor.getColumnIndex("price"));
        TextView priceView = (TextView) findViewById(R.id.fieldTestedPrice);
        // A price of 300 shows as "$300".
        priceView.setText(String.format("$%d", price));

        //Set the limit
        TextView limit = (TextView) findViewById(R.id.limit);
        limit.setText(cursor.getString(cursor.getColumnIndex("limit")));

        //Set the movement
        TextView movement = (TextView) findViewById(R.id.movement);
        movement.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("movement"))));

        //Set the ammo1
        TextView ammo_1 = (TextView) findViewById(R.id.ammo1);
        // The count and the string resource are joined with no separator: 2 and xComp give "2"
        // followed directly by the xComp text.
        ammo_1.setText(String.format("%d%s", cursor.getInt(cursor.getColumnIndex("ammo_comp")),
                getString(R.string.xComp)));

        //Set the ammo2
        TextView ammo_2 = (TextView) findViewById(R.id.ammo2);
        ammo_2.setText(String.format("%d%s", cursor.getInt(cursor.getColumnIndex("ammo_casual")),
                getString(R.string.xCasual)));

        //Set the impact(armored)
        TextView impactArmored = (TextView) findViewById(R.id.impact1);
        // An impact1 of "57" shows as "57 (" + armored text + ")".
        impactArmored.setText(String.format("%s (%s)",
                cursor.getString(cursor.getColumnIndex("impact1")), getString(R.string.armored)));

        //Set the impact(unArmored)
        TextView impactUnArmored = (TextView) findViewById(R.id.impact2);
        impactUnArmored.setText(String.format("%s (%s)",
                cursor.getString(cursor.getColumnIndex("impact2")), getString(R.string.unarmored)));

        //Fill explosion if not empty
        String explosion1 = cursor.getString(cursor.getColumnIndex("explosion1"));
        // explosion2 is read only when explosion1 is not NULL, so this one check shows or hides
        // all of row9.
        if (explosion1 != null) {
            TextView explosionView1 = (TextView) findViewById(R.id.explosion1);
            explosionView1.setText(String.format("%s (%s)", explosion1, getString(R.string.armored)));
            TextView explosionView2 = (TextView) findViewById(R.id.explosion2);
            explosionView2.setText(String.format("%s (%s)",
                    cursor.getString(cursor.getColumnIndex("explosion2")),getString(R.string.unarmored)));
        }
        else {
            //Remove the layout of explosion if has no explosion
            findViewById(R.id.row9).setVisibility(View.GONE);
        }

        //Fill flame if not -404 (meaning has flame)
        Integer flame1 = cursor.getInt(cursor.getColumnIndex("flame1"));
        // -404 means no flame. Any other value, including 0, shows row10, and flame2 is then read
        // without its own check. For example, 40 shows "40/" + sec + " " + armored.
        if (flame1 != -404) {
            TextView flameView1 = (TextView) findViewById(R.id.flame1);
            flameView1.setText(String.format("%d/%s %s", flame1, getString(R.string.sec),
                    getString(R.string.armored)));
            TextView flameView2 = (TextView) findViewById(R.id.flame2);
            flameView2.setText(String.format("%d/%s %s", cursor.getInt(cursor.getColumnIndex("flame2")),
                    getString(R.string.sec), getString(R.string.unarmored)));
        } else {
            //Remove the layout of flame if has no flame
            findViewById(R.id.row10).setVisibility(View.GONE);
        }

        //Fill duration if not empty
        String duration = cursor.getString(cursor.getColumnIndex("duration"));
        if (duration != null) {
            TextView durationView = (TextView) findViewById(R.id.duration);
            durationView.setText(duration);
        }
        else {
            //Remove the layout of duration if has no duration
            findViewById(R.id.row11).setVisibility(View.GONE);
        }

        //Set the entity
        String entity = cursor.getString(cursor.getColumnIndex("entity"));
        TextView entityView = (TextView) findViewById(R.id.entity);
        entityView.setText(entity);

        //Set the first usage
        TextView usage1 = (TextView) findViewById(R.id.usage1);
        usage1.setText(cursor.getString(cursor.getColumnIndex("usage1")));

        //Fill second usage if not empty
        String usage2 = cursor.getString(cursor.getColumnIndex("usage2"));
        if (usage2 != null) {
            TextView usage2View = (TextView) findViewById(R.id.usage2);
            usage2View.setText(usage2);
        }
        else {
            //Remove the layout of usage2 if hasn't usage2
            findViewById(R.id.usage2).setVisibility(View.GONE);
        }

        //Fill third usage if not empty
        String usage3 = cursor.getString(cursor.getColumnIndex("usage3"));
        if (usage3 != null) {
            TextView usage3View = (TextView) findViewById(R.id.usage3);
            usage3View.setText(usage3);
        }
        else {
            //Remove the layout of usage3 if hasn't usage3
            findViewById(R.id.usage3).setVisibility(View.GONE);
        }

        //Fill damage if dmg1 is not -404 (meaning has dmg)
        Integer dmg1 = cursor.getInt(cursor.getColumnIndex("dmg1"));
        // -404 means no damage. dmg1 goes into unDMG1 and dmg2 into aDMG1, and dmg2 is read only
        // in this branch.
        if (dmg1 != -404) {
            TextView unArmouredDamage = (TextView) findViewById(R.id.unDMG1);
            unArmouredDamage.setText(Integer.toString(dmg1));

            TextView armouredDamage = (TextView) findViewById(R.id.aDMG1);
            armouredDamage.setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("dmg2"))));
        }
        else {
            //Remove the layout of dmg if it has no damage
            findViewById(R.id.row13).setVisibility(View.GONE);
        }
        
        //Close cursor and db safely after finish
        cursor.close();
        mDbHelper.close();
    }

    //Called when the activity comes back to the foreground
    @Override
    protected void onResume() {
        // Nothing is reloaded on resume.
        super.onResume();

    }
}
