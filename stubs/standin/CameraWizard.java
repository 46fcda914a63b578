// Stand-in for the cameras (they cannot be had here): a camera's part in the add-camera wizard, the
// Wi-Fi networks it sees and the one it is told to join. Requests 0x340 (list) and 0x342 (join,
// Ex_IOCTRLSetWifiReq) are named by no struct in com.p2p.extend: the wizard sends the same codes.
package standin;

import static standin.Wire.i32;
import static standin.Wire.text;

import java.util.LinkedHashMap;
import java.util.Map;

final class CameraWizard {
	static final int LIST_WIFI_AP = 0x340, SET_WIFI = 0x342;
	private static final int RECORD = 36;   // Ex_SWifiAp: SSID 32, mode, enctype, signal, status

	/** SSID -> {enctype (Ex_SWifiAp's codes), signal %}: the networks around the camera. */
	private final Map<String, int[]> around = new LinkedHashMap<>();
	private String joined = "";
	private String joinedPassword = "";

	CameraWizard() {
		around.put("HomeWiFi", new int[] {6, 80});
		around.put("Neighbour", new int[] {4, 45});
		around.put("CafeOpen", new int[] {1, 30});
	}

	void answer(Session s, String did, int code, byte[] data) {
		if (code == LIST_WIFI_AP) {
			s.reply(code + 1, list());
		} else {   // [0] 0 joined, 1 no such network
			String ssid = text(data, 0, 32);
			boolean known = around.containsKey(ssid);
			if (known) {
				joined = ssid;
				joinedPassword = text(data, 36, 32);
				StandInCamera.log(did + ": joins Wi-Fi " + ssid);
			}
			s.reply(code + 1, new byte[] {(byte) (known ? 0 : 1), 0, 0, 0});
		}
	}

	/** u32 count, then the records; the network joined has status 1 (connected). */
	private byte[] list() {
		byte[] b = new byte[4 + RECORD * around.size()];
		i32(b, 0, around.size());
		int at = 4;
		for (Map.Entry<String, int[]> e : around.entrySet()) {
			text(b, at, 31, e.getKey());
			b[at + 32] = 1;   // managed
			b[at + 33] = (byte) e.getValue()[0];
			b[at + 34] = (byte) e.getValue()[1];
			b[at + 35] = (byte) (e.getKey().equals(joined) ? 1 : 0);
			at += RECORD;
		}
		return b;
	}

	String joined() {
		return joined;
	}

	String joinedPassword() {
		return joinedPassword;
	}
}
