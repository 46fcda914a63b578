/*
 * Sets up a model on ModelTypeRVDP that adds nine features, including both door locks, cloud and
 * motion mask, and sets detect modes to {0, 3}. Everything else comes from ModelTypeRVDP and
 * ModelTypeBase.
 */
package com.velvalia.model;

/**
 * SAPP-IS
 */

public class ModelSAPP_IS extends ModelTypeRVDP
{
    @Override
    public boolean isSupportTimeStamp()
    {
        return true;
    }

    @Override
    public boolean isSupportRealMultiChannel()
    {
        return true;
    }

    @Override
    public boolean isSupportMotionMask()
    {
        return true;
    }

    @Override
    public boolean isSupportFirmwareAutoUpgrade()
    {
        return true;
    }

    @Override
    public boolean isSupportDoorLock1()
    {
        // The two lock flags are separate methods, so a model can offer one without the other, as
        // ModelRVDP_RCS does by forcing the second one off.
        return true;
    }

    @Override
    public boolean isSupportDoorLock2()
    {
        return true;
    }

    @Override
    public boolean isSupportCloud()
    {
        return true;
    }

    @Override
    public boolean isSupportMelody()
    {
        return true;
    }

    @Override
    public boolean isSupportAudioNotification()
    {
        return true;
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 3};
    }
}
