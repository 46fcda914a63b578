/*
 * Shows the activity_sc_wifisend layout under a custom action bar with a back button and no title
 * text. setupContent adds nothing, and back presses go to whatever onBackPressed the base activity
 * provides.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;

public class WebCompleteActivity extends BaseOmgActivity {

	private void setupActionBar() {
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		final LayoutInflater inflater = LayoutInflater.from(this);
		View customNav = inflater.inflate(R.layout.actionbar_sc_title, null);
		ImageButton btnBack = (ImageButton)customNav.findViewById(R.id.imgBtnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Unlike the other setup screens, no title text is set on the custom bar.
		actionBar.setCustomView(customNav,  new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
	}
	
	private void setupContent() {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_wifisend);
		setupActionBar();
		setupContent();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
