// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Turns an axis or bar value into its label; subclasses override getFormattedValue. */
public abstract class ValueFormatter
{
	/** Whole numbers without decimals, others with one. */
	public String getFormattedValue(float value)
	{
		return value == (long) value ? String.valueOf((long) value)
				: String.format(Locale.getDefault(), "%.1f", value);
	}
}
