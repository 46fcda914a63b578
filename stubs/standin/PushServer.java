// Stand-in for the push-mapping server (fcm_server_url; not reachable here): an HTTP server on
// 127.0.0.1 that keeps the registered clients and which camera DIDs push to which token, and answers
// in the text the app parses (one line per DID, lines separated by "<br />").
// Requests (form POST, or GET with a query): register_client (appId, uid, token, pushType),
// register_mapping (token, did..), query_mapping (token), unregister_mapping (token, did).
// It does not push: FCM cannot be reached, so tests call the app's messaging service themselves.
// Run alone: java standin.PushServer [PORT]   (default 8780, the port of fcm_server_url)
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer extends LoopbackServer {
	/** One phone as it registered. */
	public static class Client {
		public final String appId, uid, token, pushType;

		Client(String appId, String uid, String token, String pushType) {
			this.appId = appId;
			this.uid = uid;
			this.token = token;
			this.pushType = pushType;
		}
	}

	/** Clients by appId + "/" + uid: a phone has one token at a time. */
	private final Map<String, Client> clients = new ConcurrentHashMap<>();
	/** DID -> the tokens it pushes to. */
	private final Map<String, Set<String>> mappings = new ConcurrentHashMap<>();

	/** port 0 takes any free port (see getPort). */
	public PushServer(int port) {
		super(port, "stand-in push server");
	}

	/** The client registered with this token, or null. */
	public Client getClient(String token) {
		for (Client client : clients.values()) {
			if (client.token.equals(token)) {
				return client;
			}
		}
		return null;
	}

	/** The DIDs mapped to this token, sorted. */
	public synchronized Set<String> getMappedDids(String token) {
		Set<String> dids = new TreeSet<>();
		for (Map.Entry<String, Set<String>> e : mappings.entrySet()) {
			if (e.getValue().contains(token)) {
				dids.add(e.getKey());
			}
		}
		return dids;
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		Map<String, List<String>> params = new ConcurrentHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		String token = first(params, "token");
		int status = 200;
		String reply;
		if (token == null) {
			status = 400;
			reply = "missing token";
		} else if (name.equals("register_client")) {
			reply = registerClient(first(params, "appId"), first(params, "uid"), token, first(params, "pushType"));
			status = reply == null ? 400 : 200;
			reply = reply == null ? "missing appId or uid" : reply;
		} else if (name.equals("query_mapping")) {
			reply = queryMapping(token);
		} else if (name.equals("register_mapping") || name.equals("unregister_mapping")) {
			List<String> dids = params.getOrDefault("did", new ArrayList<>());
			status = dids.isEmpty() ? 400 : 200;
			reply = dids.isEmpty() ? "missing did" : map(dids, token, name.equals("register_mapping"));
		} else {
			status = 404;
			reply = "no such request: " + name;
		}
		log(name + " -> " + status + " " + reply);
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A phone that registers a new token drops the mappings of its old one. */
	private synchronized String registerClient(String appId, String uid, String token, String pushType) {
		if (appId == null || uid == null) {
			return null;
		}
		Client old = clients.put(appId + "/" + uid, new Client(appId, uid, token, pushType == null ? "gcm" : pushType));
		if (old != null && !old.token.equals(token)) {
			for (Set<String> tokens : mappings.values()) {
				tokens.remove(old.token);
			}
		}
		return token + " client registered OK";
	}

	private synchronized String queryMapping(String token) {
		Set<String> dids = getMappedDids(token);
		if (dids.isEmpty()) {
			return token + " has no mapping";
		}
		StringBuilder reply = new StringBuilder();
		for (String did : dids) {
			reply.append(did).append(' ').append(token).append(" mapping<br />");
		}
		return reply.toString();
	}

	private synchronized String map(List<String> dids, String token, boolean register) {
		StringBuilder reply = new StringBuilder();
		for (String did : dids) {
			if (register) {
				mappings.computeIfAbsent(did, d -> ConcurrentHashMap.newKeySet()).add(token);
			} else if (mappings.containsKey(did)) {
				mappings.get(did).remove(token);
			}
			reply.append(did).append(' ').append(token).append(register ? " mapping is OK" : " unmapping is OK").append("<br />");
		}
		return reply.toString();
	}

	private static void parse(String form, Map<String, List<String>> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
		}
	}

	private static String first(Map<String, List<String>> params, String key) {
		List<String> values = params.get(key);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	static void log(String text) {
		System.out.println("[stand-in push server] " + text);
	}

	public static void main(String[] args) throws Exception {
		PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
		server.start();
		// Runs until killed.
		Thread.currentThread().join();
	}
}
