/*
 * Drive file entry that adds a download URL, a thumbnail URL and a file kind to the title and id
 * inherited from the folder entry.
 */
package com.zenrelin.googledrive;

public class JswDriveFileInfo extends JswDriveFolderInfo {
	private String downloadUrl;
	private String thumbUrl;
	private JswDriveFileEnum type;
	
	/**
	 * Title and id go to the superclass. The other three values pass through the public setters,
	 * without null checks.
	 */
	public JswDriveFileInfo(String title, String id, String downloadUrl, String thumbUrl, JswDriveFileEnum type) {
		super(title, id);
		setDownloadUrl(downloadUrl);
		setType(type);
		setThumbUrl(thumbUrl);
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
	
	public JswDriveFileEnum getType() {
		return type;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setType(JswDriveFileEnum type) {
		this.type = type;
	}
}
