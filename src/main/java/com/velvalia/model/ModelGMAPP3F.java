/*
 * Variant of ModelGMAPP3D with detect mode choices reduced to 0 and 1.
 */
package com.velvalia.model;

public class ModelGMAPP3F extends ModelGMAPP3D {
	@Override
	public byte[] getDetectModesList()
	{
		return new byte[]{ 0, 1 };
	}
}
