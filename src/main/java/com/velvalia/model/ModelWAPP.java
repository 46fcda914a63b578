/*
 * Sets up a model directly on ModelTypeBase with six features turned on, quality choices {2, 4},
 * one camera channel and detect modes {0, 1, 2}. It does not override getVideoSubName, so it keeps
 * the base ".avi" suffix. It is not a parent of ModelWAPP_CS, ModelWAPP_EI2R or ModelWAPP_ES,
 * which extend ModelTypeGM instead.
 */
package com.velvalia.model;

/**
 * Model WAPP
 */

public class ModelWAPP extends ModelTypeBase
{
    @Override
    public boolean isSupportAudio()
    {
        return true;
    }

    @Override
    public boolean isSupportAdvancedSetting()
    {
        return true;
    }

    @Override
    public boolean isSupportCaptureLiveVideo()
    {
        return true;
    }

    @Override
    public boolean isSupportEmailNotify()
    {
        return true;
    }

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return true;
    }

    @Override
    public boolean isSupportRecordNow()
    {
        return true;
    }

    @Override
    public byte[] getVideoQualityList()
    {
        // Drops 5 and 6 from the base list, leaving two quality codes.
        return new byte[]{2, 4};
    }

    @Override
    public byte[] getCameraChannelList()
    {
        return new byte[]{0};
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 1, 2};
    }
}
