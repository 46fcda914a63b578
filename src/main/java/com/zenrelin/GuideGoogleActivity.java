/*
 * Shows the Google-account guide under an action bar that holds only a custom title view. Create
 * opens GoogleCreateActivity and closes this screen; Skip only closes it. Either way the guide
 * does not stay on the back stack behind the choice.
 */
package com.zenrelin;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.torriza.sighthd.R;
import com.velvalia.app02hd.BaseOmgActivity;

/**
 * Guide to a Google account for cloud storage: Create opens GoogleCreateActivity (whose Back comes
 * here again), Skip leaves the guide.
 */
public class GuideGoogleActivity extends BaseOmgActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sc_guidegoogle);
		// Assumes the theme provides an action bar, because getActionBar returns null without one.
		setupActionBar();
		findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideGoogleActivity.this, GoogleCreateActivity.class));
				// Finished so that the guide is not left underneath the account screen.
				finish();
			}
		});
		findViewById(R.id.btnSkip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		View customView = LayoutInflater.from(this).inflate(R.layout.actionbar_sc_title, null);
		ImageButton btnBack = (ImageButton) customView.findViewById(R.id.imgBtnBack);
		// The shared title layout's back button is hidden, so the action bar offers no way back;
		// the system Back key still finishes the activity as usual.
		btnBack.setVisibility(View.GONE);
		actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
	}
}
