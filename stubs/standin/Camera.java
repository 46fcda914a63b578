// Stand-in for the cameras and the P2P server (neither can be had here): one served camera, what it
// keeps (passwords, arming, settings, sensors, events) and its answers to the app's IOCTRL requests,
// written byte by byte in the layouts that the app's com.p2p.extend parsers read.
package standin;

import static standin.Wire.dayTime;
import static standin.Wire.i32;
import static standin.Wire.text;
import static standin.Wire.u16;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import javax.imageio.ImageIO;
import com.velvalia.model.ModelHelper;

final class Camera {
	// Request codes; a reply's code is the request's + 1. Those marked * are named by no struct in
	// com.p2p.extend: they are this stand-in's, and P2PDev sends the same.
	static final int START_AV = 0x01, STOP_AV = 0x03;                  // * Ex_IOCTRLAVStream (8 bytes); no reply
	static final int DEVICE_INFO = 5, PLAY_RECORD = 7;                 // Ex_IOCTRLPlayRecord
	static final int LIST_EVENTS = 10, EVENT_TIMELINE = 0x210;         // Ex_IOCTRLListEventReq, both
	static final int EVENT_SNAPSHOT = 0x216;                           // channel @0, Ex_DayTime_t @8
	static final int REMOVE_EVENTS = 106, REMOVE_EVENT = 108;          // Ex_IOCTRLRemoveEventListReq, both
	static final int GET_FUNCTIONS = 17, SET_FUNCTIONS = 19;           // * set: the 8 bytes of reply 18
	static final int SET_VIEW_PASSWORD = 21, SET_ADMIN_PASSWORD = 49;  // old @0, new @32, 32 bytes each
	static final int ADMIN_LOGIN = 47, ADMIN_LOGOUT = 51;              // password @0; * logout, no reply
	static final int UNLOCK_DOOR = 142;                                // channel @0, admin password @4
	static final int SET_ARM = 0xBA, GET_ARM = 0xBC;                   // Ex_IOCTRLArmSetting
	static final int SET_CUSTOM_NAME = 0x51, GET_CUSTOM_NAME = 0x53;   // Ex_IOCTRLCustomName
	static final int SET_TIMESTAMP = 0x70, GET_TIMESTAMP = 0x72;       // Ex_IOCTRLTimestamp
	static final int SET_MOTION_MASK = 0xA0, GET_MOTION_MASK = 0xA2;   // Ex_IOCTRLMotionMask
	static final int SET_PRIVACY_MASK = 0xE3, GET_PRIVACY_MASK = 0xE5; // Ex_IOCTRLPrivateMask
	static final int SET_ROI = 0x800A, GET_ROI = 0x800C;               // * set; Ex_IOCTRLROI
	static final int SENSOR_PAIR = 176, SENSOR_ADD = 178, SENSOR_LIST = 180; // Ex_IOCTRLSensorSetup
	static final int ZENRELIN_DATE = 53;                               // parseContentZenreLin; no reply
	static final int SET_APP_TIME = 0x60;                              // * u32 GMT seconds @0; no reply
	static final int SET_PUSH_TOKEN = 0x62;                            // * app id @0 (64 bytes), token @64; no reply
	static final int PT_ACTION = 0x64;                                 // * direction @0, speed @1; no reply

	// Ex_IOCTRLPlayRecord commands (request @4) and Ex_IOCTRLPlayRecordResp commands (reply @0).
	static final int PLAY_START = 0x10, PLAY_STOP = 0x13;
	static final int PLAY_PERCENT = 0x0F, PLAY_STARTED = 0x10, PLAY_CANCELLED = 0x13, PLAY_DONE = 0x14;
	static final int PLAY_BYTES = 0x16, PLAY_NO_FILE = 0xF0;

