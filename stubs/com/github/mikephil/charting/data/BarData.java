// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * The data sets of a bar chart with their shared bar width. When grouped, the i-th bars of all
 * sets form group i, side by side in set order.
 */
public class BarData
{
	private final List<IBarDataSet> dataSets;
	private float barWidth = 0.8f;
	private ValueFormatter valueFormatter = new ValueFormatter() {};
	// value ranges over all sets, kept up to date by notifyDataChanged
	private float xMin, xMax, yMin, yMax;

	public BarData(List<IBarDataSet> dataSets)
	{
		this.dataSets = dataSets;
		notifyDataChanged();
	}

	/** Width of each bar, in x axis units. */
	public void setBarWidth(float barWidth)
	{
		this.barWidth = barWidth;
	}

	public float getBarWidth()
	{
		return barWidth;
	}

	/** Width one group takes: every bar plus its barSpace, and one groupSpace. */
	public float getGroupWidth(float groupSpace, float barSpace)
	{
		return dataSets.size() * (barWidth + barSpace) + groupSpace;
	}

	public int getDataSetCount()
	{
		return dataSets.size();
	}

	public IBarDataSet getDataSetByIndex(int index)
	{
		return dataSets.get(index);
	}

	/** Formats the values written above the bars. */
	public void setValueFormatter(ValueFormatter formatter)
	{
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter()
	{
		return valueFormatter;
	}

	/** Recomputes the value ranges; call after changing the bars of a set. */
	public void notifyDataChanged()
	{
		xMin = yMin = Float.MAX_VALUE;
		xMax = yMax = -Float.MAX_VALUE;
		for (IBarDataSet set : dataSets) {
			for (BarEntry e : set.getValues()) {
				xMin = Math.min(xMin, e.getX());
				xMax = Math.max(xMax, e.getX());
				yMin = Math.min(yMin, e.getY());
				yMax = Math.max(yMax, e.getY());
			}
		}
		if (xMin > xMax) { // no bars
			xMin = xMax = yMin = yMax = 0f;
		}
	}

	public float getXMin()
	{
		return xMin;
	}

	public float getXMax()
	{
		return xMax;
	}

	public float getYMin()
	{
		return yMin;
	}

	public float getYMax()
	{
		return yMax;
	}
}
