/*
 * Defines the capability contract that each device model class answers. The boolean is* queries
 * say whether a feature is offered, and the get*List methods return the values a settings choice
 * may take for that feature. The model classes shown override only what differs from their parent,
 * so a device's answer comes from the nearest override up its inheritance chain. List getters in
 * the shown classes build a new array on each call. Some return an empty array and some return
 * null, so callers must handle both.
 */
package com.velvalia.model;

public interface ModelInterface {
	
	public boolean isSupportAudio();
	public boolean isSupportInstantAlarm();
	public boolean isRVDP();
	public boolean isSupportMotionTracking();
	public boolean isSupportDoorbellSpeakerVolume();
	public boolean isSupportIntercom();
	public boolean isSupportBiDirectionalIntercom();
	public boolean isCameraHub();
	public boolean isSupportExtensionDoorbell();
	public boolean isSupportSecurityDisable();
	public boolean isSupportDoorLock1();
	public boolean isSupportDoorLock2();
	public boolean isSupportMelody();
	public boolean isSupportNextMelodyTrack();
	public boolean isSupportAudioNotification();
	public boolean isSupportMotionMask();
	public boolean isSupportRealMultiChannel();
	public boolean isSupportDoorChimeMelody();
	public boolean isSupportLiveViewPassword();
	public boolean isSupportDownloadVideoFile();
	public boolean isSupportEmailNotify();
	public boolean isSupportCaptureLiveVideo();
	public boolean isSupportLightControl();
	public boolean isSupportWkLightControl();
	public boolean isSupportLightAuto();
	public boolean isSupportAdvancedSetting();
	public boolean isSupportFirmwareAutoUpgrade();
	public boolean isSupportCloud();
	public boolean isSupportTimeStamp();
	public boolean isSupportLightSchedule();
	public boolean isSupportFishEyeLens();
	public boolean isSocSolution();
	public boolean isSupportMultiHD();
	public boolean isSupportPTZ();
	public boolean isSupportPTZ_Advanced();
	public boolean isSupportADPCM();
	public boolean isSupportRecordNow();

	public boolean isSupportOutdoorBellEnable();
	public boolean isSupportPrivateMask();
	
	public byte[] getCameraChannelList();
	/**
	 * Returns a file name suffix; ModelRVDP_JS, for example, returns ".mp4".
	 */
	public String getVideoSubName();
	public byte[] getDetectModesList();
	public byte[] getVideoQualityList();
	public int[] getVideoFrameRateList();
	public byte[] getVideoEnvironmentList();
	public byte[] getVideoFlipList();
	public byte[] getVideoBrightnessList();
	public int[] getPowerSavingTimeList();
	public int[] getRecCycleTimeList();
	public int[] getDoorChimeMelodyList();
	public byte[] getExtDoorChimeTypeList();
	public byte[] getExtDoorChimeDuringList();
	public int[] getLightAutoModeList();
	public byte[] getMotionDetectList();
	public int[] getSirenVolumeList();
	public int[] getSirenDuringList();
	public int[] getRfSensorList();
	
}