	// Settings that a set request replaces and a get request returns: set code -> get code.
	private static final Map<Integer, Integer> SETTERS = Map.of(SET_FUNCTIONS, GET_FUNCTIONS,
			SET_TIMESTAMP, GET_TIMESTAMP, SET_MOTION_MASK, GET_MOTION_MASK, SET_PRIVACY_MASK, GET_PRIVACY_MASK,
			SET_ROI, GET_ROI, SET_CUSTOM_NAME, GET_CUSTOM_NAME);
	private static final long SLOT_MS = 10 * 60 * 1000L;
	private static final int TIMELINE_SLOTS = 7 * 144;
	private static final int PAGE = 8;
	private static final int SENSOR_SLOTS = 12;
	private static final int SENSOR_RECORD = 28;
	private static final int FIRST_SENSOR_SLOT = 3;

	final String did;
	final String model;
	private final boolean ovSeries;
	private String viewPassword;
	private String adminPassword;
	private Session admin;
	private boolean armed;
	private final Map<Integer, byte[]> kept = new HashMap<>();
	private final TreeMap<Long, Integer> events = new TreeMap<>();   // GMT time (whole seconds) -> event type | channel << 8
	private final byte[][] sensors = new byte[SENSOR_SLOTS][SENSOR_RECORD];
	private int pairedSensors;
	final CameraLive live = new CameraLive(this);   // the live view's requests
	private boolean sensorsInReach = true;   // a sensor answers a pairing
	private int panX, panY;                  // PT steps from home (right, down)
	private final Map<Integer, int[]> panPoints = new HashMap<>();   // sensor position -> pan

	Camera(String did, String viewPassword, String adminPassword, String model, boolean ovSeries) {
		this.did = did;
		this.viewPassword = viewPassword;
		this.adminPassword = adminPassword;
		this.model = model;
		this.ovSeries = ovSeries;
		// e-mail off, push on, manual recording off, auto-delete on, soft AP off, SD in, Wi-Fi on, real-time snapshot
		kept.put(GET_FUNCTIONS, new byte[] {0, 1, 0, 1, 0, 1, 1, 2});
		// OSD on, bottom left, aqua board, black font, format 0
		kept.put(GET_TIMESTAMP, new byte[] {1, 3, 0, 1, 0, 0, 0, 0});
		kept.put(GET_MOTION_MASK, new byte[16]);
		byte[] privacy = new byte[964];
		Arrays.fill(privacy, 4, privacy.length, (byte) '0');
		kept.put(GET_PRIVACY_MASK, privacy);
		kept.put(GET_ROI, new byte[48]);
		byte[] name = new byte[128];
		text(name, 0, 16, model);
		kept.put(GET_CUSTOM_NAME, name);
		// A few events: ten minutes ago (but within this hour, the app's first list), then one every
		// 12 hours, all within the app's week (today and the six days before) at any hour, on the
		// model's channels in turn.
		int[] types = {0x01, 0x03, 0x04, 0x0E, 0x31};
		int channels = Math.max(1, new ModelHelper(model).getCameraChannelList().length);
		long now = System.currentTimeMillis() / 1000 * 1000;
		long latest = Math.max(now - SLOT_MS, now - now % (3600 * 1000L));
		for (int i = 0; i < 12; i++) {
			events.put(latest - i * 12 * 3600 * 1000L, types[i % types.length] | i % channels << 8);
		}
	}

	synchronized long addEvent(int channel) {
		long time = System.currentTimeMillis() / 1000 * 1000;
		events.put(time, 0x01 | channel << 8);
		return time;
	}

	/** Byte 2 of the function status: manual recording. */
	synchronized boolean manualRecording() {
		return kept.get(GET_FUNCTIONS)[2] != 0;
	}

	boolean viewPasswordMatches(String password) {
		// The ZenreLin setup of an OV-series camera logs in with an empty password.
		return password.equals(viewPassword) || (ovSeries && password.isEmpty());
	}

	synchronized String viewPassword() {
		return viewPassword;
	}

