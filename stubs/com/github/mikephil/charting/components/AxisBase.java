// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Range, label step and label text of one chart axis. */
public abstract class AxisBase extends ComponentBase
{
	private float granularity = 1f;
	private boolean centerAxisLabels;
	private ValueFormatter valueFormatter = new ValueFormatter() {};
	// NaN: the chart takes the range from its data
	private float axisMinimum = Float.NaN;
	private float axisMaximum = Float.NaN;

	/** Smallest step between two labels, in axis units. */
	public void setGranularity(float granularity)
	{
		this.granularity = granularity;
	}

	public float getGranularity()
	{
		return granularity;
	}

	/** true: each label sits in the middle of its step instead of at its start. */
	public void setCenterAxisLabels(boolean enabled)
	{
		centerAxisLabels = enabled;
	}

	public boolean isCenterAxisLabels()
	{
		return centerAxisLabels;
	}

	public void setValueFormatter(ValueFormatter formatter)
	{
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter()
	{
		return valueFormatter;
	}

	public void setAxisMinimum(float min)
	{
		axisMinimum = min;
	}

	/** NaN when not set. */
	public float getAxisMinimum()
	{
		return axisMinimum;
	}

	public void setAxisMaximum(float max)
	{
		axisMaximum = max;
	}

	/** NaN when not set. */
	public float getAxisMaximum()
	{
		return axisMaximum;
	}
}
