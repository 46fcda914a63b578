/*
 * Maps a firmware version string, and in one case the device model string, to a model constant by
 * prefix matching. Each constant carries a numeric code that getType returns. The two static
 * helpers then test a resolved model against fixed sets of constants to answer intercom and PTZ
 * capability questions.
 */
package com.zenrelin.sdk;

public enum DeviceModelEnum {
	UNKW		(0),
    DWS         (1),
    DWH         (2),
    WAPP        (3),
	GMAPP		(4),
	GMPT		(5),
	GMAPP2		(6),
	GMPT2		(7),
	GMAPP3		(8),
	GMPT3		(9),
	GMAPP4		(10),
	GMAPP5		(11);

	private final long typeCode;
	private DeviceModelEnum(long type) {
		typeCode = type;
	}

	/**
	 * Checks run top to bottom and the first match wins, so a longer prefix must be tested before
	 * any shorter prefix it starts with; for example "GMPT3x" fails the GMPT2 test and matches
	 * GMPT3 before the plain GMPT test. An empty firmware string gives UNKW even when the model
	 * starts with "AS", and a null firmware string throws NullPointerException.
	 */
	public static DeviceModelEnum getModel(String strDeviceModel, String strFW) {
		if (strFW.length() == 0) {
            return DeviceModelEnum.UNKW;
        }
		if (strFW.startsWith("DWS") || strFW.startsWith("DWH3") || strDeviceModel.startsWith(PREFIX_DWS_AS)) {
			return DeviceModelEnum.DWS;
		}
		if (strFW.startsWith("DWH5")) {
			return DeviceModelEnum.DWH;
		}
		if (strFW.startsWith("WAPP")) {
            return DeviceModelEnum.WAPP;
		}
		if (strFW.startsWith("GMAPP3")) {
			return DeviceModelEnum.GMAPP3;
		}
		if (strFW.startsWith("GMAPP2")) {
			return DeviceModelEnum.GMAPP2;
		}
		if (strFW.startsWith("GMAPP5")) {
			return DeviceModelEnum.GMAPP5;
		}
		if (strFW.startsWith("GMAPP4")) {
			return DeviceModelEnum.GMAPP4;
		}
		// the generic prefix must come after all numbered GMAPP variants
		if (strFW.startsWith("GMAPP")) {
			return DeviceModelEnum.GMAPP;
		}
		if (strFW.startsWith("GMPT2")) {
			return DeviceModelEnum.GMPT2;
		}
		if (strFW.startsWith("GMPT3")) {
			return DeviceModelEnum.GMPT3;
		}
		if (strFW.startsWith("GMPT")) {
			return DeviceModelEnum.GMPT;
		}
	    return DeviceModelEnum.UNKW;
	}

	public static boolean isSupportInterCom(DeviceModelEnum eDeviceModel) {
		if (DeviceModelEnum.GMAPP3 == eDeviceModel
			|| DeviceModelEnum.GMAPP2 == eDeviceModel
			|| DeviceModelEnum.GMAPP5 == eDeviceModel
			|| DeviceModelEnum.GMPT2 == eDeviceModel
			|| DeviceModelEnum.GMPT3 == eDeviceModel) {
			return true;
		}
		return false;
	}

	public static boolean isSupportPtz(DeviceModelEnum eDeviceModel) {
		if (DeviceModelEnum.GMPT == eDeviceModel
			|| DeviceModelEnum.GMPT2 == eDeviceModel
			|| DeviceModelEnum.GMPT3 == eDeviceModel) {
			return true;
		}
		return false;
	}

	public long getType() {
		return typeCode;
	}

	public static final String PREFIX_DWS_AS = "AS";
}
