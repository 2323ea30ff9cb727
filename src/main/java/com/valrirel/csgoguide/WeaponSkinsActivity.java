/*
 * Shows the skins of one weapon one at a time, with a picture, a rarity label and a price row for
 * each wear grade and variant. onCreate reads the weapon id from the intent and builds the whole
 * skin array up front, taking name and rarity from the DataBaseHelper store and prices from the
 * DataBaseWritableHelper store. The left and right buttons move skinIndex with wrap-around, slide
 * the old and new pictures across the screen, and redraw every row through
 * setSingleSkinContentView. skinIndex, skinsCount, screenWidth and line are the state shared
 * between these callbacks.
 */
package com.valrirel.csgoguide;

import android.database.Cursor;
import android.database.SQLException;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrirel.csgoguide.model.CurrencyModel;
import com.valrirel.csgoguide.model.SkinModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class WeaponSkinsActivity extends BaseActivity {

	/**
	 * Indexed directly by the rarity value read from the database, so that value must lie in 0..7;
	 * indices 5 and 6 share one colour.
	 */
	private static final String[] rarityColor = { "#B0C3D9", "#5E98D9",	"#4B69FF", "#8847FF", "#D32CE6", "#EB4B4B", "#EB4B4B", "#FFAE39" };

	/**
	 * Position in the loaded skins array; the skin's database id is SkinModel.getSkinId().
	 */
	private int skinIndex = 0;
	/**
	 * Width in pixels, set once in onCreate; it is the distance every slide animation travels.
	 */
	private int screenWidth;
	/**
	 * Length of the loaded array, used to wrap skinIndex at both ends.
	 */
	private int skinsCount;
	
	/**
	 * Separator hidden by the last hideBottomLine call, kept so the next call can show it again.
	 */
	private View line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_weapon_skins);

		getScreenWidth();
		
		// Must run before the listeners are attached, because it sets skinsCount, which both click
		// handlers use to wrap.
		SkinModel[] skinsData = fillSkinsArray();
		
		setContent(skinsData[skinIndex]);
		
		setRightClickActionListener(skinsData);
		setLeftClickActionListener(skinsData);
		
		setImageButtons();
	}
	
	private void setRightClickActionListener(final SkinModel[] skinsData) {
		
		final ImageButton buttonRight = (ImageButton) this.findViewById(R.id.rightButton);
		buttonRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The outgoing skin is drawn into the spare image view so it can slide off to the
				// left while the main view slides in from the right.
				setSkinImage("imageSubstitute", skinsData[skinIndex].getSkinId());
				startAnimationCenterToLeft("imageSubstitute");
				ImageView img = (ImageView)findViewById(R.id.imageSubstitute);
				img.setVisibility(View.GONE);
				
				// Wraps past the end: with 3 skins, index 2 goes to 0.
				if (skinIndex != skinsCount - 1) {
					skinIndex++;
				}
				else {
					skinIndex = 0;
				}
				
				startAnimationRightToCenter("image");
				setSingleSkinContentView(skinsData[skinIndex]);
				
			}			
			
		});
		
	}

	private void setLeftClickActionListener(final SkinModel[] skinsData) {
		
		final ImageButton buttonLeft = (ImageButton) this.findViewById(R.id.leftButton);
		buttonLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				setSkinImage("imageSubstitute", skinsData[skinIndex].getSkinId());
				startAnimationCenterToRight("imageSubstitute");
				ImageView img = (ImageView)findViewById(R.id.imageSubstitute);
				img.setVisibility(View.GONE);
				
				// Wraps past the start: with 3 skins, index 0 goes to 2.
				if (skinIndex != 0) {
					skinIndex--;
				}
				else {
					skinIndex = skinsCount - 1;
				}
				
				startAnimationLeftToCenter("image");
				setSingleSkinContentView(skinsData[skinIndex]);
				
			}			
			
		});
		
	}
	
	private void setContent(SkinModel skin) {
		// The title comes from the intent and is set only here, once; paging between skins leaves
		// it unchanged.
		String weaponName = getIntent().getStringExtra("weaponName");
		
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(weaponName);
		
		setSingleSkinContentView(skin);
	}

	/**
	 * Fills every control from one skin. Price rows are looked up by resource name, and
	 * hideBottomLine has to run after them because it depends on which rows they left visible.
	 */
	private void setSingleSkinContentView(SkinModel skin) {
		
		setSkinImage("image", skin.getSkinId());
				
		TextView skinNameTitle = (TextView) this.findViewById(R.id.skinNameTitle);
		skinNameTitle.setText(skin.getSkinName());
		
		setRarityTextView(skin.getSkinRarity());

		setSkinPrice(skin.getFnPrice(), "factoryNew", "factoryNewPrice");
		setSkinPrice(skin.getMwPrice(), "minimalWear", "minimalWearPrice");
		setSkinPrice(skin.getFtPrice(), "fieldTested", "fieldTestedPrice");
		setSkinPrice(skin.getWwPrice(), "wellWorn", "wellWornPrice");
		setSkinPrice(skin.getBsPrice(), "battleScarred", "battleScarredPrice");

		setSkinPrice(skin.getStFnPrice(), "statTrakFactoryNew", "statTrakFactoryNewPrice");
		setSkinPrice(skin.getStMwPrice(), "statTrakMinimalWear", "statTrakMinimalWearPrice");
		setSkinPrice(skin.getStFtPrice(), "statTrakFieldTested", "statTrakFieldTestedPrice");
		setSkinPrice(skin.getStWwPrice(), "statTrakWellWorn", "statTrakWellWornPrice");
		setSkinPrice(skin.getStBsPrice(), "statTrakBattleScarred", "statTrakBattleScarredPrice");

		setSkinPrice(skin.getSouvenirFnPrice(), "souvenirFactoryNew", "souvenirFactoryNewPrice");
		setSkinPrice(skin.getSouvenirMwPrice(), "souvenirMinimalWear", "souvenirMinimalWearPrice");
		setSkinPrice(skin.getSouvenirFtPrice(), "souvenirFieldTested", "souvenirFieldTestedPrice");
		setSkinPrice(skin.getSouvenirWwPrice(), "souvenirWellWorn", "souvenirWellWornPrice");
		setSkinPrice(skin.getSouvenirBsPrice(), "souvenirBattleScarred", "souvenirBattleScarredPrice");
		
		setSkinPrice(skin.getVanillaPrice(), "vanilla", "vanillaPrice");
		setSkinPrice(skin.getStVanillaPrice(), "statTrakVanilla", "statTrakVanillaPrice");
		
		hideBottomLine();
	}

	private void setSkinImage(String imageViewId, int skinId) {
		// Resolves the view id from its name at run time, so the same method serves both "image"
		// and "imageSubstitute".
		ImageView skinImage = (ImageView)this.findViewById(getResources().getIdentifier(imageViewId, "id", getPackageName()));
		// Skin id 42 gives the drawable name skin_skin_id_42.
		String skinImageName = String.format("skin_skin_id_%d", skinId);
		skinImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(skinImageName, "drawable", getPackageName())));
		
		skinImage.setVisibility(View.VISIBLE);
	}

	private void setRarityTextView(int skinRarity) {
		TextView skinRarityTitle = (TextView) this.findViewById(R.id.skinRarityTitle);
		skinRarityTitle.setText(getRarityName(skinRarity));
		skinRarityTitle.setTextColor(Color.parseColor(rarityColor[skinRarity]));
	}

	private void setSkinPrice(Double skinPrice, String priceViewId, String priceTextViewId) {
		View priceView = this.findViewById(getResources().getIdentifier(priceViewId, "id", getPackageName()));
		// A null or zero price removes the whole row, label included, rather than showing an empty
		// value.
		if (skinPrice == null || skinPrice == 0) {
			priceView.setVisibility(View.GONE);
		}
		// -1 marks a skin without a known price
		else if (skinPrice == -1) {
			int priceId = getResources().getIdentifier(priceTextViewId, "id", getPackageName());
			String price = getString(R.string.noPrice);
			
			TextView priceTextView = (TextView)this.findViewById(priceId);
			priceTextView.setText(price);
			priceView.setVisibility(View.VISIBLE);
		}
		else {
			int priceId = getResources().getIdentifier(priceTextViewId, "id", getPackageName());
			String price = formatPriceText(skinPrice);
			
			TextView priceTextView = (TextView)this.findViewById(priceId);
			priceTextView.setText(price);
			priceView.setVisibility(View.VISIBLE);
		}
	}

	private String formatPriceText(double price)
	{
		// Opens and closes the database on each call, so one redraw does this once for every row
		// with a real price.
		DataBaseWritableHelper openHelper = openDataBaseWritableHelper();
		
		// Falls back to USD when no currency has been chosen.
		String selectedCurrency = sp.getString("currency", "USD");
		Cursor currencyCursor = openHelper.getCurrency(selectedCurrency);
		currencyCursor.moveToFirst();
		CurrencyModel currency = CurrencyModelMapper.MapSingleFromCursor(currencyCursor);
		currencyCursor.close();
		openHelper.close();
		
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator(currency.isDelimitedByDot() ? '.' : ',');
		
        // Prices are stored in one base unit and converted here by the currency's rate. For
        // example, 2.5 at rate 4 gives 10.
        price *= currency.getRate();
        
		// The pattern "0.00" always gives two decimals and at least one integer digit: 0.5 becomes
		// 0.50, and 10 with a comma separator becomes 10,00.
		DecimalFormat formatter = new DecimalFormat("0.00", symbols);
		String formattedPrice = formatter.format(price);
		
		String symbol = currency.getSymbol();
		// The symbol goes after the number with a space, as in "10,00 X", or before it, as in "X
		// 10,00", depending on the currency.
		String formatter2 = currency.isSymbolAppended() ? "%s " + symbol : symbol + " %s";
		return String.format(formatter2, formattedPrice);
	}
	
	private String getRarityName(int skinRarity) {
		// Rarity n maps to the string resource named "rarity" followed by n, parallel to
		// rarityColor.
		int stringId = getResources().getIdentifier("rarity" + skinRarity, "string", getPackageName());
		return getString(stringId);
	}

	// Hides the separator line of the last visible row, restoring the previously hidden one
	private void hideBottomLine() {
		// The row that was last for the previous skin may be in the middle now, so its separator
		// is shown again before a new one is hidden.
		if (line != null) {
			// Restores the separator hidden for the previous skin.
			line.setVisibility(View.VISIBLE);
		}
		
		LinearLayout formLayout = (LinearLayout) this.findViewById(R.id.form_layout);
		
		// Ends as the index of the last visible child. If none are visible it stays 0 and row 0 is
		// used. With rows 2 and 5 visible, it ends at 5.
		int visibleViewIndex = 0;
		for (int i = 0; i < formLayout.getChildCount(); i++) {
			View view = formLayout.getChildAt(i);
			if (view.getVisibility() == View.VISIBLE) {
				visibleViewIndex = i;
			}
		}
		
		// Each child of form_layout is expected to be a RelativeLayout whose last child is its
		// separator line.
		RelativeLayout formRow = (RelativeLayout) formLayout.getChildAt(visibleViewIndex);
		View currentLine = formRow.getChildAt(formRow.getChildCount() - 1);
		line = currentLine;
		currentLine.setVisibility(View.GONE);
	}
	
	private void startAnimationCenterToRight(String imageViewId) {
		createSkinImageTranslateAnimation(imageViewId, 0, screenWidth);
	}
	
	private void startAnimationLeftToCenter(String imageViewId) {
		createSkinImageTranslateAnimation(imageViewId, -screenWidth, 0);
	}
	
	private void startAnimationCenterToLeft(String imageViewId) {
		createSkinImageTranslateAnimation(imageViewId, 0, -screenWidth);
	}
	
	private void startAnimationRightToCenter(String imageViewId) {
		createSkinImageTranslateAnimation(imageViewId, screenWidth,	0);
	}

	/**
	 * The coordinates are pixel offsets from the view's laid-out position, so 0 is its resting
	 * place. The 500 ms slide is not kept after it ends, since fillAfter is not set.
	 */
	private void createSkinImageTranslateAnimation(String imageViewId,
			int startPointXCoordinate, int endPointXCoordinate) {
		ImageView imageView = (ImageView)this.findViewById(getResources().getIdentifier(imageViewId, "id", getPackageName()));
		TranslateAnimation anim = new TranslateAnimation(startPointXCoordinate, endPointXCoordinate, 0, 0);
		anim.setDuration(500); 
		
		imageView.startAnimation(anim);
	}
	
	/**
	 * Runs createDataBase before openDataBase. An IOException is turned into an Error, and the
	 * caller owns the returned helper and must close it.
	 */
	private DataBaseHelper openDataBaseHelper() {
		DataBaseHelper dbHelper = new DataBaseHelper(this);
		 
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		try {
			dbHelper.openDataBase();
		} catch(SQLException sqle){
			throw sqle;
		}
		
		return dbHelper;
	}
	
	private DataBaseWritableHelper openDataBaseWritableHelper() {
		DataBaseWritableHelper dbHelper = new DataBaseWritableHelper(this);

		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		try {
			dbHelper.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}
	
		return dbHelper;
	}

	private SkinModel[] fillSkinsArray() {
		// Defaults to -1 when the intent carries no weapon id.
		int weaponId = getIntent().getIntExtra("id", -1);
		
		DataBaseHelper openHelper = openDataBaseHelper();
		DataBaseWritableHelper openWritableHelper = openDataBaseWritableHelper();
		
		// Names and rarity come from this store, while prices come from the writable store through
		// one query per skin, keyed by SkinId.
		Cursor skinsCursor = openHelper.getSkins(weaponId);
		skinsCursor.moveToFirst();
		SkinModel[] skins = new SkinModel[skinsCursor.getCount()];
		
		skinsCount = skins.length;
		
		for (int i = 0; i < skinsCount; i++) {
			skins[i] = new SkinModel();
			skins[i].setSkinId(skinsCursor.getInt(skinsCursor.getColumnIndex("SkinId")));
			skins[i].setSkinName(skinsCursor.getString(skinsCursor.getColumnIndex("SkinName")));
			skins[i].setSkinRarity(skinsCursor.getInt(skinsCursor.getColumnIndex("Rarity")));
			
			Cursor skinPricesCursor = openWritableHelper.getSkin(skins[i].getSkinId());
			skinPricesCursor.moveToFirst();
			skins[i].setBsPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("BS_Price")));
			skins[i].setWwPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("WW_Price")));
			skins[i].setFtPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("FT_Price")));
			skins[i].setMwPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("MW_Price")));
			skins[i].setFnPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("FN_Price")));
			skins[i].setStBsPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("ST_BS_Price")));
			skins[i].setStWwPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("ST_WW_Price")));
			skins[i].setStFtPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("ST_FT_Price")));
			skins[i].setStMwPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("ST_MW_Price")));
			skins[i].setStFnPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("ST_FN_Price")));
			skins[i].setSouvenirBsPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("S_BS_Price")));
			skins[i].setSouvenirWwPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("S_WW_Price")));
			skins[i].setSouvenirFtPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("S_FT_Price")));
			skins[i].setSouvenirMwPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("S_MW_Price")));
			skins[i].setSouvenirFnPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("S_FN_Price")));
			skins[i].setVanillaPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("Vanilla_Price")));
			skins[i].setStVanillaPrice(skinPricesCursor.getDouble(skinPricesCursor.getColumnIndex("ST_Vanilla_Price")));
			
			// Advances the outer cursor only after both stores have been read for the current row.
			skinsCursor.moveToNext();
			skinPricesCursor.close();
		}
		skinsCursor.close();
		openHelper.close();
		openWritableHelper.close();
		
		return skins;
	}
	
	private void getScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay(); 

		screenWidth = display.getWidth();
	}

	private void setImageButtons() {

		// Each button gets a state-list background that switches between its default and pressed
		// drawables.
		ImageButtonOnTouchEffect effect = new ImageButtonOnTouchEffect("button_singleleft_default", "button_singleleft_pressed", this);
		ImageButton buttonLeft = (ImageButton)this.findViewById(R.id.leftButton);
		buttonLeft.setBackgroundDrawable(effect.createStateListDrawable());
		
		effect = new ImageButtonOnTouchEffect("button_singleright_default", "button_singleright_pressed", this);
		ImageButton buttonRight = (ImageButton)this.findViewById(R.id.rightButton);
		buttonRight.setBackgroundDrawable(effect.createStateListDrawable());
	}

}