	synchronized void ended(Session session) {
		if (admin == session) {
			admin = null;
		}
	}

	/** What the camera keeps for a code (a copy), or null. */
	synchronized byte[] kept(int code) {
		return kept.containsKey(code) ? kept.get(code).clone() : null;
	}

	synchronized void answer(Session s, int code, byte[] data) {
		if (live.answer(s, code, data)) return;
		if (CameraSettings.answer(s, code, data, kept)) return;   // the advanced settings
		Integer getter = SETTERS.get(code);
		if (getter != null) {   // a setting: keep it, and reply with what is kept
			kept.put(getter, Arrays.copyOf(data, kept.get(getter).length));
			s.reply(code + 1, kept.get(getter));
			return;
		}
		if (kept.containsKey(code)) {   // a setting asked for
			s.reply(code + 1, kept.get(code));
			return;
		}
		switch (code) {
			case DEVICE_INFO -> s.reply(code + 1, ovSeries ? ovDeviceInfo() : deviceInfo());
			case START_AV -> {
				StandInCamera.log(did + ": start AV, call type " + data[0] + ", quality " + data[4]);
				s.startLive();
			}
			case STOP_AV -> s.stopLive();
			case PLAY_RECORD -> playRecord(s, i32(data, 4), dayTime(data, 12), data[21] == 1);
			case SET_VIEW_PASSWORD, SET_ADMIN_PASSWORD -> s.reply(code + 1, changePassword(data, code == SET_ADMIN_PASSWORD));
			case ADMIN_LOGIN -> s.reply(code + 1, adminLogin(s, text(data, 0, 32)));
			case ADMIN_LOGOUT -> ended(s);
			// [channel, 0, 1 granted or 0 rejected, 0]
			case UNLOCK_DOOR -> s.reply(code + 1, new byte[] {data[0], 0, (byte) (text(data, 4, 32).equals(adminPassword) ? 1 : 0), 0});
			case SET_ARM -> {
				boolean ok = text(data, 12, 32).equals(adminPassword);
				armed = ok ? data[0] == 1 : armed;
				s.reply(code + 1, arm(ok));
			}
			case GET_ARM -> s.reply(code + 1, arm(true));
			case LIST_EVENTS -> s.reply(code + 1, eventList(i32(data, 0), dayTime(data, 8), dayTime(data, 16)));
			case EVENT_TIMELINE -> s.reply(code + 1, timeline(i32(data, 0), dayTime(data, 16)));
			case EVENT_SNAPSHOT -> s.reply(code + 1, eventSnapshot(dayTime(data, 8)));
			case REMOVE_EVENTS -> s.reply(code + 1, removed(removeEvents(i32(data, 0), dayTime(data, 8), dayTime(data, 16))));
			case REMOVE_EVENT -> s.reply(code + 1, removed(removeEvents(i32(data, 0), dayTime(data, 8), dayTime(data, 8))));
			case SENSOR_PAIR -> pairSensor(s, data[5]);
			case SENSOR_ADD -> s.reply(code + 1, addSensor(data));
			case SENSOR_LIST -> s.reply(code + 1, sensorList());
			case PT_ACTION -> pan(data[0], data[1]);
			case SET_APP_TIME, ZENRELIN_DATE, SET_PUSH_TOKEN -> StandInCamera.log(did + ": request " + code
					+ " taken: " + Arrays.toString(Arrays.copyOf(data, Math.min(16, data.length))));
			default -> StandInCamera.log(did + ": unknown request " + code + " (" + data.length + " bytes), not answered");
		}
	}

