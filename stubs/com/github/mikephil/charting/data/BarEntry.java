// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

/** One bar: x position, height y and an attached object. */
public class BarEntry extends Entry
{
	public BarEntry(float x, float y, Object data)
	{
		super(x, y, data);
	}
}
