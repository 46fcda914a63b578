/*
 * Sets up a second chip family that, like ModelTypeOV, answers true to isSocSolution and isRVDP.
 * It turns on only a subset of ModelTypeOV's features, leaving out outdoor bell, extension
 * doorbell, door chime melody and record now. It leaves the melody, frame rate, power-saving and
 * recording cycle lists at the empty base values and adds detect modes {0, 1, 3}. Both classes
 * extend ModelTypeBase separately, so a setting meant for both has to be changed in each.
 */
package com.velvalia.model;

/**
 * Model Chip Solution OV788
 */

public class ModelTypeOV788 extends ModelTypeBase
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
    public boolean isSupportAdvancedSetting()
    {
        return true;
    }

    @Override
    public boolean isSupportLiveViewPassword()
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
    public boolean isSupportMelody()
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
    public boolean isSupportRecordNow()
    {
        // Explicitly false, the same as the base default. The override pins the value, so a change
        // in ModelTypeBase would not turn record-now on for this family; ModelTypeOV returns true
        // here.
        return false;
    }

    @Override
    public boolean isSupportADPCM()
    {
        return true;
    }

    @Override
    public boolean isSupportDownloadVideoFile()
    {
        return true;
    }

    @Override
    public byte[] getDetectModesList()
    {
        return new byte[]{0, 1, 3};
    }

    @Override
    public byte[] getVideoBrightnessList()
    {
        return new byte[]{0, 1, 2, 3, 4};
    }

    @Override
    public byte[] getVideoEnvironmentList()
    {
        // Two environment codes, one fewer than the {0, 1, 2} used by ModelTypeGM and
        // ModelTypeRVDP.
        return new byte[]{0, 1};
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
        return ".mp4";
    }
}
