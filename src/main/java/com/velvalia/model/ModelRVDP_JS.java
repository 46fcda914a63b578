/*
 * Builds directly on ModelTypeBase and answers most capabilities itself: audio, RVDP, motion mask,
 * time stamp, live view password, video download, record now and live capture. It also supplies
 * its own flip, channel, quality, environment, brightness and RF sensor lists, and gives
 * recordings the ".mp4" suffix.
 */
package com.velvalia.model;

public class ModelRVDP_JS extends ModelTypeBase {

	@Override
	public boolean isSupportAudio() {
		return true;
	}

	@Override
	public byte[] getVideoFlipList() {
		
		return new byte[]{ 0, 1,  2, 3};
	}

	/**
	 * Offers a single camera channel, 0.
	 */
	@Override
	public byte[] getCameraChannelList() {
		
		return new byte[]{ 0 };
	}

	@Override
	public byte[] getVideoQualityList() {

		return  new byte[]{ 2, 4, 5, 6 };
	}

	@Override
	public byte[] getVideoEnvironmentList() {
		
		return new byte[]{ 0, 1, 2};
	}

	@Override
	public byte[] getVideoBrightnessList() {
		
		return new byte[]{ 0, 1, 2, 3, 4};
	}

	@Override
	public String getVideoSubName() {
		return ".mp4";
	}

	@Override
	public boolean isSupportDownloadVideoFile() {
		
		return true;
	}

	@Override
	public boolean isRVDP() {
		
		return true;
	}

	@Override
	public boolean isSupportMotionMask() {
		
		return true;
	}

	
	@Override
	public boolean isSupportTimeStamp() {
		return true;
	}

	@Override
	public boolean isSupportLiveViewPassword() {
		return true;
	}

	@Override
	public int[] getRfSensorList() {

		return new int[]{ 40, 21 };
	}
	
	
	@Override
	public boolean isSupportRecordNow() {
		return true;
	}	
	
	@Override
	public boolean isSupportCaptureLiveVideo() {
		return true;
	}	
	

}
