// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/** Told about the touch gestures performed on a chart. */
public interface OnChartGestureListener
{
	/** A touch starts (first finger down); lastPerformedGesture is that of the previous touch. */
	void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

	/** A touch ends (last finger up); lastPerformedGesture says what it turned out to be. */
	void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

	void onChartLongPressed(MotionEvent me);

	void onChartDoubleTapped(MotionEvent me);

	void onChartSingleTapped(MotionEvent me);

	void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

	/** scaleX/scaleY: finger distance now against at the start of the pinch (above 1 zooms in). */
	void onChartScale(MotionEvent me, float scaleX, float scaleY);

	/** The chart does not pan its drawing, so the stand-in never calls this. */
	void onChartTranslate(MotionEvent me, float dX, float dY);
}
