/*
 * Kinds of drive file, each carrying a numeric code: 0 unknown, 1 image, 2 video.
 */
package com.zenrelin.googledrive;

public enum JswDriveFileEnum {
	UNKNOWN	(0),
	IMAGE	(1),
	VIDEO	(2);
	
	private final long type;
	private JswDriveFileEnum(final long setType) {
		this.type = setType;
	}
	
	public long getType(){
		return this.type;
	}
}
