/*
 * Describes one model by overriding answers inherited from ModelTypeRVDP, which in turn falls back
 * to ModelTypeBase. It turns on nine features and fills two option lists. Any method not
 * overridden here resolves first to ModelTypeRVDP and then to ModelTypeBase's false or empty
 * result.
 */
package com.velvalia.model;

/**
 * RVDP-RASU
 */

public class ModelRVDP_RASU extends ModelTypeRVDP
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
    public boolean isSupportNextMelodyTrack()
    {
        return true;
    }

    @Override
    public boolean isSupportIntercom()
    {
        // ModelTypeRVDP already returns true here, so this override only fixes the value for this
        // model against later changes to the parent.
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
        // The same two detect mode codes that ModelSAPP_IS, ModelWAPP_ES and ModelWAPP_EI2R
        // return.
        return new byte[]{0, 3};
    }

    @Override
    public byte[] getExtDoorChimeDuringList()
    {
        return new byte[]{0, 1};
    }
}
