/*
 * Sets up a chip family that extends ModelTypeBase directly and turns on twelve features, among
 * them private mask, motion mask and time stamp, while leaving isSocSolution and isRVDP false. It
 * fills the light auto mode list, which the base leaves empty, with {0, 2}. It also supplies video
 * flip, brightness, environment, quality, detect mode and channel lists with an ".mp4" suffix.
 */
package com.velvalia.model;

/**
 * Model Chip Solution RTS3904N
 */

public class ModelTypeRTS3904N extends ModelTypeBase
{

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
    public boolean isSupportAudio()
    {
        return true;
    }

    @Override
    public boolean isSupportCloud()
    {
        return true;
    }

    @Override
    public boolean isSupportPrivateMask()
    {
        return true;
    }

    @Override
    public boolean isSupportMotionMask()
    {
        return true;
    }

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return true;
    }

    @Override
    public boolean isSupportTimeStamp()
    {
        return true;
    }

    @Override
    public boolean isSupportFirmwareAutoUpgrade()
    {
        return true;
    }

    @Override
    public boolean isSupportRecordNow()
    {
        return true;
    }

    @Override
    public int[] getLightAutoModeList()
    {
        // Two codes with 1 absent, so a caller iterating the list sees 0 and then 2.
        return new int[]{0, 2};
    }

    @Override
    public boolean isSupportDownloadVideoFile()
    {
        return true;
    }

    @Override
    public boolean isSupportEmailNotify()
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
    public byte[] getDetectModesList()
    {
        // The same three detect modes as ModelTypeOV788 and ModelWAPP_CS.
        return new byte[]{0, 1, 3};
    }

    @Override
    public byte[] getCameraChannelList()
    {
        return new byte[]{0};
    }

    @Override
    public String getVideoSubName()
    {
        return ".mp4";
    }
}
