/*
 * Adds one RF sensor code to ModelRVDP_RCS and returns null, not ModelTypeBase's empty array, for
 * the video flip list.
 */
package com.velvalia.model;

/**
 * RVDP-RCSR
 */

public class ModelRVDP_RCSR extends ModelRVDP_RCS
{
    @Override
    public int[] getRfSensorList()
    {
        return new int[]{0x28};
    }

    @Override
    public byte[] getVideoFlipList()
    {
        return null;
    }
}
