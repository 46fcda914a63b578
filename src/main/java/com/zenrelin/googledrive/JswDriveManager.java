package com.zenrelin.googledrive;

/** What the cloud event list asks of a drive, whichever drive holds the camera's files. */
public abstract class JswDriveManager {
	public abstract void initDrive(String key);

	public abstract void unInitDrive();

	public abstract void setListener(OnJswDriveListener aListener);

	public abstract void getDriveFolders();

	public abstract void getDriveFiless(JswDriveFolderInfo info);

	public abstract void startDownload(String path, JswDriveFileInfo info);

	public abstract void stopDownload();

	public abstract boolean deleteFile(String path);
}
