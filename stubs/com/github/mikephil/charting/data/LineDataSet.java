// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** One line's values and its label. */
public class LineDataSet
{
	private final List<Entry> values;
	private final String label;

	public LineDataSet(List<Entry> values, String label)
	{
		this.values = values;
		this.label = label;
	}

	public List<Entry> getValues()
	{
		return values;
	}

	public String getLabel()
	{
		return label;
	}
}
