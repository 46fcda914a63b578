// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line chart placeholder view: the app only inflates it (camera information screen) and the
 * screen that would give it data is missing, so it has no data members and draws nothing.
 */
public class LineChart extends View
{
	public LineChart(Context context)
	{
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
