// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A row of bars drawn in one colour, named in the legend. */
public interface IBarDataSet
{
	List<BarEntry> getValues();

	int getColor();

	/** Legend text; null puts the set in no legend. */
	String getLabel();
}
