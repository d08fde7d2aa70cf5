/*
 * Difficulty picker made of a three-page ViewPager, one page per level, with a circle indicator.
 * The saved "level" preference (1 to 3, default 1) chooses the starting page and the checked box.
 * Selecting a page changes the description text. Tapping a page or its checkbox stores that page's
 * level and closes the activity. ScoreBoardActivity later reads the same "level" key for its
 * analytics label.
 */
package com.brivifen.boxingball;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.viewpagerindicator.CirclePageIndicator;

public class SelectLevelActivity extends ActionBarActivity {
	TextView info;
	SharedPreferences prefs;
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setContentView(R.layout.set_level);
		prefs = getSharedPreferences("boxingball",
				MODE_PRIVATE);
		setTitle("");
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter1(getSupportFragmentManager()));
		info = (TextView) findViewById(R.id.info);
		// Levels 1 to 3 map to pages 0 to 2, so a saved level 2 opens the medium page.
		pager.setCurrentItem(prefs.getInt("level", 1) - 1, true);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// Each page position gets its own description of how the player moves and hits.
			@Override
			public void onPageSelected(int pos) {
				switch (pos) {
				case 0:
					info.setText("THE PLAYER WILL MOVE AUTOMATICALLY ACCORDING TO THE POSITION OF BALL YOU JUST NEED TO SIMPLY TAP OR SWIPE TO HIT THE BALL.");
					break;

				case 1:
					info.setText("STEERING IN ON NOW PLAYER IS MOVING ACCORDING TO ACCELERATON OF STEERING WITH AUTO HIT.");
					break;

				case 2:
					info.setText("STEERING IN ON NOW PLAYER IS MOVING ACCORDING TO ACCELERATON OF STEERING WITHOUT AUTO HIT.");
					break;
				}
			}
		});
		// Bind the Circle Indicator to the pager
		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(pager);
	}

	@SuppressLint("InflateParams")
	class PagerAdapter1 extends FragmentStatePagerAdapter {
		FragmentManager fm;

		public PagerAdapter1(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		@Override
		public Fragment getItem(final int position) {

			// Each call builds a fresh fragment, and the adapter keeps no other per-page state.
			Fragment f = new LevelFragment();
			Bundle args = new Bundle();
			args.putInt("position", position);
			f.setArguments(args);
			return f;
		}

		@Override
		public int getCount() {

			// Exactly three pages, matching levels 1 to 3 and the three cases in LevelFragment's
			// switches below.
			return 3;
		}

	}

	/**
	 * One page of the picker. The page position comes in the arguments, so the framework can
	 * recreate the page after a rotation or process death.
	 */
	public static class LevelFragment extends Fragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			// position is set in onCreate, which runs before onCreateView, so the switches below
			// see the page position.
			this.position = getArguments().getInt("position");
			super.onCreate(savedInstanceState);
		}

		int position;

		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			// Inflated with no parent, so the view is not attached here; the pager adds it once
			// onCreateView returns.
			View rootView = getActivity().getLayoutInflater().inflate(R.layout.pager_item, null);
			// Reads the host's preferences field, which the activity assigns in onCreate before
			// the pager gets its adapter. The cast requires the host to be SelectLevelActivity.
			final SharedPreferences prefs = ((SelectLevelActivity) getActivity()).prefs;
			switch (position) {
			case 0:
				rootView.setBackgroundResource(R.drawable.easy);
				break;

			case 1:
				rootView.setBackgroundResource(R.drawable.medium);
				break;

			case 2:
				rootView.setBackgroundResource(R.drawable.hard);
				break;
			}
			TextView level = ((TextView) rootView.findViewById(R.id.level));
			switch (position) {
			case 0:
				level.setText("EASY");
				break;

			case 1:
				level.setText("MEDIUM");
				break;

			case 2:
				level.setText("HARD");
				break;
			}
	final CheckBox cb = (CheckBox) rootView.findViewById(R.id.checkbox);
			// The page index plus one is compared with the saved level, so only the current
			// level's page starts checked. For example, a saved level 3 checks the HARD page.
			if ((position + 1) == prefs.getInt("level", 1)) {
				cb.setChecked(true);
			} else
				cb.setChecked(false);
			rootView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("level", position + 1);
					// commit writes synchronously, so the new level is stored before finish closes
					// the picker.
					edit.commit();
					Log.i("difficulty",""+prefs.getInt("level",1));
					cb.setChecked(true);
					getActivity().finish();
				}
			});
			// The checkbox repeats the page's click handling, so tapping either one saves the same
			// level and closes the picker.
			cb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("level", position + 1);
					edit.commit();
					Log.i("difficulty",""+prefs.getInt("level",1));
					
					cb.setChecked(true);
					getActivity().finish();
				}
			});
			return rootView;
		}
	}

	@Override
	protected void onStart() {

		// Report the activity start to Analytics
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStart(
				this);
		// Same Analytics start and stop reporting as the scoreboard screen.
		super.onStart();
	}

	@Override
	protected void onStop() {

		// Stop the analytics tracking
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStop(
				this);
		super.onStop();
	}

}
