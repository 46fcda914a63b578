// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Shortens large values with a suffix: 1234 gives "1.2k", 5600000 gives "5.6m". */
public class LargeValueFormatter extends ValueFormatter
{
	private static final String[] SUFFIX = { "", "k", "m", "b", "t" };

	@Override
	public String getFormattedValue(float value)
	{
		double v = value;
		int i = 0;
		// compare the value rounded to one decimal, so 999.96 becomes "1k" and not "1000"
		while (Math.round(Math.abs(v) * 10) >= 10000 && i < SUFFIX.length - 1) {
			v /= 1000;
			i++;
		}
		return new DecimalFormat("0.#").format(v) + SUFFIX[i];
	}
}
