/*
 * Variant of ModelGMAPP2 with detect mode choices reduced to 0 and 3.
 */
package com.velvalia.model;

public class ModelGMAPP3 extends ModelGMAPP2 {
	@Override
	public byte[] getDetectModesList()
	{
		return new byte[]{ 0, 3 };
	}
}
