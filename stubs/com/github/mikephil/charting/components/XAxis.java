// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The horizontal axis, labelled below the bars. */
public class XAxis extends AxisBase
{
}
