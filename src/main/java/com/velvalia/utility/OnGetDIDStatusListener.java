package com.velvalia.utility;

/** Listener for a DID status query */
public interface OnGetDIDStatusListener {

	/** This function will be called when the DID status result is ready. */
	void onResponse(int status, DIDStatus info);

}
