// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.highlight;

/** The bar picked by a tap: its value and the index of its data set. */
public class Highlight
{
	private final float y;
	private final int dataSetIndex;

	public Highlight(float y, int dataSetIndex)
	{
		this.y = y;
		this.dataSetIndex = dataSetIndex;
	}

	/** The value (height) of the picked bar. */
	public float getY()
	{
		return y;
	}

	/** Index of the picked bar's data set, which is its place within its group. */
	public int getDataSetIndex()
	{
		return dataSetIndex;
	}
}
