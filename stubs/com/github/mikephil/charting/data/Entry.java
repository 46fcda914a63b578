// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

/** One chart value: position x, value y and any object the app attaches. */
public class Entry
{
	private final float x;
	private final float y;
	private final Object data;

	public Entry(float x, float y)
	{
		this(x, y, null);
	}

	Entry(float x, float y, Object data)
	{
		this.x = x;
		this.y = y;
		this.data = data;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	/** The object given when the entry was made. */
	public Object getData()
	{
		return data;
	}
}
