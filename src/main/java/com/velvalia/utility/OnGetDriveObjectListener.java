package com.velvalia.utility;

import com.zenrelin.googledrive.DriveObject;

/**
 * Drive object callback
 */
public interface OnGetDriveObjectListener {

	/** This function will be called when the drive object has been received. */
	void onResponse (DriveObject shadowInfo);
}
