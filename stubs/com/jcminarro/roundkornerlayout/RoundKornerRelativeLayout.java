// Stand-in for RoundKornerLayout (not served here): only the members this app calls.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background and children are clipped to a rectangle with rounded corners.
 * The app's layout sets no radius, so it is a fixed 8dp.
 */
public class RoundKornerRelativeLayout extends RelativeLayout
{
	public RoundKornerRelativeLayout(Context context)
	{
		this(context, null);
	}

	public RoundKornerRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		setOutlineProvider(new ViewOutlineProvider() {

			@Override
			public void getOutline(View view, Outline outline)
			{
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
			}
		});
		setClipToOutline(true);
	}
}
