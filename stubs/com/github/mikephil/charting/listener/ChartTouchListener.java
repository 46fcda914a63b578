// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.listener;

/** Holds the kinds of touch gesture a chart reports; the chart itself handles the touches. */
public abstract class ChartTouchListener
{
	public enum ChartGesture
	{
		NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING, PINCH_ZOOM
	}
}
