/*
 * Shows three tabs of rank badges (competitive, wingman and private). Each tab's container is
 * filled once from database rows, and the left and right buttons switch between them. onCreate
 * fills all three containers, then setRanksLayout shows only the one matching mode, the selected
 * tab read from shared preferences under "mode_rank". Each button press slides the outgoing and
 * incoming containers by one screen width, moves mode one step along the cycle, re-applies
 * visibility and saves mode back. Right steps competitive, wingman, private; left steps the
 * reverse.
 */
package com.valrirel.csgoguide;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrirel.csgoguide.model.RankType;

import java.text.DecimalFormat;

public class RanksListActivity extends BaseActivity {
	private LinearLayout competitiveRanksLayout;
	private LinearLayout privateRanksLayout;
	private LinearLayout wingmanRanksLayout;

	private View competitiveRanksScrollView;
	private View privateRanksScrollView;
	private View wingmanRanksScrollView;

	/**
	 * Holds a RankType value. It is compared against COMPETITIVE and WINGMAN, and any other value
	 * falls to the private branch in every switch in this class.
	 */
	private int mode;
	/**
	 * Width of the default display in pixels, used as the slide distance so a container moves
	 * fully off or onto the screen.
	 */
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranks_list);

		// Must run first, because setRanksLayout dereferences the container and scroll-view fields
		// that this call assigns.
		assignClassParameters();
		setRanksLayout();
		// Calls the no-argument private overload below, which sets the header and images, not the
		// Activity method taking a layout id.
		setContentView();
		setButtonListeners();
	}

	private void assignClassParameters() {
		// Falls back to the competitive tab when no choice has been saved.
		mode = sp.getInt("mode_rank", RankType.COMPETITIVE.getValue());

		competitiveRanksLayout = createCompetitiveRanksContentView(RankType.COMPETITIVE);
		competitiveRanksScrollView = findViewById(R.id.scrollView1);

		wingmanRanksLayout = createCompetitiveRanksContentView(RankType.WINGMAN);
		wingmanRanksScrollView = findViewById(R.id.scrollView3);

		privateRanksLayout = createPrivateRanksContentView();
		privateRanksScrollView = findViewById(R.id.scrollView2);

		getScreenWidth();
	}

	/**
	 * CustomView
	 */
	private LinearLayout createCompetitiveRanksContentView(RankType type) {
		// The competitive and wingman lists both come from the same getRanks query; only the
		// target container and the drawable prefix differ by type. An empty cursor adds no rows
		// and returns the container empty.
		DataBaseHelper dbHelper = openDataBase();
		Cursor cursor = dbHelper.getRanks();
		cursor.moveToFirst();

		LinearLayout layout = (LinearLayout) findViewById(type == RankType.COMPETITIVE ? R.id.competitiveRanksContainer : R.id.wingmanRanksContainer);
		int size = cursor.getCount();
		for (int i = 0; i < size; i++) {
			RankSingle rankSingle = createCompetitiveRank(cursor, type);
			// The last row drops its divider line so the list does not end on a separator.
			if(i == size-1) rankSingle.hideHorizontalLine();
			layout.addView(rankSingle);
			// Advances only after the row is built, since createCompetitiveRank reads the cursor's
			// current row.
			cursor.moveToNext();
		}

		cursor.close();
		dbHelper.close();

		return layout;
	}

	/**
	 * CustomView
	 */
	private RankSingle createCompetitiveRank(Cursor cursor, RankType type) {
		RankSingle rankSingle = new RankSingle(this);

		String drawableName = cursor.getString(cursor.getColumnIndex("path"));
		if(type == RankType.WINGMAN){
			// Wingman badges reuse the stored path with a prefix, so a path p loads the drawable
			// named wingman_p.
			drawableName = "wingman_" + drawableName;
		}

		String rankName = cursor.getString(cursor.getColumnIndex("name"));
		// getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
		// Resources.NotFoundException, so each stored path needs a matching resource.
		rankSingle.init(getResources().getDrawable(getResources().getIdentifier(drawableName, "drawable", getPackageName())), rankName);

		return rankSingle;
	}

	/**
	 * CustomView
	 */
	private LinearLayout createPrivateRanksContentView() {
		DataBaseHelper dbHelper = openDataBase();
		// Rows come from getSecondaryRanks. The loop index is passed on so each row's experience
		// threshold is derived from its position.
		Cursor cursor = dbHelper.getSecondaryRanks();
		cursor.moveToFirst();

		LinearLayout layout = (LinearLayout) findViewById(R.id.privateRanksContainer);
		int size = cursor.getCount();
		for (int i = 0; i < size; i++) {
			RankSecondarySingle rankSingle = createPrivateRank(cursor, i);
			if(i == size-1) rankSingle.hideHorizontalLine();
			layout.addView(rankSingle);
			cursor.moveToNext();
		}

		cursor.close();
		dbHelper.close();

		return layout;
	}

	/**
	 * CustomView
	 */
	private RankSecondarySingle createPrivateRank(Cursor cursor, int position) {
		RankSecondarySingle rankSingle = new RankSecondarySingle(this);

		DecimalFormat decimalFormat = new DecimalFormat("###,###");

		String drawableName = cursor.getString(cursor.getColumnIndex("image"));
		// Builds the label as HTML-style markup: the name column in bold, followed by the rank
		// column.
		String rankName = String.format("<b>%s</b> %s", cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("rank")));
		// Threshold for this position, grouped by thousands and underlined after the accExp label.
		// Position 3 gives 5000*3-4000 = 11000, shown as 11,000 with an English-locale separator.
		String requiredExp = String.format("%s <u>%s</u>", getString(R.string.accExp), decimalFormat.format(getRequiredPrivateRankExp(position)));

		rankSingle.init(getResources().getDrawable(getResources().getIdentifier(drawableName, "drawable", getPackageName())), rankName, requiredExp);

		return rankSingle;
	}

	private void setButtonListeners() {
		setLeftImageButtonListener();
		setRightImageButtonListener();
	}

	private void setLeftImageButtonListener() {
		Log.w("test", "done");
		ImageButton left = (ImageButton) findViewById(R.id.left);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLeftActionListener();
			}
		});
	}

	private void setRightImageButtonListener() {
		ImageButton right = (ImageButton) findViewById(R.id.right);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setRightActionListener();
			}
		});
	}

	private void setLeftActionListener() {
		// Left steps backwards: competitive to private, wingman to competitive, private to
		// wingman. The outgoing container and its scroll view slide out to the right while the
		// incoming container slides in from the left.
		if(mode == RankType.COMPETITIVE.getValue()){
			startAnimationCenterToRight(competitiveRanksLayout);
			startAnimationCenterToRight(competitiveRanksScrollView);

			startAnimationLeftToCenter(privateRanksLayout);

			mode = RankType.PRIVATE.getValue();
		}
		else if(mode == RankType.WINGMAN.getValue()){
			startAnimationCenterToRight(wingmanRanksLayout);
			startAnimationCenterToRight(wingmanRanksScrollView);

			startAnimationLeftToCenter(competitiveRanksLayout);

			mode = RankType.COMPETITIVE.getValue();
		}
		else {
			startAnimationCenterToRight(privateRanksLayout);
			startAnimationCenterToRight(privateRanksScrollView);

			startAnimationLeftToCenter(wingmanRanksLayout);

			mode = RankType.WINGMAN.getValue();
		}

		// Visibility is re-applied after mode changes so the new tab becomes the one shown. The
		// choice is then saved with apply, which writes asynchronously.
		setRanksLayout();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("mode_rank", mode);
		editor.apply();
	}

	private void setRightActionListener() {
		// Right steps forwards: competitive to wingman, wingman to private, private to
		// competitive. The outgoing views slide left and the incoming container enters from the
		// right.
		if(mode == RankType.COMPETITIVE.getValue()){
			startAnimationCenterToLeft(competitiveRanksLayout);
			startAnimationCenterToLeft(competitiveRanksScrollView);

			startAnimationRightToCenter(wingmanRanksLayout);

			mode = RankType.WINGMAN.getValue();
		}
		else if(mode == RankType.WINGMAN.getValue()){
			startAnimationCenterToLeft(wingmanRanksLayout);
			startAnimationCenterToLeft(wingmanRanksScrollView);

			startAnimationRightToCenter(privateRanksLayout);

			mode = RankType.PRIVATE.getValue();
		}
		else {
			startAnimationCenterToLeft(privateRanksLayout);
			startAnimationCenterToLeft(privateRanksScrollView);

			startAnimationRightToCenter(competitiveRanksLayout);

			mode = RankType.COMPETITIVE.getValue();
		}

		setRanksLayout();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("mode_rank", mode);
		editor.apply();
	}

	private void startAnimationCenterToRight(View view) {
		// These four helpers pass signed pixel offsets: 0 to screenWidth leaves rightward,
		// -screenWidth to 0 enters from the left, 0 to -screenWidth leaves leftward, and
		// screenWidth to 0 enters from the right.
		createRanksViewTranslateAnimation(view, 0, screenWidth);
	}

	private void startAnimationLeftToCenter(View view) {
		createRanksViewTranslateAnimation(view, -screenWidth, 0);
	}

	private void startAnimationCenterToLeft(View view) {
		createRanksViewTranslateAnimation(view, 0, -screenWidth);
	}

	private void startAnimationRightToCenter(View view) {
		createRanksViewTranslateAnimation(view, screenWidth, 0);
	}

	private void createRanksViewTranslateAnimation(View view, int fromX, int toX) {
		// Offsets are in pixels relative to the view's own position, with no vertical movement.
		// The animation lasts 500 ms and moves only the drawing, not the view's layout position.
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
		anim.setDuration(500);
		view.startAnimation(anim);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	private void setContentView() {
		TextView header = (TextView) findViewById(R.id.header);
		header.setText(R.string.ranks);

		ImageView backgroundImage = (ImageView) findViewById(R.id.background);
		backgroundImage.setImageResource(R.drawable.bgranks);

		setButtonImages();
	}

	@SuppressWarnings("deprecation")
	private void setButtonImages() {
		// Each button gets a state-list background built from a default and a pressed drawable
		// name.
		ImageButtonOnTouchEffect leftButtonOnTouchEffect = new ImageButtonOnTouchEffect("button_doubleleft_default", "button_doubleleft_pressed", this);
		ImageButton left = (ImageButton) findViewById(R.id.left);
		left.setBackgroundDrawable(leftButtonOnTouchEffect.createStateListDrawable());

		ImageButtonOnTouchEffect rightButtonOnTouchEffect = new ImageButtonOnTouchEffect("button_doubleright_default", "button_doubleright_pressed", this);
		ImageButton right = (ImageButton) findViewById(R.id.right);
		right.setBackgroundDrawable(rightButtonOnTouchEffect.createStateListDrawable());
	}

	private void setRanksLayout() {
		// Hides and disables all three containers and scroll views first, then shows and enables
		// exactly the one matching mode.
		competitiveRanksLayout.setVisibility(View.GONE);
		wingmanRanksLayout.setVisibility(View.GONE);
		privateRanksLayout.setVisibility(View.GONE);

		competitiveRanksScrollView.setEnabled(false);
		competitiveRanksScrollView.setVisibility(View.GONE);
		wingmanRanksScrollView.setEnabled(false);
		wingmanRanksScrollView.setVisibility(View.GONE);
		privateRanksScrollView.setEnabled(false);
		privateRanksScrollView.setVisibility(View.GONE);

		if(mode == RankType.COMPETITIVE.getValue()){
			competitiveRanksLayout.setVisibility(View.VISIBLE);
			competitiveRanksScrollView.setEnabled(true);
			competitiveRanksScrollView.setVisibility(View.VISIBLE);
		}
		else if(mode == RankType.WINGMAN.getValue()){
			wingmanRanksLayout.setVisibility(View.VISIBLE);
			wingmanRanksScrollView.setEnabled(true);
			wingmanRanksScrollView.setVisibility(View.VISIBLE);
		}
		else {
			privateRanksLayout.setVisibility(View.VISIBLE);
			privateRanksScrollView.setEnabled(true);
			privateRanksScrollView.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("deprecation")
	private void getScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth is deprecated, hence the suppression; the value is stored in
		// screenWidth rather than returned.
		screenWidth = display.getWidth();
	}

	private int getRequiredPrivateRankExp(int position) {
		// Thresholds by position: 0 gives 0, 1 gives 1000, and later positions add 5000 per step
		// minus 4000, so 2 gives 6000 and 3 gives 11000. Position 0 returns 0 where the formula
		// would give -4000.
		if(position == 0) {
			return 0;
		}
		else if(position == 1){
			return 1000;
		}
		else{
			return (5000 * position) - 4000;
		}
	}
}