	/** Ex_IOCTRLDeviceInfoResp, 56 bytes: model, vendor, firmware (4 bytes, last printed first), API, total and free MB, SD status. */
	private byte[] deviceInfo() {
		byte[] b = new byte[56];
		text(b, 0, 16, model);
		text(b, 16, 16, "Stand-in");
		byte[] firmware = {4, 3, 2, 1};   // "1.2.3.4"
		System.arraycopy(firmware, 0, b, 32, 4);
		i32(b, 36, 1);
		i32(b, 40, 32000);
		i32(b, 44, 20000);
		b[48] = 0;   // SD card normal
		b[49] = 0;   // no upgrade
		System.arraycopy(firmware, 0, b, 50, 4);
		return b;
	}

	/** Ex_IOCTRLZenreLinDeviceInfoResp, 310 bytes: the OV series' layout, model name @281 (10 bytes). */
	private byte[] ovDeviceInfo() {
		byte[] b = new byte[310];
		b[0] = 1;   // DC powered
		b[2] = 3;   // battery level
		b[3] = b[5] = b[6] = 1;   // motion detection, white light, blue and red light
		int h = did.hashCode();
		byte[] mac = {0x02, 0x00, 0x5E, (byte) h, (byte) (h >> 8), (byte) (h >> 16)};
		System.arraycopy(mac, 0, b, 44, 6);
		text(b, 68, 4, "1234");   // firmware, ASCII digits
		text(b, 92, 4, "1000");   // MCU
		i32(b, 140, 1);   // SD card in, total and free KB
		i32(b, 144, 32000 * 1024);
		i32(b, 148, 20000 * 1024);
		u16(b, 152, 90);   // saving time, width, height, bit rate
		u16(b, 154, 1280);
		u16(b, 156, 720);
		u16(b, 158, 1024);
		b[162] = 15;   // frame rate
		b[166] = b[167] = (byte) 128;   // contrast, brightness
		b[169] = 5;   // recording cycle
		b[182] = b[183] = b[184] = 1;   // notify, SD overwrite, ring
		text(b, 185, 32, "HomeWiFi");
		text(b, 281, 10, model);
		b[292] = b[302] = 1;   // sensor frequency, doorbell track
		b[303] = 5;   // doorbell volume
		b[304] = b[305] = b[306] = 1;   // relay triggers
		return b;
	}

	/** Replies 22 and 50: [0] changed, [1] wrong old password. */
	private byte[] changePassword(byte[] data, boolean ofAdmin) {
		boolean ok = text(data, 0, 32).equals(ofAdmin ? adminPassword : viewPassword);
		if (ok && ofAdmin) {
			adminPassword = text(data, 32, 32);
		} else if (ok) {
			viewPassword = text(data, 32, 32);
		}
		return new byte[] {ok ? 0 : (byte) 1, 0, 0, 0};
	}

	/** Reply 48: [0] ok; [1, 0] wrong password; [1, 1] another user is logged in as admin. */
	private byte[] adminLogin(Session s, String password) {
		if (!password.equals(adminPassword)) {
			return new byte[] {1, 0, 0, 0};
		}
		if (admin != null && admin != s) {
			return new byte[] {1, 1, 0, 0};
		}
		admin = s;
		return new byte[4];
	}

	/** Ex_IOCTRLArmSetting, 44 bytes: armed @0, siren volume @1, siren seconds @2, 0 @12 when authorized. */
	private byte[] arm(boolean authorized) {
		byte[] b = new byte[44];
		b[0] = (byte) (armed ? 1 : 0);
		b[1] = 2;
		b[2] = 60;
		b[12] = (byte) (authorized ? 0 : 1);
		return b;
	}

	/**
	 * Ex_IOCTRLListEventResp: channel @0, end flag @9 (1 = complete), count @10, 1 @11 (GMT times), then
	 * 12-byte cells (Ex_DayTime_t, type, status), newest first, PAGE at most.
	 */
	private byte[] eventList(int channel, long start, long end) {
		List<Map.Entry<Long, Integer>> found = new ArrayList<>(inRange(channel, start, end).descendingMap().entrySet());
		int count = Math.min(found.size(), PAGE);
		byte[] b = new byte[12 + 12 * count];
		i32(b, 0, channel);
		b[9] = (byte) (count == found.size() ? 1 : 0);
		b[10] = (byte) count;
		b[11] = 1;
		for (int i = 0; i < count; i++) {
			System.arraycopy(dayTime(found.get(i).getKey()), 0, b, 12 + 12 * i, 8);
			b[12 + 12 * i + 8] = found.get(i).getValue().byteValue();
		}
		return b;
	}

