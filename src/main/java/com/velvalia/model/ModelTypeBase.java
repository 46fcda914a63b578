/*
 * Supplies default answers for the ModelInterface queries: every feature flag here returns false
 * and every option list returns a new empty array. There are two exceptions, the video quality
 * list {2, 4, 5, 6} and the ".avi" video file suffix. Chip-family classes such as ModelTypeGM,
 * ModelTypeOV and ModelTypeRVDP extend it and override only what differs, and model classes extend
 * those in turn. Any method a subclass leaves alone therefore resolves to the value here. Because
 * each list getter builds a fresh array on every call, a caller can change the returned array
 * without affecting later calls.
 */
package com.velvalia.model;

/**
 * Just a base default settings.
 */

public class ModelTypeBase implements ModelInterface
{

    @Override
    public boolean isSocSolution()
    {
        // ModelTypeOV and ModelTypeOV788 override this to true.
        return false;
    }

    @Override
    public boolean isRVDP()
    {
        // ModelTypeOV, ModelTypeOV788 and ModelTypeRVDP return true. Any class extending one of
        // them reports true too unless it overrides again.
        return false;
    }

    @Override
    public boolean isCameraHub()
    {
        // ModelSMH_T1R overrides this to true.
        return false;
    }

    @Override
    public boolean isSupportEmailNotify()
    {
        // Every flag defaults to false, so a model must opt in to each feature. A subclass missing
        // an override reports the feature as absent rather than present.
        return false;
    }

    @Override
    public boolean isSupportPTZ()
    {
        return false;
    }

    @Override
    public boolean isSupportLightControl()
    {
        return false;
    }

    @Override
    public boolean isSupportWkLightControl()
    {
        return false;
    }

    @Override
    public boolean isSupportExtensionDoorbell()
    {
        return false;
    }

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return false;
    }

    @Override
    public boolean isSupportRealMultiChannel()
    {
        return false;
    }

    @Override
    public boolean isSupportTimeStamp()
    {
        return false;
    }

    @Override
    public boolean isSupportOutdoorBellEnable()
    {
        return false;
    }

    @Override
    public boolean isSupportBiDirectionalIntercom()
    {
        return false;
    }

    @Override
    public boolean isSupportMotionMask()
    {
        return false;
    }

    @Override
    public boolean isSupportIntercom()
    {
        return false;
    }

    @Override
    public boolean isSupportRecordNow()
    {
        return false;
    }

    @Override
    public boolean isSupportFirmwareAutoUpgrade()
    {
        return false;
    }

    @Override
    public boolean isSupportDownloadVideoFile()
    {
        return false;
    }

    @Override
    public boolean isSupportAudio()
    {
        return false;
    }

    @Override
    public boolean isSupportCloud()
    {
        return false;
    }

    @Override
    public boolean isSupportMultiHD()
    {
        return false;
    }

    @Override
    public boolean isSupportMelody()
    {
        return false;
    }

    @Override
    public boolean isSupportDoorLock1()
    {
        return false;
    }

    @Override
    public boolean isSupportDoorLock2()
    {
        return false;
    }

    @Override
    public boolean isSupportAudioNotification()
    {
        return false;
    }

    @Override
    public boolean isSupportFishEyeLens()
    {
        return false;
    }

    @Override
    public boolean isSupportPTZ_Advanced()
    {
        return false;
    }

    @Override
    public boolean isSupportSecurityDisable()
    {
        return false;
    }

    @Override
    public int[] getSirenVolumeList()
    {
        // Lists default to an empty array rather than null, so a caller can loop over the result
        // or test its length without a null check.
        return new int[0];
    }

    @Override
    public int[] getSirenDuringList()
    {
        return new int[0];
    }

    @Override
    public int[] getRfSensorList()
    {
        return new int[0];
    }

    @Override
    public byte[] getMotionDetectList()
    {
        return new byte[0];
    }

    @Override
    public byte[] getDetectModesList()
    {
        // Subclasses replace this with short code lists such as {0, 3} or {0, 1, 3}.
        return new byte[0];
    }

    @Override
    public boolean isSupportPrivateMask()
    {
        return false;
    }

    @Override
    public boolean isSupportADPCM()
    {
        return false;
    }

    @Override
    public boolean isSupportAdvancedSetting()
    {
        return false;
    }

    @Override
    public int[] getLightAutoModeList()
    {
        return new int[0];
    }

    @Override
    public boolean isSupportLightSchedule()
    {
        return false;
    }

    @Override
    public boolean isSupportLightAuto()
    {
        return false;
    }

    @Override
    public boolean isSupportNextMelodyTrack()
    {
        return false;
    }

    @Override
    public boolean isSupportCaptureLiveVideo()
    {
        return false;
    }

    @Override
    public int[] getDoorChimeMelodyList()
    {
        // Works alongside isSupportDoorChimeMelody. ModelTypeOV overrides both, returning melodies
        // 1 to 8 and true.
        return new int[0];
    }

    @Override
    public byte[] getExtDoorChimeTypeList()
    {
        return new byte[0];
    }

    @Override
    public byte[] getExtDoorChimeDuringList()
    {
        return new byte[0];
    }

    @Override
    public boolean isSupportDoorChimeMelody()
    {
        return false;
    }

    @Override
    public boolean isSupportDoorbellSpeakerVolume()
    {
        return false;
    }

    @Override
    public boolean isSupportInstantAlarm()
    {
        return false;
    }

    @Override
    public boolean isSupportMotionTracking()
    {
        return false;
    }

    @Override
    public byte[] getVideoFlipList()
    {
        // Empty here, but ModelRVDP_RCSR returns null for this list, so code reading it may meet
        // either a zero-length array or null.
        return new byte[0];
    }

    @Override
    public int[] getVideoFrameRateList()
    {
        return new int[0];
    }

    @Override
    public byte[] getVideoBrightnessList()
    {
        return new byte[0];
    }

    @Override
    public byte[] getVideoEnvironmentList()
    {
        return new byte[0];
    }

    @Override
    public byte[] getCameraChannelList()
    {
        return new byte[0];
    }

    @Override
    public int[] getRecCycleTimeList()
    {
        return new int[0];
    }

    @Override
    public byte[] getVideoQualityList()
    {
        // The only non-empty list in the base. Each chip-family class extending ModelTypeBase
        // directly overrides it, for example ModelTypeGM narrows it to {2, 4, 5} and ModelWAPP to
        // {2, 4}.
        return new byte[]{2, 4, 5, 6};
    }

    @Override
    public int[] getPowerSavingTimeList()
    {
        return new int[0];
    }

    @Override
    public String getVideoSubName()
    {
        // ModelTypeGM8126 repeats this value and ModelWAPP inherits it, while ModelTypeGM,
        // ModelTypeOV, ModelTypeOV788, ModelTypeRTS3904N and ModelTypeRVDP return ".mp4".
        return ".avi";
    }
}
