/*
 * Collects the settings shared by one chip family. It turns on ten features that ModelTypeBase
 * leaves off and supplies video flip, brightness, environment, quality and channel lists with an
 * ".mp4" suffix. ModelWAPP_CS, ModelWAPP_EI2R and ModelWAPP_ES extend it, and ModelWAPP_ESR does
 * so through ModelWAPP_ES. A change here reaches all of them unless they override the same method.
 */
package com.velvalia.model;

/**
 * Model Chip Solution GM
 */

public class ModelTypeGM extends ModelTypeBase
{

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return true;
    }

    @Override
    public boolean isSupportFirmwareAutoUpgrade()
    {
        return true;
    }

    @Override
    public boolean isSupportMultiHD()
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
        // Narrows the base quality list {2, 4, 5, 6} by dropping 6.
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
        // Replaces the base ".avi" for this family and every class extending it.
        return ".mp4";
    }
}
