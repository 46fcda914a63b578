// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart description. The app only switches it off and sets no text, so nothing is drawn for it. */
public class Description extends ComponentBase
{
}
