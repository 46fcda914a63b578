// Stand-in for the cameras and the P2P server (neither can be had here): one connection of the app
// to a served camera. Channel 0 carries [AVStreamIOHead: u24 size, u8 type][payload] both ways:
// auth (type 6) and IOCTRL (type 3, [AVIOCtrlHead 16 bytes][data]); channel 1 carries the camera's
// video and audio (Media) as [AVStreamIOHead type 1 or 2][AVFrameHead 16 bytes][data], and a
// downloaded clip as video messages of at most 8 KB. Once a session's IOCTRL requests come
// XORed with its session key, everything after each AVStreamIOHead is sent XORed too.
package standin;

import static standin.Wire.i32;
import static standin.Wire.u16;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

final class Session extends Thread {
	static final int TYPE_VIDEO = 1;
	static final int TYPE_AUDIO = 2;
	static final int TYPE_IOCTRL = 3;
	static final int TYPE_AUTH = 6;
	static final int CODEC_H264 = 78;
	static final int CODEC_ADPCM = 1280;
	static final int HEAD = 16;
	private static final int CHUNK = 8192;
	private static final int CHUNK_INTERVAL_MS = 20;

	private final StandInCamera server;
	private final Socket socket;
	private final Object writeLock = new Object();
	private Camera camera;
	private byte[] key;
	private volatile boolean encrypted;
	private byte[] pending = new byte[0];
	private Thread live;
	private Thread recording;

