// Stand-ins for the web servers the app names (none can be had here): what they share, an HTTP
// server on 127.0.0.1 that hands every request to the stand-in's handle.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

abstract class LoopbackServer {
	private final int requestedPort;
	private final String name;
	private HttpServer server;

	/** port 0 takes any free port (see getPort); name prefixes the log. */
	LoopbackServer(int port, String name) {
		requestedPort = port;
		this.name = name;
	}

	abstract void handle(HttpExchange exchange) throws IOException;

	/** The path the stand-in serves. */
	String path() {
		return "/";
	}

	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
		server.createContext(path(), this::handle);
		server.start();
		System.out.println("[" + name + "] listening on " + base());
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public int getPort() {
		HttpServer s = server;
		return s == null ? requestedPort : s.getAddress().getPort();
	}

	/** http://127.0.0.1:port */
	public String base() {
		return "http://127.0.0.1:" + getPort();
	}
}
