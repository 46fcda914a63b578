// Stand-in for the cameras (they cannot be had here): their answer to the LAN search, on a UDP port
// of 127.0.0.1 (the app's setting "lan.search" points at it instead of the broadcast to port 7200).
// A query is 32 bytes: "WAI0" (or "WAI8", encrypted), u16 big-endian size @4, checksum @24, where
// the big-endian words of a frame XOR to 0xFFFFFFFF. Each served camera answers the sender with 68
// bytes: "WAI1" (or "WAI9" with bytes 0x10-0x2F XORed with the mask @6), size, DID @16, model @48,
// checksum @64.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class LanSearch {
	private static final int REPLY = 68;
	private static final byte MASK = 0x5A;

	private final StandInCamera cameras;
	private DatagramSocket socket;

	public LanSearch(StandInCamera cameras) {
		this.cameras = cameras;
	}

	public synchronized void start() throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		Thread t = new Thread(this::serve, "stand-in LAN search");
		t.setDaemon(true);
		t.start();
	}

	public synchronized void stop() {
		if (socket != null) {
			socket.close();
		}
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	private void serve() {
		DatagramSocket s = socket;
		try {
			while (true) {
				DatagramPacket query = new DatagramPacket(new byte[64], 64);
				s.receive(query);
				String head = new String(query.getData(), 0, 4, StandardCharsets.US_ASCII);
				if (query.getLength() != 32 || xor(query.getData(), 32) != -1 || !(head.equals("WAI0") || head.equals("WAI8"))) {
					StandInCamera.log("LAN search: not a query, ignored");
					continue;
				}
				for (Camera c : cameras.all()) {
					byte[] b = reply(c, head.equals("WAI8"));
					s.send(new DatagramPacket(b, b.length, query.getSocketAddress()));
				}
			}
		} catch (IOException e) {
			// stopped
		}
	}

	private static byte[] reply(Camera c, boolean encrypted) {
		ByteBuffer b = ByteBuffer.allocate(REPLY);
		b.put((encrypted ? "WAI9" : "WAI1").getBytes(StandardCharsets.US_ASCII));
		b.putShort((short) REPLY);
		b.put(encrypted ? MASK : 0);
		byte[] bytes = b.array();
		Wire.text(bytes, 16, 18, c.did);
		Wire.text(bytes, 48, 16, c.model);
		if (encrypted) {
			for (int i = 0x10; i < 0x30; i++) {
				bytes[i] ^= MASK;
			}
		}
		b.putInt(64, ~xor(bytes, REPLY));
		return bytes;
	}

	/** The big-endian 32-bit words of the first len bytes, XORed. */
	private static int xor(byte[] data, int len) {
		ByteBuffer b = ByteBuffer.wrap(data, 0, len);
		int x = 0;
		while (b.remaining() >= 4) {
			x ^= b.getInt();
		}
		return x;
	}
}
