// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Bar chart: draws the bars of its BarData over the x range of its XAxis, x labels below, and a
 * legend (colour and label of each data set) at the bottom. A tap picks the bar under the finger
 * for the OnChartValueSelectedListener; a pinch is reported through onChartScale. The chart does
 * not zoom or pan its own drawing: the app answers onChartScale by regrouping its data.
 */
public class BarChart extends View
{
	private static final int TEXT_COLOR = Color.DKGRAY;
	private static final int AXIS_COLOR = Color.GRAY;
	private static final int GRID_COLOR = Color.rgb(240, 240, 240);
	private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);

	private BarData data;
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Description description = new Description();
	private final ViewPortHandler viewPortHandler = new ViewPortHandler();
	private OnChartValueSelectedListener selectionListener;
	private OnChartGestureListener gestureListener;
	private boolean pinchZoom;
	private boolean drawBarShadow;
	private boolean drawGridBackground = true;
	private boolean scaleYEnabled = true;
	private boolean doubleTapToZoom = true;

	// set by groupBars: x where the first group starts (NaN: not grouped, bars centred on their x)
	private float groupFromX = Float.NaN;
	private float groupSpace;
	private float barSpace;

	// bar area in pixels and the value ranges it shows, worked out by layoutChart
	private final RectF content = new RectF();
	private float xMin, xMax, yMin, yMax;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float textSize;
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaler;
	private ChartGesture lastGesture = ChartGesture.NONE;
	private boolean multiTouch; // a second finger was down during this touch: no tap, no fling
	private MotionEvent currentEvent;
	private float startSpan, startSpanX, startSpanY;

	public BarChart(Context context)
	{
		this(context, null);
	}

	public BarChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics());
		paint.setTextSize(textSize);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e)
			{
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				if (multiTouch) {
					return false;
				}
				lastGesture = ChartGesture.SINGLE_TAP;
				if (gestureListener != null) {
					gestureListener.onChartSingleTapped(e);
				}
				selectAt(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				lastGesture = ChartGesture.DOUBLE_TAP;
				if (gestureListener != null) {
					gestureListener.onChartDoubleTapped(e);
				}
				if (doubleTapToZoom) {
					reportScale(e, 2f, 2f);
				} else {
					// without double-tap zoom the second tap picks a bar like any tap
					selectAt(e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e)
			{
				if (!multiTouch) {
					lastGesture = ChartGesture.LONG_PRESS;
					if (gestureListener != null) {
						gestureListener.onChartLongPressed(e);
					}
				}
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				if (multiTouch) {
					return false;
				}
				lastGesture = ChartGesture.FLING;
				if (gestureListener != null) {
					gestureListener.onChartFling(e1, e2, velocityX, velocityY);
				}
				return true;
			}
		});
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector)
			{
				lastGesture = ChartGesture.PINCH_ZOOM;
				startSpan = detector.getCurrentSpan();
				startSpanX = detector.getCurrentSpanX();
				startSpanY = detector.getCurrentSpanY();
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				// scale since the pinch started, not since the last move
				if (pinchZoom) {
					float s = detector.getCurrentSpan() / startSpan;
					reportScale(currentEvent, s, s);
				} else {
					reportScale(currentEvent, ratio(detector.getCurrentSpanX(), startSpanX),
							ratio(detector.getCurrentSpanY(), startSpanY));
				}
				return true;
			}
		});
		scaler.setQuickScaleEnabled(false);
	}

	/** Shows new data (null: none); a grouping from groupBars is dropped. */
	public void setData(BarData data)
	{
		this.data = data;
		groupFromX = Float.NaN;
		groupSpace = barSpace = 0f;
		invalidate();
	}

	public BarData getBarData()
	{
		return data;
	}

	public BarData getData()
	{
		return data;
	}

	public XAxis getXAxis()
	{
		return xAxis;
	}

	public YAxis getAxisLeft()
	{
		return axisLeft;
	}

	public YAxis getAxisRight()
	{
		return axisRight;
	}

	public Description getDescription()
	{
		return description;
	}

	public ViewPortHandler getViewPortHandler()
	{
		return viewPortHandler;
	}

	/**
	 * Places the i-th bars of all sets side by side as group i, the groups one group width
	 * (BarData.getGroupWidth) apart from fromX on, with groupSpace / 2 at each group end and
	 * barSpace / 2 at each side of a bar.
	 */
	public void groupBars(float fromX, float groupSpace, float barSpace)
	{
		groupFromX = fromX;
		this.groupSpace = groupSpace;
		this.barSpace = barSpace;
		invalidate();
	}

	/** The ranges are taken from the data at every draw, so this only redraws. */
	public void notifyDataSetChanged()
	{
		invalidate();
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener)
	{
		selectionListener = listener;
	}

	public void setOnChartGestureListener(OnChartGestureListener listener)
	{
		gestureListener = listener;
	}

	/** true: a pinch scales x and y alike; false: x and y by the finger distance along each. */
	public void setPinchZoom(boolean enabled)
	{
		pinchZoom = enabled;
	}

	/** Grey column behind each bar, over the full height. */
	public void setDrawBarShadow(boolean enabled)
	{
		drawBarShadow = enabled;
		invalidate();
	}

	public void setDrawGridBackground(boolean enabled)
	{
		drawGridBackground = enabled;
		invalidate();
	}

	/** false: onChartScale always gets scaleY 1. */
	public void setScaleYEnabled(boolean enabled)
	{
		scaleYEnabled = enabled;
	}

	/** true: a double tap reports a scale of 2; false: it picks a bar like a tap. */
	public void setDoubleTapToZoomEnabled(boolean enabled)
	{
		doubleTapToZoom = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			if (gestureListener != null) {
				gestureListener.onChartGestureStart(event, lastGesture);
			}
			lastGesture = ChartGesture.NONE;
			multiTouch = false;
		}
		multiTouch |= event.getPointerCount() > 1;
		currentEvent = event;
		scaler.onTouchEvent(event);
		gestures.onTouchEvent(event);
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& gestureListener != null) {
			gestureListener.onChartGestureEnd(event, lastGesture);
		}
		return true;
	}

	/** Finger distance now against at the start; 1 when the fingers started almost in line. */
	private float ratio(float span, float startSpan)
	{
		return startSpan < textSize ? 1f : span / startSpan;
	}

	private void reportScale(MotionEvent me, float scaleX, float scaleY)
	{
		if (gestureListener != null) {
			gestureListener.onChartScale(me, Math.min(scaleX, viewPortHandler.getMaximumScaleX()),
					scaleYEnabled ? scaleY : 1f);
		}
	}

	/**
	 * Picks the bar whose slot (the bar and half its barSpace each side) holds px, anywhere in
	 * the bar area's height, so that low and narrow bars can be hit too.
	 */
	private void selectAt(float px, float py)
	{
		if (selectionListener == null) {
			return;
		}
		if (data != null && layoutChart() && content.contains(px, py)) {
			float x = xMin + (px - content.left) / content.width() * (xMax - xMin);
			for (int set = 0; set < data.getDataSetCount(); set++) {
				List<BarEntry> values = data.getDataSetByIndex(set).getValues();
				for (int i = 0; i < values.size(); i++) {
					BarEntry e = values.get(i);
					float left = barLeft(set, i, e) - barSpace / 2;
					if (x >= left && x < left + data.getBarWidth() + barSpace) {
						selectionListener.onValueSelected(e, new Highlight(e.getY(), set));
						return;
					}
				}
			}
		}
		selectionListener.onNothingSelected();
	}

	/** Left edge of a bar in x axis units. */
	private float barLeft(int set, int index, BarEntry e)
	{
		if (Float.isNaN(groupFromX)) {
			return e.getX() - data.getBarWidth() / 2;
		}
		return groupFromX + index * data.getGroupWidth(groupSpace, barSpace) + groupSpace / 2
				+ set * (data.getBarWidth() + barSpace) + barSpace / 2;
	}

	private static float orDefault(float value, float fallback)
	{
		return Float.isNaN(value) ? fallback : value;
	}

	/** Works out the value ranges and the bar area; false when there is no room to draw. */
	private boolean layoutChart()
	{
		int groups = 0;
		for (int set = 0; set < data.getDataSetCount(); set++) {
			groups = Math.max(groups, data.getDataSetByIndex(set).getValues().size());
		}
		boolean grouped = !Float.isNaN(groupFromX);
		xMin = orDefault(xAxis.getAxisMinimum(),
				grouped ? groupFromX : data.getXMin() - data.getBarWidth() / 2);
		xMax = orDefault(xAxis.getAxisMaximum(), grouped
				? groupFromX + groups * data.getGroupWidth(groupSpace, barSpace)
				: data.getXMax() + data.getBarWidth() / 2);
		// bars grow from 0; room above the highest one for its value
		yMin = orDefault(axisLeft.getAxisMinimum(), Math.min(0f, data.getYMin()));
		yMax = orDefault(axisLeft.getAxisMaximum(), Math.max(0f, data.getYMax()) * 1.15f);
		if (xMax <= xMin) {
			xMax = xMin + 1f;
		}
		if (yMax <= yMin) {
			yMax = yMin + 1f;
		}
		content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom() - legend(null, 0f));
		if (xAxis.isEnabled()) {
			content.bottom -= textSize * 1.5f;
		}
		if (axisLeft.isEnabled()) {
			content.left += yLabelWidth(axisLeft);
		}
		if (axisRight.isEnabled()) {
			content.right -= yLabelWidth(axisRight);
		}
		return content.width() > 0 && content.height() > 0;
	}

	private float yLabelWidth(YAxis axis)
	{
		return Math.max(paint.measureText(axis.getValueFormatter().getFormattedValue(yMin)),
				paint.measureText(axis.getValueFormatter().getFormattedValue(yMax))) + textSize / 2;
	}

	private float toPxX(float x)
	{
		return content.left + (x - xMin) / (xMax - xMin) * content.width();
	}

	private float toPxY(float y)
	{
		return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (data == null || !layoutChart()) {
			return;
		}
		if (drawGridBackground) {
			paint.setColor(GRID_COLOR);
			canvas.drawRect(content, paint);
		}
		canvas.save();
		canvas.clipRect(content);
		float unit = content.width() / (xMax - xMin); // pixels per x unit
		float zero = toPxY(Math.max(yMin, Math.min(0f, yMax)));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int set = 0; set < data.getDataSetCount(); set++) {
			IBarDataSet dataSet = data.getDataSetByIndex(set);
			List<BarEntry> values = dataSet.getValues();
			for (int i = 0; i < values.size(); i++) {
				BarEntry e = values.get(i);
				float left = toPxX(barLeft(set, i, e));
				float right = left + data.getBarWidth() * unit;
				float top = Math.min(zero, toPxY(e.getY()));
				if (drawBarShadow) {
					paint.setColor(SHADOW_COLOR);
					canvas.drawRect(left, content.top, right, content.bottom, paint);
				}
				paint.setColor(dataSet.getColor());
				canvas.drawRect(left, top, right, Math.max(zero, toPxY(e.getY())), paint);
				// the value above its bar, where it fits in the bar's slot
				String text = data.getValueFormatter().getFormattedValue(e.getY());
				if (paint.measureText(text) <= (data.getBarWidth() + barSpace) * unit) {
					paint.setColor(TEXT_COLOR);
					canvas.drawText(text, (left + right) / 2, top - textSize / 4, paint);
				}
			}
		}
		canvas.restore();
		if (xAxis.isEnabled()) {
			drawXAxis(canvas, unit);
		}
		if (axisLeft.isEnabled()) {
			drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT);
		}
		if (axisRight.isEnabled()) {
			drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT);
		}
		legend(canvas, content.bottom + (xAxis.isEnabled() ? textSize * 1.5f : 0f));
	}

	private void drawXAxis(Canvas canvas, float unit)
	{
		paint.setColor(AXIS_COLOR);
		canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
		float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
		while (step * unit < textSize * 3) { // keep the labels apart
			step *= 2;
		}
		float shift = xAxis.isCenterAxisLabels() ? step / 2 : 0f;
		float first = (float) Math.ceil(xMin / step) * step;
		paint.setColor(TEXT_COLOR);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; first + i * step + shift <= xMax; i++) {
			// a centred label sits in the middle of its step but names the step's start
			float x = first + i * step;
			canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), toPxX(x + shift),
					content.bottom + textSize * 1.2f, paint);
		}
	}

	/** Axis line at px with the lowest and highest value written on the outer side. */
	private void drawYAxis(Canvas canvas, YAxis axis, float px, Paint.Align align)
	{
		paint.setColor(AXIS_COLOR);
		canvas.drawLine(px, content.top, px, content.bottom, paint);
		float textX = align == Paint.Align.RIGHT ? px - textSize / 4 : px + textSize / 4;
		paint.setColor(TEXT_COLOR);
		paint.setTextAlign(align);
		canvas.drawText(axis.getValueFormatter().getFormattedValue(yMax), textX,
				content.top + textSize, paint);
		canvas.drawText(axis.getValueFormatter().getFormattedValue(yMin), textX, content.bottom, paint);
	}

	/**
	 * Legend: a colour box and the label of each data set with a label, in rows from top down.
	 * With a null canvas it only measures. Returns the height used.
	 */
	private float legend(Canvas canvas, float top)
	{
		float line = textSize * 1.5f;
		float x = getPaddingLeft();
		float y = top;
		boolean any = false;
		paint.setTextAlign(Paint.Align.LEFT);
		for (int set = 0; set < data.getDataSetCount(); set++) {
			IBarDataSet dataSet = data.getDataSetByIndex(set);
			if (dataSet.getLabel() == null) {
				continue;
			}
			float width = line + paint.measureText(dataSet.getLabel()) + textSize;
			if (any && x + width > getWidth() - getPaddingRight()) {
				x = getPaddingLeft();
				y += line;
			}
			any = true;
			if (canvas != null) {
				paint.setColor(dataSet.getColor());
				canvas.drawRect(x, y + textSize * 0.25f, x + textSize, y + textSize * 1.25f, paint);
				paint.setColor(TEXT_COLOR);
				canvas.drawText(dataSet.getLabel(), x + line, y + textSize * 1.1f, paint);
			}
			x += width;
		}
		return any ? y + line - top : 0f;
	}
}
