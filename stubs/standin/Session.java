// Stand-in for the cameras and the P2P server (neither can be had here): one connection of the app
// to a served camera. Channel 0 carries [AVStreamIOHead: u24 size, u8 type][payload] both ways:
// auth (type 6) and IOCTRL (type 3, [AVIOCtrlHead 16 bytes][data]); channel 1 carries the camera's
// video as [AVStreamIOHead type 1][AVFrameHead 16 bytes][data]. Once a session's IOCTRL requests come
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

final class Session extends Thread {
	static final int TYPE_VIDEO = 1;
	static final int TYPE_IOCTRL = 3;
	static final int TYPE_AUTH = 6;
	static final int CODEC_H264 = 78;
	static final int HEAD = 16;
	private static final int FRAME_INTERVAL_MS = 100;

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
				// Channel 1 from the app is intercom audio: received and not played.
				if (head[0] == 0) {
					received(block);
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

	/** A video frame on channel 1: [AVFrameHead: codec, flag (0 key frame), cam 0, online 1, u32 ms @8][data]. */
	void sendVideo(byte[] frame, boolean keyFrame, long timestampMs) {
		byte[] payload = new byte[HEAD + frame.length];
		u16(payload, 0, CODEC_H264);
		payload[2] = (byte) (keyFrame ? 0 : 1);
		payload[4] = 1;
		i32(payload, 8, (int) timestampMs);
		System.arraycopy(frame, 0, payload, HEAD, frame.length);
		send(1, TYPE_VIDEO, encrypted ? xor(payload) : payload);
	}

	/** startAV: live video on channel 1 until stopAV or the end of the session. */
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

	// Placeholder stream: the same small key frame every 100 ms with a growing timestamp.
	private void streamLive() {
		long start = System.currentTimeMillis();
		try {
			while (!Thread.currentThread().isInterrupted()) {
				sendVideo(placeholderKeyFrame(), true, System.currentTimeMillis() - start);
				Thread.sleep(FRAME_INTERVAL_MS);
			}
		} catch (InterruptedException e) {
			// stopAV
		}
	}

	/** A fixed stand-in for an encoded key frame: an Annex-B start code and an IDR NAL unit header. */
	static byte[] placeholderKeyFrame() {
		return new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33, (byte) 0xFF};
	}

	/** Playback or download of a recorded event: progress replies (8) around the clip's frames on channel 1. */
	synchronized void startRecording() {
		stopRecording();
		recording = daemon(this::sendRecording, "stand-in recording");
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

	private void sendRecording() {
		int frames = 20;
		byte[] frame = placeholderKeyFrame();
		reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_STARTED, 0, frames, frames * frame.length));
		try {
			for (int i = 1; i <= frames; i++) {
				Thread.sleep(20);
				sendVideo(frame, true, i * (long) FRAME_INTERVAL_MS);
				reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_PERCENT, i * 100 / frames, 0, 0));
				reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_BYTES, 0, 0, i * frame.length));
			}
			reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_DONE, 100, frames, frames * frame.length));
		} catch (InterruptedException e) {
			reply(Camera.PLAY_RECORD + 1, Camera.playRecordResp(Camera.PLAY_CANCELLED, 0, 0, 0));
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
