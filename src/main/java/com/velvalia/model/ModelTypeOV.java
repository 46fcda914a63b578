/*
 * Sets up a chip family that answers true to both isSocSolution and isRVDP and turns on fifteen
 * features ModelTypeBase leaves off, including ADPCM, door chime melody and extension doorbell. It
 * also fills lists the base leaves empty: melodies 1 to 8, frame rates, power-saving times and
 * recording cycle times. It uses the ".mp4" suffix. It extends ModelTypeBase directly, so its true
 * isRVDP answer does not bring in any of ModelTypeRVDP's other settings.
 */
package com.velvalia.model;

/**
 * Model Chip Solution OV
 */

public class ModelTypeOV extends ModelTypeBase
{
    @Override
    public boolean isSocSolution()
    {
        return true;
    }

    @Override
    public boolean isRVDP()
    {
        return true;
    }

    @Override
    public boolean isSupportMelody()
    {
        return true;
    }

    @Override
    public boolean isSupportOutdoorBellEnable()
    {
        return true;
    }

    @Override
    public boolean isSupportBiDirectionalIntercom()
    {
        return true;
    }

    @Override
    public boolean isSupportAudioNotification()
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
    public boolean isSupportExtensionDoorbell()
    {
        return true;
    }

    @Override
    public boolean isSupportDoorChimeMelody()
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
    public boolean isSupportAudio()
    {
        return true;
    }

    @Override
    public boolean isSupportRecordNow()
    {
        return true;
    }

    @Override
    public boolean isSupportADPCM()
    {
        return true;
    }

    @Override
    public int[] getDoorChimeMelodyList()
    {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    }

    @Override
    public byte[] getCameraChannelList()
    {
        return new byte[]{0};
    }

    @Override
    public byte[] getVideoBrightnessList()
    {
        // The codes jump from 4 to 6, so list position and code value part ways at index 5. For
        // example, index 5 holds 6 and index 6 holds 7.
        return new byte[]{0, 1, 2,
                3, 4, 6, 7};
    }

    @Override
    public byte[] getVideoEnvironmentList()
    {
        return new byte[]{0, 1};
    }

    @Override
    public byte[] getVideoQualityList()
    {
        // Keeps only 2 and 5 of the base's {2, 4, 5, 6}.
        return new byte[]{2, 5};
    }

    @Override
    public String getVideoSubName()
    {
        return ".mp4";
    }

    @Override
    public int[] getVideoFrameRateList()
    {
        return new int[]{10, 15, 30};
    }

    @Override
    public int[] getPowerSavingTimeList()
    {
        // Four power-saving values rising in steps of 30, from 30 to 120.
        return new int[]{30, 60, 90, 120};
    }

    @Override
    public int[] getRecCycleTimeList()
    {
        // Five recording cycle values. ModelSMH_T1R gets a different set, {15, 20, 30}, through
        // its own override.
        return new int[]{5, 10, 15, 30, 60};
    }

}
