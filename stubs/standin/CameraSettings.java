// Stand-in camera (see Camera): its answers to the advanced settings' requests. It keeps each
// setting in the camera's kept map, under the code of the request that fetches it.
package standin;

import static standin.Wire.i32;
import static standin.Wire.text;

import java.util.Arrays;
import java.util.Map;

final class CameraSettings {
	// Requests named by no struct are marked *; ActivitySettingAdvanced sends the same codes.
	static final int SET_DETECT_MODE = 0x300, GET_DETECT_MODE = 0x302;   // * mode @0, day @4, night @8
	static final int SET_TIMEZONE = 0x304, GET_TIMEZONE = 0x306;         // * zone index @0, DST @4
	static final int SET_EMAIL = 0x308, GET_EMAIL = 0x30A;               // * Ex_IOCTRLSetEmailReq / GetEmailResp
	static final int LIST_WIFIAP = 0x30C, SET_WIFI = 0x30E;              // * Ex_SWifiAp list; Ex_IOCTRLSetWifiReq
	static final int UPGRADE_FIRMWARE = 0x310, REBOOT = 0x312;           // * reply: result @0, seconds @4
	static final int SET_OBJECT_DETECTION = 0x314, GET_OBJECT_DETECTION = 0x316; // * Ex_IOCTRLObjectDetection
	static final int SET_OV_PARAMS = 0x318, DEVICE_INFO = 5;             // * the OV device info's 310 bytes
	static final int SET_IPD = 0xE7, GET_IPD = 0xE9;                     // Ex_IOCTRLIpdSensitivity
	static final int SET_LIGHTING = 0xD0, GET_LIGHTING = 0xD2;           // Ex_IOCTRLLIGHTING
	static final int SET_CLOUD = 0x31A, GET_CLOUD = 0x31C;               // * Ex_IOCTRLCloudStorage
	static final int REMOTE_CAMERAS = 0x31E, REMOTE_BATTERY = 0x320;     // * a hub's cameras; battery of channel @0
	static final int BATTERY_HISTORY = 0x322;                            // * Ex_IOCTRLRemoteCameraBatteryHistory records
	static final int SET_REMOTE_CAMERA = 0x324;                          // * Ex_IOCTRLRemoteCameraParameters, kept by channel
	static final int RESTART_SECONDS = 60;
	/** A hub's two cameras: the battery they have now. */
	private static final int[] BATTERY = {80, 55};

	private static final Map<Integer, Integer> SETTERS = Map.of(SET_DETECT_MODE, GET_DETECT_MODE,
			SET_TIMEZONE, GET_TIMEZONE, SET_EMAIL, GET_EMAIL, SET_OBJECT_DETECTION, GET_OBJECT_DETECTION,
			SET_IPD, GET_IPD);
	/** The access points the camera sees: SSID, encryption (6 WPA2 AES, 1 none), signal %. */
	private static final Object[][] ACCESS_POINTS = {{"HomeWiFi", 6, 80}, {"Office", 6, 55}, {"Guest", 1, 30}};

	private CameraSettings() {
	}

	/** Answers a settings request: false when the code is not one of these. */
	static boolean answer(Session s, int code, byte[] data, Map<Integer, byte[]> kept) {
		if (!kept.containsKey(GET_DETECT_MODE)) {
			defaults(kept);
		}
		Integer getter = SETTERS.get(code);
		if (getter != null) {   // keep it, and reply with what is kept
			kept.put(getter, Arrays.copyOf(data, kept.get(getter).length));
			s.reply(code + 1, kept.get(getter));
			return true;
		}
		switch (code) {
			// the live view's 16-byte Ex_IOCTRL_LIGHTING_SETTING is the head of the 128-byte Ex_IOCTRLLIGHTING
			case SET_LIGHTING -> {
				System.arraycopy(data, 0, kept.get(GET_LIGHTING), 0, Math.min(data.length, 128));
				s.reply(code + 1, kept.get(GET_LIGHTING));
			}
			case GET_DETECT_MODE, GET_TIMEZONE, GET_EMAIL, GET_OBJECT_DETECTION, GET_IPD, GET_LIGHTING -> s.reply(code + 1, kept.get(code));
			case LIST_WIFIAP -> s.reply(code + 1, accessPoints(kept.containsKey(SET_WIFI) ? text(kept.get(SET_WIFI), 0, 32) : "HomeWiFi"));
			case SET_WIFI -> {
				// the camera joins the network: it keeps the SSID and password, then restarts its Wi-Fi
				kept.put(SET_WIFI, Arrays.copyOf(data, 72));
				s.reply(code + 1, restart(0));
			}
			case UPGRADE_FIRMWARE, REBOOT -> s.reply(code + 1, restart(0));
			case SET_CLOUD -> {   // reserve events and overwrite; the drive it is bound to stays
				System.arraycopy(data, 1, kept.get(GET_CLOUD), 1, 2);
				s.reply(code + 1, kept.get(GET_CLOUD));
			}
			case GET_CLOUD -> s.reply(code + 1, kept.get(GET_CLOUD));
			case REMOTE_CAMERAS -> {   // the cameras, then each one's parameters
				s.reply(code + 1, remoteCameras());
				for (int ch = 0; ch < BATTERY.length; ch++)
					s.reply(SET_REMOTE_CAMERA + 1, Arrays.copyOfRange(kept.get(SET_REMOTE_CAMERA), 256 * ch, 256 * ch + 256));
			}
			case SET_REMOTE_CAMERA -> {
				int at = 256 * (data[0] & 1);
				System.arraycopy(data, 0, kept.get(SET_REMOTE_CAMERA), at, Math.min(data.length, 256));
				kept.get(SET_REMOTE_CAMERA)[at + 1] = 1;   // done
				s.reply(code + 1, Arrays.copyOfRange(kept.get(SET_REMOTE_CAMERA), at, at + 256));
			}
			case REMOTE_BATTERY -> s.reply(code + 1, Arrays.copyOf(new byte[] {data[0], (byte) BATTERY[data[0] & 1]}, 16));
			case BATTERY_HISTORY -> s.reply(code + 1, batteryHistory());
			case SET_OV_PARAMS -> {   // kept: the camera's device info from now on
				kept.put(DEVICE_INFO, Arrays.copyOf(data, 310));
				s.reply(code + 1, kept.get(DEVICE_INFO));
			}
			default -> {
				return false;
			}
		}
		return true;
	}

