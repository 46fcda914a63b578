/*
 * Gives another chip family the same ten feature flags as ModelTypeGM. It also has the same flip,
 * brightness, environment, quality and channel lists, but keeps the ".avi" suffix. It extends
 * ModelTypeBase directly rather than ModelTypeGM, so changes to ModelTypeGM do not reach it. Each
 * shared value has to be edited in both classes if they are to stay alike.
 */
package com.velvalia.model;

/**
 * Model Chip Solution 8126
 */

public class ModelTypeGM8126 extends ModelTypeBase
{
    @Override
    public boolean isSupportFirmwareAutoUpgrade()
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
    public boolean isSupportRealMultiChannel()
    {
        return true;
    }

    @Override
    public boolean isSupportAudio()
    {
        return true;
    }

    @Override
    public boolean isSupportEmailNotify()
    {
        return true;
    }

    @Override
    public boolean isSupportDownloadVideoFile()
    {
        return true;
    }

    @Override
    public boolean isSupportRecordNow()
    {
        return true;
    }

    @Override
    public byte[] getVideoFlipList()
    {
        return new byte[]{0, 1, 2, 3};
    }

    @Override
    public byte[] getVideoBrightnessList()
    {
        return new byte[]{0, 1, 2, 3, 4};
    }

    @Override
    public byte[] getVideoEnvironmentList()
    {
        return new byte[]{0, 1, 2};
    }

    @Override
    public byte[] getVideoQualityList()
    {
        return new byte[]{2, 4, 5};
    }

    @Override
    public byte[] getCameraChannelList()
    {
        return new byte[]{0};
    }

    @Override
    public String getVideoSubName()
    {
        // Returns the same value as ModelTypeBase. Because it is overridden, this suffix stays
        // ".avi" even if the base default changes.
        return ".avi";
    }

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return true;
    }

    @Override
    public boolean isSupportMultiHD()
    {
        return true;
    }
}
