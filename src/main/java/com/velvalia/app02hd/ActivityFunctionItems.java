/*
 * Shows a single-choice list of strings passed in by the caller and returns the index the user
 * taps. onCreate reads the items, the preselected index, a channel number, a title and tips from
 * the intent extras, then attaches ItemAdapter. ItemAdapter renders each string with a checkbox
 * that marks selectedIndex. Tapping a row sets RESULT_OK with the index and the unchanged channel,
 * then finishes. The back button finishes without setting a result.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torriza.sighthd.R;

public class ActivityFunctionItems extends Activity {
	private Context context = null;
	/**
	 * Created when the field is initialised, but it reads items only when the list asks for rows,
	 * which happens after onCreate has set items and called setAdapter.
	 */
	private ItemAdapter adapter = new ItemAdapter();

	private String[] items;
	private int selectedIndex;
	private int channel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.advancedsetting_items_listview);

		TextView tvTitle = (TextView)findViewById(R.id.actionBarTitle);
		TextView txvTips = (TextView)findViewById(R.id.txvTips);
		findViewById(R.id.actionBarBtnBack).setOnClickListener(backClickListener);

		ListView lv = (ListView)findViewById(R.id.lvContent);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		Bundle extras = getIntent().getExtras();
		items = extras.getStringArray("FunctionItems");
		// A missing SelectedItem gives 0, so the first row shows as checked.
		selectedIndex = extras.getInt("SelectedItem");
		channel = extras.getInt("channel");
		String itemsTitle = extras.getString("title");
        String tips = extras.getString("tips");
        if(tvTitle != null)
            tvTitle.setText(itemsTitle);
		// The tips panel appears only when tips is present and exactly three items are given; with
		// two or four items it stays hidden whatever the tips text.
		if(tips != null && items != null && items.length == 3) {
            txvTips.setText(tips);
            findViewById(R.id.llTips).setVisibility(View.VISIBLE);
        }

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Moves the check mark to the tapped row before finishing; channel is returned exactly
			// as it was received.
			selectedIndex = arg2;
			adapter.notifyDataSetChanged();

			Intent intent = new Intent();
			intent.putExtra("IndexOfFunctionItems", arg2);
			intent.putExtra("channel", channel);
			setResult(Activity.RESULT_OK, intent);
			ActivityFunctionItems.this.finish();
		}
	};

	private View.OnClickListener backClickListener = v -> onBack(v);

	private void onBack(View view){
		ActivityFunctionItems.this.finish();
	}

	private class ItemAdapter extends BaseAdapter {
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			// Reuses convertView when the list supplies one and inflates the row layout only
			// otherwise, so each row's text and checkbox have to be reset on every call, as done
			// below.
			if (v == null)
			{
				v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.advancedsetting_items_inflater_view, null);
			}
			((TextView) v.findViewById(androidx.work.R.id.info)).setText(items[position]);
			// Checks the row only when position equals selectedIndex. For example, selectedIndex 2
			// checks the third row and unchecks any recycled row; a row whose view at that id is
			// not a CheckBox is left alone.
			if(v.findViewById(R.id.checkstatus) instanceof  CheckBox)
			   ((CheckBox) v.findViewById(R.id.checkstatus)).setChecked(position==selectedIndex);
			return v;
		}
	}
}