	Session(StandInCamera server, Socket socket) {
		super("stand-in camera session");
		setDaemon(true);
		this.server = server;
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] id = new byte[in.readUnsignedByte() | in.readUnsignedByte() << 8];
			in.readFully(id);
			String did = new String(id, StandardCharsets.UTF_8);
			int status = server.status(did);
			byte[] answer = new byte[4];
			i32(answer, 0, status);
			write(answer);
			if (status != 0) {
				StandInCamera.log(did + ": hello refused (" + status + ")");
				return;
			}
			camera = server.camera(did);
			StandInCamera.log(did + ": session opened");
			byte[] head = new byte[5];
			while (true) {
				in.readFully(head);
				byte[] block = new byte[i32(head, 1)];
				in.readFully(block);
				// Channel 1 from the app is intercom audio, taken in by the camera's speaker.
				if (head[0] == 0) {
					received(block);
				} else if (head[0] == 1) {
					camera.live.received(block);
				}
			}
		} catch (IOException e) {
			// closed by either side
		} finally {
			close();
		}
	}

	/** Adds channel-0 bytes and handles every message they complete. */
	private void received(byte[] block) {
		byte[] all = Arrays.copyOf(pending, pending.length + block.length);
		System.arraycopy(block, 0, all, pending.length, block.length);
		int start = 0;
		while (all.length - start >= 4) {
			int size = u16(all, start) | (all[start + 2] & 0xFF) << 16;
			if (all.length - start - 4 < size) {
				break;
			}
			message(all[start + 3] & 0xFF, Arrays.copyOfRange(all, start + 4, start + 4 + size));
			start += 4 + size;
		}
		pending = Arrays.copyOfRange(all, start, all.length);
	}

	private void message(int type, byte[] payload) {
		if (type == TYPE_AUTH) {
			authenticate(payload);
			return;
		}
		if (type != TYPE_IOCTRL || key == null) {
			StandInCamera.log(camera.did + ": message type " + type + " ignored" + (key == null ? " before login" : ""));
			return;
		}
		if (!sizeFits(payload) && sizeFits(xor(payload))) {
			encrypted = true;
			payload = xor(payload);
		}
		int code = u16(payload, 0);
		byte[] data = Arrays.copyOfRange(payload, HEAD, payload.length);
		try {
			camera.answer(this, code, data);
		} catch (RuntimeException e) {
			StandInCamera.log(camera.did + ": request " + code + " malformed (" + data.length + " bytes): " + e);
		}
	}

	/** Whether the AVIOCtrlHead's data size (u16 @2, or u32 @8 when that is 0) matches the payload. */
	private static boolean sizeFits(byte[] payload) {
		if (payload.length < HEAD) {
			return false;
		}
		int size = u16(payload, 2) != 0 ? u16(payload, 2) : i32(payload, 8);
		return size == payload.length - HEAD;
	}

	/** Auth request: [auth type u16 @0, size u16 @2, 12 reserved][view password]; reply type 0 with the session key, or 1. */
	private void authenticate(byte[] payload) {
		int size = payload.length < HEAD ? 0 : Math.min(u16(payload, 2), payload.length - HEAD);
		String password = new String(payload, Math.min(HEAD, payload.length), size, StandardCharsets.UTF_8);
		byte[] head = new byte[HEAD];
		if (!camera.viewPasswordMatches(password)) {
			u16(head, 0, 1);
			send(0, TYPE_AUTH, head);
			StandInCamera.log(camera.did + ": wrong view password");
			return;
		}
		key = new byte[32];
		new SecureRandom().nextBytes(key);
		u16(head, 2, key.length);
		byte[] reply = Arrays.copyOf(head, HEAD + key.length);
		System.arraycopy(key, 0, reply, HEAD, key.length);
		send(0, TYPE_AUTH, reply);
		StandInCamera.log(camera.did + ": logged in");
	}

	/** An IOCTRL reply on channel 0: [AVIOCtrlHead: code, u16 size (0 past 65535), u32 size @8][data]. */
	void reply(int code, byte[] data) {
		byte[] payload = new byte[HEAD + data.length];
		u16(payload, 0, code);
		u16(payload, 2, data.length > 0xFFFF ? 0 : data.length);
		i32(payload, 8, data.length);
		System.arraycopy(data, 0, payload, HEAD, data.length);
		send(0, TYPE_IOCTRL, encrypted ? xor(payload) : payload);
	}

	/**
	 * An audio or video frame on channel 1: [AVFrameHead: codec, flag (video: 0 key frame), cam 0,
	 * online 1, ADPCM pre-sample 0 @5 and step index @6, u32 ms @8][data].
	 */
	private void sendFrame(int type, int codec, int flag, int stepIndex, long timestampMs, byte[] data) {
		byte[] payload = new byte[HEAD + data.length];
		u16(payload, 0, codec);
		payload[2] = (byte) flag;
		payload[4] = 1;
		payload[6] = (byte) stepIndex;
		i32(payload, 8, (int) timestampMs);
		System.arraycopy(data, 0, payload, HEAD, data.length);
		send(1, type, encrypted ? xor(payload) : payload);
	}

	/** startAV: live video and audio on channel 1 until stopAV or the end of the session. */
	synchronized void startLive() {
		if (live == null) {
			live = daemon(this::streamLive, "stand-in live video");
		}
	}

	synchronized void stopLive() {
		if (live != null) {
			live.interrupt();
			live = null;
		}
	}

	private void streamLive() {
		try {
			stream(new Media(0), null);
		} catch (InterruptedException e) {
			// stopAV
		}
	}

	/**
	 * Sends video at 10 fps (media's frames, encoded as they go, or the clip's when there is one,
	 * then returns) and between the frames a packet of media's ADPCM tone every 40 ms.
	 */
	private void stream(Media media, List<byte[]> clip) throws InterruptedException {
		long start = System.currentTimeMillis();
		long videoMs = 0;
		long audioMs = 0;
		for (int n = 0; clip == null || n < clip.size(); ) {
			if (audioMs < videoMs) {
				int stepIndex = media.stepIndex();
				sendFrame(TYPE_AUDIO, CODEC_ADPCM, 0, stepIndex, audioMs, media.nextAudio());
				audioMs += Media.AUDIO_MS;
			} else {
				byte[] frame = clip == null ? media.nextFrame() : clip.get(n);
				sendFrame(TYPE_VIDEO, CODEC_H264, Media.isKey(n++) ? 0 : 1, 0, videoMs, frame);
				videoMs += Media.FRAME_MS;
			}
			Thread.sleep(Math.max(0, start + Math.min(audioMs, videoMs) - System.currentTimeMillis()));
		}
	}

	/** Playback or download of the event at time: progress replies (8) around the clip on channel 1. */
	synchronized void startRecording(long time, boolean download, boolean mp4) {
		stopRecording();
		recording = daemon(() -> sendRecording(time, download, mp4), "stand-in recording");
	}

	/** Whether a clip was being sent: its thread then replies "cancelled". */
	synchronized boolean stopRecording() {
		boolean sending = recording != null && recording.isAlive();
		if (recording != null) {
			recording.interrupt();
			recording = null;
		}
		return sending;
	}

	/**
	 * Playback streams the clip's frames as live video. A download sends the clip's file (MP4 or raw
	 * H.264) in chunks, each followed by the percentage sent (0x0F) and the bytes sent so far (0x16).
	 */
	private void sendRecording(long time, boolean download, boolean mp4) {
		try {
			List<byte[]> clip = Media.clip(time);
			byte[] file = Media.file(clip, mp4 && download);
			int packets = download ? (file.length + CHUNK - 1) / CHUNK : clip.size();
			reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_STARTED, 0, packets, file.length));
			if (!download) {
				stream(new Media(0), clip);
			}
			for (int sent = 0; download && sent < file.length; ) {
				Thread.sleep(CHUNK_INTERVAL_MS);
				byte[] chunk = Arrays.copyOfRange(file, sent, Math.min(file.length, sent + CHUNK));
				sendFrame(TYPE_VIDEO, CODEC_H264, 0, 0, sent / CHUNK * (long) CHUNK_INTERVAL_MS, chunk);
				sent += chunk.length;
				reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_PERCENT, (int) (sent * 100L / file.length), 0, 0));
				reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_BYTES, 0, 0, sent));
			}
			reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_DONE, 100, packets, file.length));
		} catch (InterruptedException e) {
			reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_CANCELLED, 0, 0, 0));
		} catch (IOException e) {
			StandInCamera.log(camera.did + ": clip not made: " + e);
			reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_NO_FILE, 0, 0, 0));
		}
	}

	void close() {
		stopLive();
		stopRecording();
		closeSocket();
		if (camera != null) {
			camera.ended(this);
		}
		server.ended(this);
	}

	private static Thread daemon(Runnable task, String name) {
		Thread thread = new Thread(task, name);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private byte[] xor(byte[] data) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return out;
	}

	/** One message [AVStreamIOHead][payload] as a block on a channel. */
	private void send(int channel, int type, byte[] payload) {
		byte[] block = new byte[5 + 4 + payload.length];
		block[0] = (byte) channel;
		i32(block, 1, 4 + payload.length);
		i32(block, 5, payload.length);
		block[8] = (byte) type;
		System.arraycopy(payload, 0, block, 9, payload.length);
		write(block);
	}

	private void write(byte[] bytes) {
		synchronized (writeLock) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(bytes);
				out.flush();
			} catch (IOException e) {
				closeSocket();
			}
		}
	}

	private void closeSocket() {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}
}
