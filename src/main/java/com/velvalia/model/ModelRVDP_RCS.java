/*
 * Adjusts ModelRVDP_EGS by turning off the second door lock and replacing the video environment
 * and detect mode lists.
 */
package com.velvalia.model;

/**
 * RVDP-RCS
 */

public class ModelRVDP_RCS extends ModelRVDP_EGS
{

    @Override
    public boolean isSupportDoorLock2()
    {
        return false;
    }

    @Override
    public byte[] getVideoEnvironmentList()
    {
        return new byte[]{0, 1, 2};
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 3};
    }
}
