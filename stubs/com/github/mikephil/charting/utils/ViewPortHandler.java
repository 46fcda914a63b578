// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.utils;

/** Zoom limits of a chart. */
public class ViewPortHandler
{
	private float maximumScaleX = Float.MAX_VALUE;

	/** Largest x scale a pinch may report; 5 means at most five times wider. */
	public void setMaximumScaleX(float xScale)
	{
		maximumScaleX = xScale;
	}

	public float getMaximumScaleX()
	{
		return maximumScaleX;
	}
}
