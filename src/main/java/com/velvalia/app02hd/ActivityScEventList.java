/*
 * Hosts two tabs in a TabHost, each running a child activity: the SD card event list and the cloud
 * event list. Both get the P2PDev_index extra, and the cloud one also gets the DriveObject. The
 * cloud tab is selected first when the drive binding type is 0, and the back button closes the
 * group.
 */
package com.velvalia.app02hd;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.zenrelin.googledrive.DriveObject;

public class ActivityScEventList extends ActivityGroup {

	/**
	 * Builds the tab indicator from a custom layout. The icon appears only when icon_resource is
	 * given, its background only along with it, and the label only when text is non-null, so both
	 * tabs here show icons only.
	 */
	private void addCustomTab(TabHost tabHost,
			Intent intent,
			String tabTag,
			String text,
			Integer background_resource,
			Integer icon_resource)
	{
		View view = LayoutInflater.from(this).inflate(R.layout.sc_eventlist_custom_tab, null);
		if (icon_resource!=null)
		{
			ImageView imageView = (ImageView) view.findViewById(androidx.work.R.id.icon);
			if (background_resource!=null)
				imageView.setBackgroundResource(background_resource);
			imageView.setImageResource(icon_resource);
			imageView.setVisibility(View.VISIBLE);
		}
		if (text!=null)
		{
			TextView textView = (TextView) view.findViewById(androidx.work.R.id.text);
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
		tabHost.addTab(tabHost.newTabSpec(tabTag).setIndicator(view).setContent(intent));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_eventlist);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Intent intent = getIntent();
		int P2PDev_index = intent.getIntExtra("P2PDev_index", -1);
		DriveObject driveObject= (DriveObject) intent.getSerializableExtra("DriveObject");

		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Must run before addTab, because tabs with intent content are started through this
		// activity manager.
		tabHost.setup(getLocalActivityManager());

		addCustomTab(tabHost,
			new Intent().setClass(this, ActivityScEventListSD.class).putExtra("P2PDev_index", P2PDev_index),
			"sdcard",
			null,
			R.drawable.sc_eventlist_custom_tab_sdcard_background,
			R.drawable.sc_eventlist_custom_tab_sdcard
		);

		addCustomTab(tabHost,
			new Intent().setClass(this, ActivityScCloudEventList.class).putExtra("P2PDev_index", P2PDev_index).putExtra("DriveObject", driveObject),
			"cloud",
			null,
			R.drawable.sc_eventlist_custom_tab_cloud_background,
			R.drawable.sc_eventlist_custom_tab_cloud
		);

		// Tabs are indexed in the order added, so index 1 is the cloud tab.
		if (driveObject.getBindingType()==0) tabHost.setCurrentTab(1);

		Button b_back=(Button)findViewById(R.id.btnBack);
		b_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityScEventList.this.finish();
			}
		});
    }
}