	/** Reply 529: the channel's events per 10-minute slot over the 7 days before end (now when 0), oldest first. */
	private byte[] timeline(int channel, long end) {
		if (end == 0) {
			end = System.currentTimeMillis();
		}
		long first = end - TIMELINE_SLOTS * SLOT_MS;
		byte[] b = new byte[TIMELINE_SLOTS];
		for (long time : inRange(channel, first, end - 1).keySet()) {
			int slot = (int) ((time - first) / SLOT_MS);
			b[slot] = (byte) Math.min(255, (b[slot] & 0xFF) + 1);
		}
		return b;
	}

	/** Reply 535: Ex_DayTime_t, u32 size @8, then a JPEG of the event (size 0 when there is none). */
	private byte[] eventSnapshot(long time) {
		byte[] jpeg = events.containsKey(time) ? picture(time) : new byte[0];
		byte[] b = new byte[12 + jpeg.length];
		System.arraycopy(dayTime(time), 0, b, 0, 8);
		i32(b, 8, jpeg.length);
		System.arraycopy(jpeg, 0, b, 12, jpeg.length);
		return b;
	}

	/** A small picture for an event: a grey scene with a block placed by the event's time. */
	private static byte[] picture(long time) {
		BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(90, 100, 110));
		g.fillRect(0, 0, 160, 90);
		g.setColor(new Color(230, 180, 40));
		g.fillRect((int) (time / 1000 % 120), 30, 40, 40);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "jpg", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private int removeEvents(int channel, long start, long end) {
		Map<Long, Integer> range = inRange(channel, start, end);
		int count = range.size();
		events.keySet().removeAll(range.keySet());
		return count;
	}

	/** Ex_IOCTRLRemoveEventResp: result @0 (0 = done), removed files @4, removed folders @8. */
	private static byte[] removed(int files) {
		byte[] b = new byte[16];
		i32(b, 4, files);
		return b;
	}

	/** The channel's events from start to end (to the last one when end is 0), both included. */
	private NavigableMap<Long, Integer> inRange(int channel, long start, long end) {
		if (end == 0) {
			end = Long.MAX_VALUE;
		}
		NavigableMap<Long, Integer> range = new TreeMap<>(events.subMap(start, true, Math.max(start, end), true));
		range.values().removeIf(value -> value >> 8 != channel);
		return range;
	}

	/**
	 * Ex_IOCTRLPlayRecord: start plays or (type @21 = 1) downloads the event's clip, or answers "no
	 * file"; stop ends it. The clip downloads as MP4 when the model's recordings are ".mp4" files.
	 */
	private void playRecord(Session s, int command, long time, boolean download) {
		if (command == PLAY_STOP) {
			if (!s.stopRecording()) {
				s.reply(PLAY_RECORD + 1, playRecordResp(PLAY_CANCELLED, 0, 0, 0));
			}
		} else if (command != PLAY_START) {
			StandInCamera.log(did + ": play command " + command + " not answered");
		} else if (events.containsKey(time)) {
			s.startRecording(time, download, new ModelHelper(model).getVideoSubName().equals(".mp4"));
		} else {
			s.reply(PLAY_RECORD + 1, playRecordResp(PLAY_NO_FILE, 0, 0, 0));
		}
	}

