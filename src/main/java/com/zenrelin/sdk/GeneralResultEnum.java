/*
 * Translates integer return codes from the P2P command layer into GeneralResultEnum values, and
 * P2PErrorCodeToException turns any non-success translation into a thrown JswGeneralException.
 */
package com.zenrelin.sdk;

public enum GeneralResultEnum {
	UNKNOWN (-1L),
	SUCCESS (0), 

	CONNECT_FAIL (0x10), // for JSW use
	NO_SUCH_DEVICE  (0x11), // for JSW use
	DEVICE_NOT_ONLINE  (0x12),
	TIMEOUT (0x13),

	SESSION_CLOSED_TIMEOUT (0x14),
	SESSION_CLOSED_REMOTE (0x15),
	SESSION_CLOSED_CALLED (0x16),
	INVALID_SESSION_HANDLE (0x17),
	SESSION_CHECK_FAIL (0x18),
	AUTH_FAIL (0x19),
	INVALID_ID (0x20),
	
	RESULT_MAX (10000);

	long code = 0;
	private GeneralResultEnum(long code) {
		this.code = code;
	}

	public static void P2PErrorCodeToException(int nErrorCode) throws JswGeneralException {
		GeneralResultEnum result = GeneralResultEnum.P2PErrorCodeToResult(nErrorCode);
		if (result != GeneralResultEnum.SUCCESS) {
			throw new JswGeneralException(result, "PPPP Command fail" + result.toString());
		}
	}

	public static GeneralResultEnum P2PErrorCodeToResult(int errorCode) {
		// Any non-negative code counts as success, so a positive value such as a session handle
		// passes; only the listed negative codes get a specific result and every other negative
		// code maps to UNKNOWN.
		if (errorCode >= 0) {
			return SUCCESS;
		}

		switch (errorCode) {
		case 0:
			return SUCCESS;
		case -3:
			return TIMEOUT;
		case -6:
			return DEVICE_NOT_ONLINE;
		case -11:
			return INVALID_SESSION_HANDLE;
		case -12:
			return SESSION_CLOSED_REMOTE;
		case -14:
			return SESSION_CLOSED_CALLED;
		}

		return UNKNOWN;
	}
}
