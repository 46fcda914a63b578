// Stand-in for the cameras (none can be had here): what a served camera does for the live view's
// controls. It keeps the channel streamed and the
// intercom: the speaker is on between start and stop, and the app's PCM audio arriving on channel 1
// meanwhile is taken in (counted, as a speaker has nothing to show). It keeps each channel's battery
// and the video brightness.
package standin;

import static standin.Wire.u16;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class CameraLive {
	// Requests, all named by P2PDev the same way; * marks codes no struct in com.p2p.extend names.
	static final int SPEAKER_START = 0x350, SPEAKER_STOP = 0x351; // * no data; reply [0] = 0 accepted
	static final int BATTERY = 0x352;                             // * channel @0; reply Ex_IOCTRLRemoteCameraBatteryResp
	static final int GET_BRIGHTNESS = 0x354, SET_BRIGHTNESS = 0x356; // * both: Ex_IOCTRLGetVideoBrightnessResp's 8 bytes, brightness @1
	private static final int CODEC_PCM = 1279;

	private final Camera camera;
	private int channel;
	private volatile boolean speaker;
	private volatile long audioIn;
	private byte[] pending = new byte[0];
	private int brightness = 69;   // the middle of the app's table, 63 to 75
	private final Map<Integer, int[]> battery = new HashMap<>();   // channel -> capacity %, charge state

	CameraLive(Camera camera) {
		this.camera = camera;
	}

	/** Whether the request is one of the live view's (then it is answered here). */
	synchronized boolean answer(Session s, int code, byte[] data) {
		switch (code) {
			case Camera.START_AV -> {
				channel = data[5];   // Ex_IOCTRLAVStream flags: the channel; the camera streams it
				return false;
			}
			case SPEAKER_START, SPEAKER_STOP -> {
				speaker = code == SPEAKER_START;
				s.reply(code + 1, new byte[4]);
			}
			case BATTERY -> {
				int[] b = battery.computeIfAbsent(data[0] & 0xFF, c -> new int[] {80, 0});
				byte[] resp = new byte[16];   // channel, capacity, charge state (1 charging)
				resp[0] = data[0];
				resp[1] = (byte) b[0];
				resp[2] = (byte) b[1];
				s.reply(code + 1, resp);
			}
			case GET_BRIGHTNESS, SET_BRIGHTNESS -> {
				if (code == SET_BRIGHTNESS) brightness = data[1] & 0xFF;
				byte[] resp = new byte[8];
				resp[1] = (byte) brightness;
				s.reply(code + 1, resp);
			}
			default -> {
				return false;
			}
		}
		StandInCamera.log(camera.did + ": live request " + code + " taken, speaker " + speaker + ", brightness " + brightness);
		return true;
	}

	/** Channel-1 bytes from the app: [AVStreamIOHead u24 size, type 2][AVFrameHead codec @0][PCM]. */
	synchronized void received(byte[] block) {
		byte[] all = Arrays.copyOf(pending, pending.length + block.length);
		System.arraycopy(block, 0, all, pending.length, block.length);
		int start = 0;
		while (all.length - start >= 4) {
			int size = u16(all, start) | (all[start + 2] & 0xFF) << 16;
			if (all.length - start - 4 < size) {
				break;
			}
			if (speaker && all[start + 3] == Session.TYPE_AUDIO && size > Session.HEAD && u16(all, start + 4) == CODEC_PCM) {
				audioIn += size - Session.HEAD;
			}
			start += 4 + size;
		}
		pending = Arrays.copyOfRange(all, start, all.length);
	}

	public synchronized int channel() {
		return channel;
	}

	/** The pan (steps right) and tilt (steps up) that the PT requests reached (Camera keeps them). */
	public int[] panTilt() {
		int[] pan = camera.pan();
		return new int[] {pan[0], -pan[1]};
	}

	/** The lighting setting the camera keeps (CameraSettings), as the live view's 16 bytes. */
	public byte[] lighting() {
		return Arrays.copyOf(camera.kept(CameraSettings.GET_LIGHTING), 16);
	}

	/** The battery of a channel's camera, as the camera's own gauge would set it. */
	public synchronized void battery(int ch, int capacity, boolean charging) {
		battery.put(ch, new int[] {capacity, charging ? 1 : 0});
	}

	public boolean speakerOn() {
		return speaker;
	}

	/** PCM bytes taken in while the speaker was on. */
	public long audioIn() {
		return audioIn;
	}

	public synchronized int brightness() {
		return brightness;
	}

	/** Event notification: the byte of the function status that the app's switch sets. */
	public boolean eventNotify() {
		return camera.kept(Camera.GET_FUNCTIONS)[1] != 0;
	}

	/** Manual recording: the flag the function-status requests keep. */
	public boolean recording() {
		return camera.manualRecording();
	}
}
