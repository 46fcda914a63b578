// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

/** The lines a LineChart draws. */
public class LineData
{
	private final LineDataSet[] dataSets;

	public LineData(LineDataSet... dataSets)
	{
		this.dataSets = dataSets;
	}

	public LineDataSet getDataSetByIndex(int index)
	{
		return dataSets[index];
	}

	public int getDataSetCount()
	{
		return dataSets.length;
	}
}
