/*
 * Lets the user pick one time zone from SettingAdvancedHelper's list and toggle daylight saving,
 * starting from the "index_TimeZone" and "daylight_saving" intent extras. Tapping a row only moves
 * the selected index and redraws the list, so exactly one check box is ticked. Because finish is
 * overridden to set the result first, every close through finish, including the back button,
 * returns RESULT_OK with the current index and switch state.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.velvalia.helper.SettingAdvancedHelper;

public class ActivityTimeZone extends Activity {
	Context context = null;
	ListView listView;
	MyAdapter adapter;
	private String[] timezones = SettingAdvancedHelper.mTimeZoneAdapterItems;
	private int selectedIndex = 0;
	private SwitchButton daylightSwitch;
	
	private View.OnClickListener backClickListener=(view)->{
		onBackClicked(view);
	};
	
	private void  onBackClicked(View view){
		finish();
	}
	
	/**
	 * Stores the position and redraws every visible row, so only that row's check box is set.
	 */
	private void onItemSelected(AdapterView parent, View view, int position, long id) {
		selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
	
	private void returnResult(){
		Intent data = new Intent();
		data.putExtra("index_TimeZone", selectedIndex);
		data.putExtra("daylight_saving", daylightSwitch.isChecked());
		setResult(RESULT_OK, data);
	}

	/**
	 * Sets the result before closing, so the caller always gets the latest choice without an
	 * explicit confirm step.
	 */
	@Override
	public void finish() {
		returnResult();
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advancedsetting_items_listview);

		context = getApplicationContext();
		
		((TextView)findViewById(R.id.actionBarTitle)).setText(R.string.txtTimeZone);
		findViewById(R.id.timezone_ll_daylight).setVisibility(View.VISIBLE);
		findViewById(R.id.actionBarBtnBack).setOnClickListener(backClickListener);
		daylightSwitch = findViewById(R.id.chkDaylightSaving);
		listView = (ListView) findViewById(R.id.lvContent);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		
		Intent in =  this.getIntent();
		selectedIndex = in.getIntExtra("index_TimeZone", 29);
		daylightSwitch.setChecked(in.getBooleanExtra("daylight_saving", false));
		
		
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener((p,v,pos,i)->{
			onItemSelected(p,v,pos,i);
		});
	}

	/**
	 * Adapter over the timezones array; each item and id is simply its position.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return timezones.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles row views through a ViewHolder kept in the view's tag, so view lookups happen
		 * once per inflated row. The label is the zone string passed through
		 * parseDayLightSavingUTC.
		 */
		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder holder = null;
			if (view == null) {

				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.advancedsetting_items_inflater_view, arg2, false);
				holder = new ViewHolder();
				holder.timezoneTag = (TextView) view.findViewById(androidx.work.R.id.info);
				holder.isChecked = (CheckBox) view.findViewById(R.id.checkstatus);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.timezoneTag.setText(SettingAdvancedHelper.parseDayLightSavingUTC(timezones[position], true));
			holder.isChecked.setChecked(position == selectedIndex);
			
			return view;
		}


		public final class ViewHolder {
			public TextView timezoneTag;
			public CheckBox isChecked;
		}
	}

}
