// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** A list of bars drawn in one colour, with its legend label. */
public class BarDataSet implements IBarDataSet
{
	private List<BarEntry> values;
	private final String label;
	private int color = Color.rgb(140, 234, 255);

	public BarDataSet(List<BarEntry> values, String label)
	{
		this.values = values;
		this.label = label;
	}

	/** Replaces the bars; call BarData.notifyDataChanged afterwards. */
	public void setValues(List<BarEntry> values)
	{
		this.values = values;
	}

	@Override
	public List<BarEntry> getValues()
	{
		return values;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public String getLabel()
	{
		return label;
	}
}
