/*
 * Sets up a model whose isCameraHub answer is true and that reports two camera channels {0, 1},
 * where its parent ModelTypeRVDP reports one. It turns on bidirectional intercom, private mask,
 * melody features and speaker volume, and switches plain intercom off.
 */
package com.velvalia.model;

/**
 * SMH-T1R
 */

public class ModelSMH_T1R extends ModelTypeRVDP
{
    @Override
    public boolean isCameraHub()
    {
        return true;
    }

    @Override
    public boolean isSupportBiDirectionalIntercom()
    {
        return true;
    }

    @Override
    public boolean isSupportPrivateMask()
    {
        return true;
    }

    @Override
    public boolean isSupportNextMelodyTrack()
    {
        return true;
    }

    @Override
    public boolean isSupportMelody()
    {
        return true;
    }

    @Override
    public boolean isSupportIntercom()
    {
        // Overrides ModelTypeRVDP's true, so this model reports bidirectional intercom but not
        // intercom.
        return false;
    }

    @Override
    public boolean isSupportDoorbellSpeakerVolume()
    {
        return true;
    }

    @Override
    public boolean isSupportAudioNotification()
    {
        return true;
    }

    @Override
    public byte[] getCameraChannelList()
    {
        return new byte[]{0x00, 0x01};
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 1};
    }

    @Override
    public int[] getRecCycleTimeList()
    {
        // Three recording cycle values where ModelTypeBase gives none; these differ from
        // ModelTypeOV's {5, 10, 15, 30, 60}.
        return new int[]{15, 20, 30};
    }
}
