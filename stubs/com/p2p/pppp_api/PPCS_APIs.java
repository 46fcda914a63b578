// Stand-in for the native PPCS P2P SDK (libPPCS_API, absent here): the calls the app makes, in pure Java.
// A session is a TCP connection to the stand-in P2P server that the init string names ("host:port",
// or the system property ppcs.server), which serves the cameras' DIDs (stubs/standin/StandInCamera).
// On it, the session's channels travel as blocks [u8 channel][u32 length, little-endian][bytes];
// PPCS_Read and PPCS_Write see each channel as a byte stream, as with the real SDK.
package com.p2p.pppp_api;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PPCS_APIs {
	public static final int ERROR_PPCS_SUCCESSFUL = 0;
	public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
	public static final int ERROR_PPCS_TIME_OUT = -3;
	public static final int ERROR_PPCS_INVALID_ID = -4;
	public static final int ERROR_PPCS_DEVICE_NOT_ONLINE = -6;
	public static final int ERROR_PPCS_USER_CONNECT_BREAK = -9;
	public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;
	public static final int ERROR_PPCS_SESSION_CLOSED_REMOTE = -12;
	public static final int ERROR_PPCS_SESSION_CLOSED_CALLED = -14;

	public static final int CHANNEL_COUNT = 8;
	private static final int CONNECT_TIMEOUT_MS = 3000;

	/** API version 4.2.1.0, as the app prints it. */
	public static int ms_verAPI = 0x04020100;

	private static volatile InetSocketAddress server;
	private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
	private static final Set<Socket> pending = ConcurrentHashMap.newKeySet();
	private static final AtomicInteger nextHandle = new AtomicInteger();

	/** What PPCS_Check reports of a session. */
	public static class st_PPCS_Session {
		int mode;

		/** 0 = direct P2P, 1 = relay. */
		public int getMode() {
			return mode;
		}
	}

	public static int PPCS_Initialize(byte[] initString) {
		String setting = System.getProperty("ppcs.server");
		if (setting == null || setting.isEmpty()) {
			setting = initString == null ? "" : new String(initString, StandardCharsets.UTF_8).trim();
		}
		int colon = setting.lastIndexOf(':');
		if (colon <= 0) {
			return ERROR_PPCS_NOT_INITIALIZED;
		}
		try {
			server = new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
		} catch (IllegalArgumentException e) {
			return ERROR_PPCS_NOT_INITIALIZED;
		}
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_DeInitialize() {
		PPCS_Connect_Break();
		for (Integer handle : sessions.keySet()) {
			PPCS_ForceClose(handle);
		}
		server = null;
		return ERROR_PPCS_SUCCESSFUL;
	}

	/** 0 when the P2P server answers. */
	public static int PPCS_NetworkDetect() {
		InetSocketAddress address = server;
		if (address == null) {
			return ERROR_PPCS_NOT_INITIALIZED;
		}
		try (Socket socket = new Socket()) {
			socket.connect(address, CONNECT_TIMEOUT_MS);
			return ERROR_PPCS_SUCCESSFUL;
		} catch (IOException e) {
			return ERROR_PPCS_TIME_OUT;
		}
	}

	/** Opens a session to the camera serving did: its handle, or an error code. */
	public static int PPCS_Connect(String did, byte enableLanSearch, int udpPort) {
		// In this stub, enableLanSearch and udpPort are ignored and every session goes through the
		// server named at initialization, unlike the native SDK, where they turn on the search for
		// the device on the local network and choose the local UDP port.
		InetSocketAddress address = server;
		if (address == null) {
			return ERROR_PPCS_NOT_INITIALIZED;
		}
		Socket socket = new Socket();
		pending.add(socket);
		try {
			socket.connect(address, CONNECT_TIMEOUT_MS);
			socket.setSoTimeout(CONNECT_TIMEOUT_MS);
			// Hello: [u16 length][DID], answered by a 32-bit status (0, or an error code above).
			byte[] id = did.getBytes(StandardCharsets.UTF_8);
			OutputStream out = socket.getOutputStream();
			out.write(new byte[] {(byte) id.length, (byte) (id.length >> 8)});
			out.write(id);
			out.flush();
			byte[] status = new byte[4];
			new DataInputStream(socket.getInputStream()).readFully(status);
			int result = littleEndianInt(status, 0);
			if (result < 0) {
				socket.close();
				return result;
			}
			socket.setSoTimeout(0);
			int handle = nextHandle.getAndIncrement();
			Session session = new Session(socket);
			sessions.put(handle, session);
			session.start();
			return handle;
		} catch (IOException e) {
			closeQuietly(socket);
			return pending.contains(socket) ? ERROR_PPCS_TIME_OUT : ERROR_PPCS_USER_CONNECT_BREAK;
		} finally {
			pending.remove(socket);
		}
	}

	/** Ends every connect still under way. */
	public static int PPCS_Connect_Break() {
		for (Socket socket : pending) {
			pending.remove(socket);
			closeQuietly(socket);
		}
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_Check(int session, st_PPCS_Session info) {
		Session s = sessions.get(session);
		if (s == null) {
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		if (s.closedByRemote) {
			return ERROR_PPCS_SESSION_CLOSED_REMOTE;
		}
		if (info != null) {
			// In this stub, mode is always 0 (direct), while the native SDK reports 1 when the
			// session runs through a relay server.
			info.mode = 0;
		}
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_Read(int session, byte channel, byte[] buf, int[] size, int timeoutMs) {
		Session s = sessions.get(session);
		if (s == null) {
			size[0] = 0;
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		return s.channels[channel].read(buf, size, timeoutMs);
	}

	public static int PPCS_Write(int session, byte channel, byte[] buf, int size) {
		Session s = sessions.get(session);
		if (s == null) {
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		return s.write(channel, buf, size);
	}

	public static int PPCS_Close(int session) {
		Session s = sessions.remove(session);
		if (s == null) {
			return ERROR_PPCS_INVALID_SESSION_HANDLE;
		}
		s.close();
		return ERROR_PPCS_SUCCESSFUL;
	}

	public static int PPCS_ForceClose(int session) {
		return PPCS_Close(session);
	}

	private static int littleEndianInt(byte[] b, int offset) {
		return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8 | (b[offset + 2] & 0xFF) << 16 | (b[offset + 3] & 0xFF) << 24;
	}

	private static void closeQuietly(Socket socket) {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	/** One connection: a thread sorts the incoming blocks into the channels' buffers. */
	private static class Session extends Thread {
		final Socket socket;
		final Channel[] channels = new Channel[CHANNEL_COUNT];
		volatile boolean closedByRemote;
		volatile boolean closedByCaller;

		Session(Socket socket) {
			super("PPCS session");
			setDaemon(true);
			this.socket = socket;
			for (int i = 0; i < CHANNEL_COUNT; i++) {
				channels[i] = new Channel(this);
			}
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] head = new byte[5];
				while (true) {
					in.readFully(head);
					byte[] data = new byte[littleEndianInt(head, 1)];
					in.readFully(data);
					channels[head[0] & (CHANNEL_COUNT - 1)].append(data);
				}
			} catch (IOException e) {
				if (!closedByCaller) {
					closedByRemote = true;
				}
				for (Channel channel : channels) {
					channel.wake();
				}
			}
		}

		synchronized int write(byte channel, byte[] buf, int size) {
			if (closedByCaller) {
				return ERROR_PPCS_SESSION_CLOSED_CALLED;
			}
			if (closedByRemote) {
				return ERROR_PPCS_SESSION_CLOSED_REMOTE;
			}
			try {
				OutputStream out = socket.getOutputStream();
				out.write(new byte[] {channel, (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)});
				out.write(buf, 0, size);
				out.flush();
				return size;
			} catch (IOException e) {
				closedByRemote = true;
				return ERROR_PPCS_SESSION_CLOSED_REMOTE;
			}
		}

		void close() {
			closedByCaller = true;
			closeQuietly(socket);
			for (Channel channel : channels) {
				channel.wake();
			}
		}
	}

	/** The bytes of one channel that have arrived and not been read yet. */
	private static class Channel {
		private final Session session;
		private final ByteArrayOutputStream received = new ByteArrayOutputStream();
		private int start;

		Channel(Session session) {
			this.session = session;
		}

		synchronized void append(byte[] data) {
			received.write(data, 0, data.length);
			notifyAll();
		}

		synchronized void wake() {
			notifyAll();
		}

		synchronized int read(byte[] buf, int[] size, int timeoutMs) {
			long deadline = System.currentTimeMillis() + timeoutMs;
			int want = size[0];
			while (received.size() - start < want && !session.closedByCaller && !session.closedByRemote) {
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					break;
				}
				try {
					wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			int count = Math.min(want, received.size() - start);
			byte[] all = received.toByteArray();
			System.arraycopy(all, start, buf, 0, count);
			start += count;
			if (start == all.length) {
				received.reset();
				start = 0;
			}
			size[0] = count;
			if (count == want) {
				return ERROR_PPCS_SUCCESSFUL;
			}
			if (session.closedByCaller) {
				return ERROR_PPCS_SESSION_CLOSED_CALLED;
			}
			return session.closedByRemote ? ERROR_PPCS_SESSION_CLOSED_REMOTE : ERROR_PPCS_TIME_OUT;
		}
	}
}
