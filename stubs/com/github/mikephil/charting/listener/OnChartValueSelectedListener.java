// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a tap picks a bar, or picks none. */
public interface OnChartValueSelectedListener
{
	void onValueSelected(Entry e, Highlight h);

	void onNothingSelected();
}