	/** Ex_IOCTRLPlayRecordResp, 12 bytes: command u16 @0, percent u16 @2, packets u16 @6, size or bytes so far @8. */
	static byte[] playRecordResp(int command, int percent, int packets, int size) {
		byte[] b = new byte[12];
		u16(b, 0, command);
		u16(b, 2, percent);
		u16(b, 6, packets);
		i32(b, 8, size);
		return b;
	}

	/**
	 * Pairing (176, sensor type @5): reply 177 (SensorInfo, 16 bytes) with result 1 (started), then
	 * result 0 with the new sensor: result @0, free slot @1, type @2, node @3, arm @7, misc @8, id @12.
	 */
	private void pairSensor(Session s, byte type) {
		byte[] b = new byte[16];
		b[0] = 1;
		b[2] = type;
		s.reply(SENSOR_PAIR + 1, b.clone());
		if (!sensorsInReach) {   // no sensor answers: the pairing never ends
			return;
		}
		b[0] = 0;
		b[1] = (byte) freeSlot();
		b[7] = 1;
		i32(b, 12, 0x00A10000 + ++pairedSensors);
		s.reply(SENSOR_PAIR + 1, b);
	}

	/**
	 * Add, change or delete (enable 0) a sensor (SensorInfo, 32 bytes): result @0, slot @1, the 28-byte
	 * list record @4 (id, enable, type, arm, node, misc, position, name). Reply 179: the same, result 0.
	 */
	private byte[] addSensor(byte[] data) {
		byte[] reply = Arrays.copyOf(data, 32);
		int slot = data[1] & 0xFF;
		reply[0] = (byte) (slot >= FIRST_SENSOR_SLOT && slot < SENSOR_SLOTS ? 0 : 1);
		if (reply[0] == 0) {
			sensors[slot] = Arrays.copyOfRange(reply, 4, 4 + SENSOR_RECORD);
			if (data[8] != 0 && data[13] != 0) {   // position @13: the pan now is that sensor's point
				panPoints.put((int) data[13], new int[] {panX, panY});
			}
		}
		return reply;
	}

	/** PT action: direction 1 down, 2 up, 3 right, 4 left by steps; 12 turns to the point of a sensor position (0 home). */
	/** One step per request, whatever the speed; locating goes to a sensor's point, and point 0 is home. */
	private void pan(int direction, int speedOrPoint) {
		switch (direction) {
			case 1 -> panY++;
			case 2 -> panY--;
			case 3 -> panX++;
			case 4 -> panX--;
			case 12 -> {
				int[] point = panPoints.getOrDefault(speedOrPoint, new int[2]);
				panX = point[0];
				panY = point[1];
			}
			default -> StandInCamera.log(did + ": PT direction " + direction + " not known");
		}
	}

	synchronized int[] pan() {
		return new int[] {panX, panY};
	}

	synchronized void setSensorsInReach(boolean inReach) {
		sensorsInReach = inReach;
	}

	/** A sensor paired before (as at the factory): enabled and armed in the first free slot. */
	synchronized void addSensor(byte type, String name) {
		int slot = freeSlot();
		byte[] record = sensors[slot];
		i32(record, 0, 0x00A10000 + ++pairedSensors);
		record[4] = 1;
		record[5] = type;
		record[6] = 1;
		text(record, 10, 18, name);
	}

	/** Reply 181: the 12 slots' 28-byte records (the first 3 are the camera's own). */
	private byte[] sensorList() {
		byte[] list = new byte[SENSOR_SLOTS * SENSOR_RECORD];
		for (int i = 0; i < SENSOR_SLOTS; i++) {
			System.arraycopy(sensors[i], 0, list, i * SENSOR_RECORD, SENSOR_RECORD);
		}
		return list;
	}

	/** The first slot no enabled sensor holds; 0 when all are taken. */
	private int freeSlot() {
		for (int i = FIRST_SENSOR_SLOT; i < SENSOR_SLOTS; i++) {
			if (sensors[i][4] == 0) {
				return i;
			}
		}
		return 0;
	}
}
