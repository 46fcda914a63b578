// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right of the bars); its minimum and maximum are labelled. */
public class YAxis extends AxisBase
{
}
