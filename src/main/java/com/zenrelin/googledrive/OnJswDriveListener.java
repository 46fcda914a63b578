package com.zenrelin.googledrive;

import java.util.List;

/** A drive's answers: each call of JswDriveManager ends in a success or a failure here. */
public interface OnJswDriveListener {
	void OnInitSuccess();

	void OnInitFail();

	void OnGetFolderSuccess(List<JswDriveFolderInfo> folders);

	void OnGetFolderFail();

	void OnGetFileSuccess(List<JswDriveFileInfo> files);

	void OnGetFileFail();

	void OnDownloadProgress(Integer progress);

	void OnDownloadFinish(String path);

	void OnDownloadFail();
}
