/*
 * Shows the full stat sheet for one weapon whose id arrives as an intent extra. onCreate runs
 * weaponInfo, which reads the weapon's row and fills or hides each stat row, then openSkins and
 * setImageButton wire up the skins button. weaponInfo also sets weaponName, which the skins click
 * handler reads later, so the info load has to come first. The recoil buttons open SingleRecoil
 * with the weapon id and a code from 1 to 4 for two patterns and two compensations.
 */
package com.valrirel.csgoguide;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class SingleWeapon extends BaseActivity {

    /**
     * Set to -1 when the extra is missing; every click handler below captures this value.
     */
    private int weaponID;
    /**
     * Filled from the name column in weaponInfo; it also selects the labels for the second pair of
     * recoil buttons.
     */
    private String weaponName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_weapon);
        //intent
        weaponID = getIntent().getIntExtra("weaponID",-1);

        //functions
        weaponInfo();
        // openSkins only attaches a listener, so weaponName is already set by the time a click can
        // read it.
        openSkins();
        setImageButton();
    }


    private void weaponInfo() {
        DataBaseHelper db_helper = new DataBaseHelper(this);
        try {
            // createDataBase must run before openDataBase; a failed create becomes an uncaught
            // Error.
            db_helper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            db_helper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        Cursor cursor = db_helper.getWeaponId(weaponID);
        // Only the first row is read, so the query for weaponID must return at least one row.
        cursor.moveToFirst();

        //define weaponName
        weaponName = cursor.getString(cursor.getColumnIndex("name"));
        //import values from database
        ((TextView) findViewById(R.id.title)).setText(weaponName);
        ((ImageView) findViewById(R.id.image)).setImageDrawable(getResources().getDrawable(getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("image")), "drawable", getPackageName())));

        //rows and views
        String alt2 = cursor.getString(cursor.getColumnIndex("alt2"));
        // A null text column hides its whole table row rather than leaving an empty cell; row4,
        // row11, row20 and row21 below follow the same rule.
        if (alt2 == null) findViewById(R.id.row2).setVisibility(View.GONE);
        else
            ((TextView) findViewById(R.id.alt2)).setText(alt2);

        String alt1 = cursor.getString(cursor.getColumnIndex("alt1"));
        // A null alt1 hides both row1 and the l2 view.
        if (alt1 == null) {
            findViewById(R.id.row1).setVisibility(View.GONE);
            findViewById(R.id.l2).setVisibility(View.GONE);
        } else ((TextView) findViewById(R.id.factoryNewPrice)).setText(alt1);

        ((TextView) findViewById(R.id.minimalWearText)).setText(cursor.getString(cursor.getColumnIndex("origin1")));
        String origin2 = cursor.getString(cursor.getColumnIndex("origin2"));
        if (origin2 == null) findViewById(R.id.row4).setVisibility(View.GONE);
        else
            ((TextView) findViewById(R.id.origin2)).setText(origin2);
        ((TextView) findViewById(R.id.fieldTestedPrice)).setText(String.format("$%d", cursor.getInt(cursor.getColumnIndex("price"))));
        // A value of -404 hides the scoped movement view; 180 is shown as a bare number; any other
        // value gets the scoped label, so 220 becomes "220 (" plus the localized scoped word plus
        // ")".
        Integer movement_scoped = cursor.getInt(cursor.getColumnIndex("move_scoped"));
        if (movement_scoped == -404) findViewById(R.id.movement2).setVisibility(View.GONE);
        else if (movement_scoped == 180)
            ((TextView) findViewById(R.id.movement2)).setText(String.format("%d",movement_scoped));
        else
            ((TextView) findViewById(R.id.movement2)).setText(String.format("%d (%s)", movement_scoped, getString(R.string.scoped)));

        ((TextView) findViewById(R.id.wellWornPrice)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("movement"))));
        ((TextView) findViewById(R.id.battleScarredText)).setText(cursor.getString(cursor.getColumnIndex("reload")));
        ((TextView) findViewById(R.id.magazine)).setText(String.format("%d / %d", cursor.getInt(cursor.getColumnIndex("magazine1")), cursor.getInt(cursor.getColumnIndex("magazine2"))));
        //firemodes
        String firemode2 = cursor.getString(cursor.getColumnIndex("firemode2"));
        if (firemode2 == null) findViewById(R.id.row11).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.firemode2)).setText(firemode2);
        ((TextView) findViewById(R.id.firemode1)).setText(cursor.getString(cursor.getColumnIndex("firemode1")));

        // Four cases: -404 hides row13 and shows only firerate1 in rpm; 429 marks firerate2 as
        // scoped; 150 shows both rates without labels; any other value marks firerate1 as auto and
        // firerate2 as burst.
        Integer firerate2 = cursor.getInt(cursor.getColumnIndex("firerate2"));
        if (firerate2 == -404) {
            findViewById(R.id.row13).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.firerate1)).setText(String.format("%d %s", cursor.getInt(cursor.getColumnIndex("firerate1")),getString(R.string.rpm)));
        } else if (firerate2 == 429) {
            ((TextView) findViewById(R.id.firerate1)).setText(String.format("%d %s", cursor.getInt(cursor.getColumnIndex("firerate1")), getString(R.string.rpm)));
            ((TextView) findViewById(R.id.firerate2)).setText(String.format("%d %s (%s)", cursor.getInt(cursor.getColumnIndex("firerate2")), getString(R.string.rpm), getString(R.string.scoped)));
        } else if (firerate2 == 150) {
            ((TextView) findViewById(R.id.firerate1)).setText(String.format("%d %s", cursor.getInt(cursor.getColumnIndex("firerate1")), getString(R.string.rpm)));
            ((TextView) findViewById(R.id.firerate2)).setText(String.format("%d %s", cursor.getInt(cursor.getColumnIndex("firerate2")), getString(R.string.rpm)));
        } else {
            ((TextView) findViewById(R.id.firerate1)).setText(String.format("%d %s (%s)", cursor.getInt(cursor.getColumnIndex("firerate1")), getString(R.string.rpm), getString(R.string.auto)));
            ((TextView) findViewById(R.id.firerate2)).setText(String.format("%d %s (%s)", cursor.getInt(cursor.getColumnIndex("firerate2")), getString(R.string.rpm), getString(R.string.burst)));
        }
        // The cast to float comes before the division, so 26 and 30 give 86.67 rather than integer
        // 0; the percentage is then truncated, giving "26 / 30 (86%)".
        float recoil = ((float) cursor.getInt(cursor.getColumnIndex("recoil1")) / cursor.getInt(cursor.getColumnIndex("recoil2")) * 100);
        ((TextView) findViewById(R.id.recoil)).setText(String.format("%d / %d (%d%%)", cursor.getInt(cursor.getColumnIndex("recoil1")), cursor.getInt(cursor.getColumnIndex("recoil2")), (int)recoil));

        // Whole values drop their decimals: 98.0 prints "98%", while 77.5 keeps Double's text form
        // and prints "77.5%".
        double armor = cursor.getDouble(cursor.getColumnIndex("armorpen"));
        int armor_int = (int) armor;
        if (armor == armor_int) {
            ((TextView) findViewById(R.id.armorpen)).setText(String.format("%d%%", armor_int));
        } else {
            ((TextView) findViewById(R.id.armorpen)).setText(String.format("%s%%", armor));
        }
        // Uses the same whole-number check as armor: 21.0 prints as 21 followed by the meters
        // string, and 21.5 stays 21.5.
        double range = cursor.getDouble(cursor.getColumnIndex("range"));
        int range_int = (int) range;
        if (range == range_int)
            ((TextView) findViewById(R.id.range)).setText(String.format("%d %s", range_int, getString(R.string.meters)));
        else
            ((TextView) findViewById(R.id.range)).setText(String.format("%s %s", range, getString(R.string.meters)));
        // sp comes from the base class; the language key defaults to en, and only ru gets the
        // smaller 16.5sp size for this view.
        if (!sp.getString("language","en").equals("ru"))
        ((TextView) findViewById(R.id.killComp)).setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        else
        ((TextView) findViewById(R.id.killComp)).setTextSize(TypedValue.COMPLEX_UNIT_SP,16.5f);

        ((TextView) findViewById(R.id.killCasual)).setText(String.format("$%d (%s)", cursor.getInt(cursor.getColumnIndex("comp_reward")), getString(R.string.competitive)));
        ((TextView) findViewById(R.id.killComp)).setText(String.format("$%d (%s)", cursor.getInt(cursor.getColumnIndex("casual_reward")), getString(R.string.casual)));

        ((TextView) findViewById(R.id.caliber)).setText(cursor.getString(cursor.getColumnIndex("caliber")));
        // -404 in pellets hides row19 here and the perpellet label further down; any other value
        // is shown as the pellet count.
        Integer pellets = cursor.getInt(cursor.getColumnIndex("pellets"));
        if (pellets == -404) findViewById(R.id.row19).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.pellets)).setText(Integer.toString(pellets));
        String weight = cursor.getString(cursor.getColumnIndex("weight"));
        if (weight == null) findViewById(R.id.row20).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.weight)).setText(weight);
        String weight_bullet = cursor.getString(cursor.getColumnIndex("weight_bullet"));
        if (weight_bullet == null) findViewById(R.id.row21).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.bullet)).setText(weight_bullet);

        // The label is tied to the same -404 check as row19, so the label and the pellet row show
        // or hide together.
        if (pellets == -404) findViewById(R.id.perpellet).setVisibility(View.GONE);
        else ((TextView) findViewById(R.id.perpellet)).setText(getString(R.string.perpellet));

        ((TextView) findViewById(R.id.entity)).setText(cursor.getString(cursor.getColumnIndex("entity")));

	//damage
        ((TextView) findViewById(R.id.unDMG1)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_u1"))));
        ((TextView) findViewById(R.id.aDMG1)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_a1"))));
        ((TextView) findViewById(R.id.unDMG2)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_u2"))));
        ((TextView) findViewById(R.id.aDMG2)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_a2"))));
        ((TextView) findViewById(R.id.unDMG3)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_u3"))));
        ((TextView) findViewById(R.id.aDMG3)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_a3"))));
        ((TextView) findViewById(R.id.unDMG4)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_u4"))));
        ((TextView) findViewById(R.id.aDMG4)).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("damage_a4"))));

        //recoil
        ((TextView) findViewById(R.id.pButton)).setText(getString(R.string.pattern).toUpperCase());
        ((TextView) findViewById(R.id.cButton)).setText(getString(R.string.compensation).toUpperCase());

        // Only these two exact names get labels that pair pattern or compensation with the
        // silencer word; every other weapon gets scoped labels.
        if (!weaponName.equals("USP-S") && !weaponName.equals("M4A1-S")) {
            ((TextView) findViewById(R.id.pButton2)).setText(String.format("%s %s", getString(R.string.scoped), getString(R.string.pattern)).toUpperCase());
            ((TextView) findViewById(R.id.cButton2)).setText(String.format("%s %s", getString(R.string.scoped), getString(R.string.compensation)).toUpperCase());
        } else {
            ((TextView) findViewById(R.id.pButton2)).setText(String.format("%s %s", getString(R.string.pattern), getString(R.string.silencer)).toUpperCase());
            ((TextView) findViewById(R.id.cButton2)).setText(String.format("%s %s", getString(R.string.compensation), getString(R.string.silencer)).toUpperCase());
        }

        //hide entire category
        if (cursor.getString(cursor.getColumnIndex("recoil_path1")) == null) {
            // With no first recoil path, the category and both first buttons are hidden and no
            // listeners are attached to them.
            findViewById(R.id.rcl).setVisibility(View.GONE);
            findViewById(R.id.pButton).setVisibility(View.GONE);
            findViewById(R.id.cButton).setVisibility(View.GONE);
        } else {
        //patterns
        ((Button) findViewById(R.id.pButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SingleWeapon.this, SingleRecoil.class);
                i.putExtra("ID", weaponID);
                i.putExtra("which",1); // pattern1
                startActivity(i);
                transitionAnimation();

                }
        });
        //compensation
        ((Button) findViewById(R.id.cButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SingleWeapon.this, SingleRecoil.class);
                i.putExtra("ID", weaponID);
                i.putExtra("which",2); //compensation 1
                startActivity(i);
                transitionAnimation();
                }
        });
        }


        // With no second recoil path, only the second pair of buttons is hidden and left without
        // listeners; the category stays visible if the first path exists.
        if (cursor.getString(cursor.getColumnIndex("recoil_path2")) == null) {
            findViewById(R.id.pButton2).setVisibility(View.GONE);
            findViewById(R.id.cButton2).setVisibility(View.GONE);

        } else {
        //patterns
        ((Button) findViewById(R.id.pButton2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SingleWeapon.this, SingleRecoil.class);
                i.putExtra("ID", weaponID);
                i.putExtra("which",3); // pattern2
                startActivity(i);
                transitionAnimation();
                }
        });
        //compensation
        ((Button) findViewById(R.id.cButton2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SingleWeapon.this, SingleRecoil.class);
                i.putExtra("ID", weaponID);
                i.putExtra("which",4); //compensation2
                startActivity(i);
                transitionAnimation();
                }
        });
        }

        
        // Closing here is possible because the click handlers capture only weaponID and read
        // nothing from the cursor later.
        cursor.close();
        db_helper.close();

    }

    /**
     * weaponName is read when the button is clicked, not when the listener is built, so it
     * reflects the value set by weaponInfo.
     */
    private void openSkins() {
        ImageButton skinsButton = (ImageButton) findViewById(R.id.skinsButton);
        skinsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(SingleWeapon.this, WeaponSkinsActivity.class);
                i.putExtra("id",weaponID);
                i.putExtra("weaponName", weaponName);
                startActivity(i);
                transitionAnimation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setImageButton() {
        // The background comes from the state-list drawable that ImageButtonOnTouchEffect builds
        // for the name "skin_button" and this activity.
        ImageButtonOnTouchEffect effect = new ImageButtonOnTouchEffect("skin_button", this);

        ImageButton skinsButton = (ImageButton) findViewById(R.id.skinsButton);
        skinsButton.setBackgroundDrawable(effect.createStateListDrawable());


    }
}
