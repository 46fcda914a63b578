/*
 * Sets up the chip family whose isRVDP answer is true and turns on eleven further features,
 * including intercom, outdoor bell and extension doorbell. It also supplies video lists and the
 * ".mp4" suffix. isSocSolution stays false. ModelRVDP_RASU, ModelSAPP_IS and ModelSMH_T1R extend
 * it directly, so a change here flows to them unless they override the same method.
 */
package com.velvalia.model;

/**
 * Model Chip RVDP
 */

public class ModelTypeRVDP extends ModelTypeBase
{
    @Override
    public boolean isRVDP()
    {
        return true;
    }

    @Override
    public boolean isSupportIntercom()
    {
        // ModelSMH_T1R turns this back to false, while ModelRVDP_RASU returns true again.
        return true;
    }

    @Override
    public boolean isSupportAdvancedSetting()
    {
        return true;
    }

    @Override
    public boolean isSupportOutdoorBellEnable()
    {
        return true;
    }

    @Override
    public boolean isSupportEmailNotify()
    {
        return true;
    }

    @Override
    public boolean isSupportExtensionDoorbell()
    {
        return true;
    }

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return true;
    }

    @Override
    public boolean isSupportDownloadVideoFile()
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
    public boolean isSupportMultiHD()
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
        // A single channel, 0. ModelSMH_T1R widens it to {0, 1}.
        return new byte[]{0};
    }

    @Override
    public String getVideoSubName()
    {
        return ".mp4";
    }

}
