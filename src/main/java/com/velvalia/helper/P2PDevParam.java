/*
 * Holds one device's settings as plain fields with getters and setters. It also keeps a snapshot
 * as a Bitmap, which two static helpers convert to and from JPEG bytes.
 */
package com.velvalia.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class P2PDevParam
{
	private String did;
	private String camName;
	private long index;

	private int authorized;
	private int doorChimeUnlockIndex;

	private String viewPassword;
	private String macAddress;
	private float intercomAmplification;
	private String model;
	private int quadViewIndex;

	private Bitmap snapshot = null;

	/**
	 * The two index fields start at -1, while every other numeric field defaults to 0.
	 */
	public P2PDevParam()
	{
		doorChimeUnlockIndex = -1;
		quadViewIndex = -1;
	}

	public int getAuthorization()
	{
		return authorized;
	}

	public String getCamName()
	{
		return camName;
	}

	public String getDID()
	{
		return did;
	}

	public long getIndex()
	{
		return index;
	}

	public Bitmap getSnapshot()
	{
		return snapshot;
	}

	public void setViewPassword(String viewPassword)
	{
		this.viewPassword = viewPassword;
	}

	public void setAuthorized(int authorized)
	{
		this.authorized = authorized;
	}

	public void setCamName(String camName)
	{
		this.camName = camName;
	}

	public void setDID(String did)
	{
		this.did = did;
	}

	public void setIndex(long index)
	{
		this.index = index;
	}

	/**
	 * Replaces the stored bitmap; null, empty or undecodable bytes leave snapshot null.
	 */
	public void setSnapshot(byte[] jpegBytes)
	{
		snapshot = decodeSnapshot(jpegBytes);
	}

	static byte[] encodeSnapshot(Bitmap bitmap)
	{
		if (bitmap != null) {
			// JPEG quality 30 on the 0-100 scale favours small byte arrays over image quality.
			int bitmapQuality = 30;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, bitmapQuality, baos);
			return baos.toByteArray();
		} else {
			return null;
		}
	}

	static Bitmap decodeSnapshot(byte[] bs)
	{
		// Null or empty input returns null without calling the decoder; BitmapFactory itself
		// returns null for bytes it cannot decode.
		if (bs != null && bs.length > 0) {
			ByteArrayInputStream bais = new ByteArrayInputStream(bs);
			return BitmapFactory.decodeStream(bais);
		} else {
			return null;
		}

	}

	public void setDoorChimeUnlockIndex(int index)
	{
		this.doorChimeUnlockIndex = index;
	}

	public int getmDoorChimeUnlockIndex()
	{
		return doorChimeUnlockIndex;
	}

	public String getViewPassword()
	{
		return viewPassword;
	}

	public void setMacAddress(String macAddress)
	{
		this.macAddress = macAddress;
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	public void setIntercomAmplification(float intercomAmplification)
	{
		this.intercomAmplification = intercomAmplification;
	}

	public float getIntercomAmplification()
	{
		return intercomAmplification;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getModel()
	{
		return model;
	}

	public int getmQuadViewIndex()
	{
		return quadViewIndex;
	}

	/**
	 * Sets the value that getmQuadViewIndex returns.
	 */
	public void setFourQuadViewIndex(int index)
	{
		this.quadViewIndex = index;

	}
}
