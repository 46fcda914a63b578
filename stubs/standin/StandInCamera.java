// Stand-in for the cameras and the P2P server (neither can be had here): a TCP server on 127.0.0.1
// that speaks the transport of com.p2p.pppp_api.PPCS_APIs and serves the cameras it is given.
// A connection starts with the hello [u16 length][DID], answered by a 32-bit little-endian status
// (0, -4 for a DID not of the form PREFIX-NNNNNN-CHECK, -6 for a DID not served); then blocks
// [u8 channel][u32 length][bytes] travel both ways (Session).
// Run alone: java standin.StandInCamera PORT DID:viewPwd:adminPwd:model[:ov] ...
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StandInCamera {
	static final int STATUS_INVALID_ID = -4;
	static final int STATUS_NOT_ONLINE = -6;
	private static final String DID_PATTERN = "[A-Z]+-[0-9]{6}-[A-Z]+";

	private final int requestedPort;
	private final Map<String, Camera> cameras = new ConcurrentHashMap<>();
	private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
	private volatile ServerSocket server;

	/** port 0 takes a free port (see getPort). */
	public StandInCamera(int port) {
		requestedPort = port;
	}

	/** Serves one camera; an OV-series camera answers with the OV device-info layout. */
	public void addCamera(String did, String viewPassword, String adminPassword, String model, boolean ovSeries) {
		cameras.put(did, new Camera(did, viewPassword, adminPassword, model, ovSeries));
	}

	/** A sensor that did's camera has paired already. */
	public void addSensor(String did, byte type, String name) {
		cameras.get(did).addSensor(type, name);
	}

	/** false: no sensor answers did's pairings, which then time out in the app. */
	public void setSensorsInReach(String did, boolean inReach) {
		cameras.get(did).setSensorsInReach(inReach);
	}

	/** did's camera records a motion event on the channel now (whole seconds, GMT ms), as before it pushes. */
	public long addEvent(String did, int channel) {
		return cameras.get(did).addEvent(channel);
	}

	/** The pan of did's camera in PT steps from home: {right, down}. */
	public int[] getPan(String did) {
		return cameras.get(did).pan();
	}

	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		// Port 0 takes a free port below Linux's ephemeral range (32768 on), so that no client socket
		// takes it while the camera is off. A camera restarted on its port waits up to 5 s for the
		// port to be released.
		long deadline = System.currentTimeMillis() + 5000;
		for (int port = requestedPort == 0 ? 20000 + (int) (Math.random() * 8000) : requestedPort; ; ) {
			server = new ServerSocket();
			server.setReuseAddress(true);
			try {
				server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
				break;
			} catch (IOException busy) {
				server.close();
				server = null;
				if (requestedPort == 0) {
					port++;
				} else if (System.currentTimeMillis() > deadline) {
					throw busy;
				} else {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						throw busy;
					}
				}
			}
		}
		ServerSocket listening = server;
		Thread accept = new Thread(() -> acceptConnections(listening), "stand-in camera");
		accept.setDaemon(true);
		accept.start();
		log("listening on 127.0.0.1:" + getPort() + ", serving " + cameras.keySet());
	}

	public synchronized void stop() {
		if (server == null) {
			return;
		}
		try {
			server.close();
		} catch (IOException ignored) {
		}
		server = null;
		for (Session session : sessions) {
			session.close();
		}
	}

	/** What the camera did for the live view's controls (PTZ, lights, intercom, recording). */
	public CameraLive live(String did) {
		return cameras.get(did).live;
	}

	public int getPort() {
		ServerSocket s = server;
		return s == null ? requestedPort : s.getLocalPort();
	}

	private void acceptConnections(ServerSocket s) {
		try {
			while (true) {
				Socket socket = s.accept();
				Session session = new Session(this, socket);
				sessions.add(session);
				session.start();
			}
		} catch (IOException e) {
			// stopped
		}
	}

	/** The hello's answer for did: 0, or a PPCS error code. */
	int status(String did) {
		if (!did.matches(DID_PATTERN)) {
			return STATUS_INVALID_ID;
		}
		return cameras.containsKey(did) ? 0 : STATUS_NOT_ONLINE;
	}

	Camera camera(String did) {
		return cameras.get(did);
	}

	Iterable<Camera> all() {
		return cameras.values();
	}

	/** The Wi-Fi network a camera was told to join by the wizard ("" before), and its password. */
	public String[] joinedWifi(String did) {
		byte[] join = cameras.get(did).kept(CameraSettings.SET_WIFI);   // Ex_IOCTRLSetWifiReq: SSID @0, password @36
		return join == null ? new String[] {"", ""} : new String[] {Wire.text(join, 0, 32), Wire.text(join, 36, 32)};
	}

	/** A camera's view password now (the wizard changes it). */
	public String viewPassword(String did) {
		return cameras.get(did).viewPassword();
	}

	void ended(Session session) {
		sessions.remove(session);
	}

	static void log(String text) {
		System.out.println("[stand-in camera] " + text);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: StandInCamera PORT DID:viewPwd:adminPwd:model[:ov] ...");
			System.exit(2);
		}
		StandInCamera camera = new StandInCamera(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			String[] f = args[i].split(":", -1);
			if (f.length < 4) {
				System.err.println("not DID:viewPwd:adminPwd:model[:ov]: " + args[i]);
				System.exit(2);
			}
			camera.addCamera(f[0], f[1], f[2], f[3], f.length > 4 && f[4].equals("ov"));
		}
		camera.start();
		// Runs until killed.
		Thread.currentThread().join();
	}
}
