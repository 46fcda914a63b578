/*
 * Shows the first guide screen of the camera setup wizard. On Next, it checks whether the phone's
 * Wi-Fi is joined to the camera's SSID for the current did and opens the camera setup screen if
 * so, or the SSID picker if not. alcStyle chooses between a layout with the action bar hidden and
 * one with a custom action bar.
 */
package com.zenrelin.wizard;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.lorsatec.utility.WifiInformation;
import com.velvalia.P2PDevSDK;
import com.zenrelin.CommonTools;

public class FirstGuideOnActivity extends Activity{
	/**
	 * true hides the action bar and uses the alc-style layout; false uses the standard layout with
	 * the custom bar.
	 */
	private boolean alcStyle=true;
	
	/**
	 * Replaces the default title and home icon with an inflated view whose back button calls
	 * onBackPressed.
	 */
	private void setupCustomActionBar(){
		ActionBar actionBar=getActionBar();
		
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		
		LayoutInflater inflater=LayoutInflater.from(FirstGuideOnActivity.this);
		View customActionBarView=inflater.inflate(R.layout.actionbar_sc_title, null);
		
		ImageButton ib=(ImageButton)customActionBarView.findViewById(R.id.imgBtnBack);
		ib.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		TextView tv=(TextView)customActionBarView.findViewById(R.id.textTitle);
		tv.setText(R.string.sc_title_sensor);		
		
		actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT));		
		
		actionBar.setDisplayShowCustomEnabled(true);		
	}		
	
	private void setupNextButton(){
		Button btn=(Button)findViewById(R.id.btnNext);
		btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();			
				// The SSID to compare is looked up from the did stored in CommonTools at the
				// moment of the click.
				if(WifiInformation.isConnectedToSpecificSsid(FirstGuideOnActivity.this,
						P2PDevSDK.getCameraSsid(CommonTools.getDid()))){
					intent.setClass(FirstGuideOnActivity.this,
							NewSetupCameraActivity.class);
				}else{
					intent.setClass(FirstGuideOnActivity.this,
							SelectCameraSsidActivity.class);
				}
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		if(alcStyle){
			ActionBar bar=getActionBar();
			bar.hide();
			setContentView(R.layout.activity_sc_first_guide_on_alc_style);
		}else{
			setContentView(R.layout.activity_sc_first_guide_on);
			setupCustomActionBar();
		}
		
		// Runs after setContentView in both branches, since btnNext must exist in the chosen
		// layout.
		setupNextButton();
	}

}
