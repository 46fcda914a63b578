// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Line chart (the camera information's battery history): each data set drawn as a polyline over the
 * view, its x and y scaled from the values' range; no axes or labels.
 */
public class LineChart extends View
{
	private LineData data;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context)
	{
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setData(LineData data)
	{
		this.data = data;
		invalidate();
	}

	public LineData getData()
	{
		return data;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (data == null)
			return;
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(3);
		for (int d = 0; d < data.getDataSetCount(); d++) {
			List<Entry> values = data.getDataSetByIndex(d).getValues();
			float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
			for (Entry e : values) {
				minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
				minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
			}
			float sx = getWidth() / Math.max(1f, maxX - minX), sy = getHeight() / Math.max(1f, maxY - minY);
			for (int i = 1; i < values.size(); i++) {
				Entry a = values.get(i - 1), b = values.get(i);
				canvas.drawLine((a.getX() - minX) * sx, getHeight() - (a.getY() - minY) * sy,
						(b.getX() - minX) * sx, getHeight() - (b.getY() - minY) * sy, paint);
			}
		}
	}
}