	private static void defaults(Map<Integer, byte[]> kept) {
		byte[] mode = new byte[12];   // off, day and night levels 10
		i32(mode, 4, 10);
		i32(mode, 8, 10);
		kept.put(GET_DETECT_MODE, mode);
		byte[] zone = new byte[8];   // index 29, no daylight saving
		i32(zone, 0, 29);
		kept.put(GET_TIMEZONE, zone);
		kept.put(GET_EMAIL, new byte[264]);
		kept.put(GET_OBJECT_DETECTION, new byte[240]);
		kept.put(GET_IPD, new byte[8]);
		kept.put(GET_CLOUD, new byte[] {1, 30, 1, 1});   // Google Drive, 30 events, overwrite, on
		byte[] cameras = new byte[256 * BATTERY.length];   // a hub's cameras: PIR on, day level 50
		for (int ch = 0; ch < BATTERY.length; ch++) {
			cameras[256 * ch] = (byte) ch;
			cameras[256 * ch + 4] = 1;
			cameras[256 * ch + 5] = 50;
			text(cameras, 256 * ch + 8, 32, "Camera " + (ch + 1));
		}
		kept.put(SET_REMOTE_CAMERA, cameras);
		// auto, 50 %, colour 3, 15 s, sensitivity 3, lux 8
		kept.put(GET_LIGHTING, Arrays.copyOf(new byte[] {0, 50, 3, 0, 0, 15, 3, 8, 2}, 128));
	}

	/** Count (i32), then 36-byte records: SSID (32), mode, encryption, signal, status (1 joined). */
	private static byte[] accessPoints(String joined) {
		byte[] b = new byte[4 + 36 * ACCESS_POINTS.length];
		i32(b, 0, ACCESS_POINTS.length);
		for (int i = 0; i < ACCESS_POINTS.length; i++) {
			int at = 4 + 36 * i;
			text(b, at, 32, (String) ACCESS_POINTS[i][0]);
			b[at + 32] = 1;   // managed
			b[at + 33] = (byte) (int) (Integer) ACCESS_POINTS[i][1];
			b[at + 34] = (byte) (int) (Integer) ACCESS_POINTS[i][2];
			b[at + 35] = (byte) (joined.equals(ACCESS_POINTS[i][0]) ? 1 : 0);
		}
		return b;
	}

	/** Count (i32), then 60-byte records: channel, name (32), model (16), firmware and MCU versions (i32), updatable. */
	private static byte[] remoteCameras() {
		byte[] b = new byte[4 + 60 * BATTERY.length];
		i32(b, 0, BATTERY.length);
		for (int ch = 0; ch < BATTERY.length; ch++) {
			int at = 4 + 60 * ch;
			b[at] = (byte) ch;
			text(b, at + 1, 32, "Camera " + (ch + 1));
			text(b, at + 33, 16, "SAPP-TAS");
			i32(b, at + 49, 0x01020300 + ch);
			i32(b, at + 53, 0x01000000);
		}
		return b;
	}

	/** 8-byte records for each camera, one an hour over the last day, oldest first: channel, charging, capacity (u16), seconds (i32). */
	private static byte[] batteryHistory() {
		byte[] b = new byte[8 * 24 * BATTERY.length];
		long now = System.currentTimeMillis() / 1000;
		for (int ch = 0; ch < BATTERY.length; ch++)
			for (int h = 0; h < 24; h++) {
				int at = 8 * (ch * 24 + h);
				b[at] = (byte) ch;
				Wire.u16(b, at + 2, BATTERY[ch] + 23 - h);
				i32(b, at + 4, (int) (now - (23 - h) * 3600L));
			}
		return b;
	}

	/** Result, then the seconds until the camera is back. */
	private static byte[] restart(int result) {
		byte[] b = new byte[8];
		b[0] = (byte) result;
		i32(b, 4, RESTART_SECONDS);
		return b;
	}
}
