// Stand-in for the sign-in providers behind AppAuth (Google's and Dropbox's OAuth 2 authorization
// and token endpoints; not reachable here, and sign-in services are not rebuilt): an HTTP server
// on 127.0.0.1. The authorization endpoint signs everyone in at once and redirects to
// redirect_uri with a code and the state; the token endpoint exchanges a code (once) or a refresh
// token for tokens. Paths (those of res/raw/auth_config_*.json): /google/o/oauth2/auth,
// /google/token, /dropbox/oauth2/authorize, /dropbox/oauth2/token.
// Run alone: java standin.OAuthServer [PORT]   (default 8790, the port of auth_config_*.json)
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OAuthServer extends LoopbackServer {
	/** code -> provider ("google" / "dropbox"), until exchanged. */
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	/** refresh token -> provider. */
	private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
	/** access token -> provider. */
	private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

	public OAuthServer(int port) {
		super(port, "stand-in OAuth");
	}

	/** The provider an access token was issued by, or null for a token never issued. */
	public String providerOf(String accessToken) {
		return accessTokens.get(accessToken);
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = PortalServer.parse(exchange.getRequestURI().getRawQuery());
		params.putAll(PortalServer.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String provider = path.startsWith("/google/") ? "google" : path.startsWith("/dropbox/") ? "dropbox" : null;
		if (provider != null && (path.endsWith("/auth") || path.endsWith("/authorize"))) {
			String redirect = params.get("redirect_uri");
			if (redirect == null || !"code".equals(params.get("response_type"))) {
				reply(exchange, 400, "text/plain", "invalid_request");
				return;
			}
			String code = UUID.randomUUID().toString();
			codes.put(code, provider);
			String state = params.get("state") == null ? "" : "&state=" + PortalServer.encode(params.get("state"));
			exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state);
			reply(exchange, 302, "text/plain", "");
		} else if (provider != null && path.endsWith("/token")) {
			String grant = params.get("grant_type");
			String known = "authorization_code".equals(grant) ? codes.remove(String.valueOf(params.get("code")))
					: "refresh_token".equals(grant) ? refreshTokens.get(String.valueOf(params.get("refresh_token"))) : null;
			if (!provider.equals(known)) {
				reply(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
				return;
			}
			String access = provider + "-access-" + UUID.randomUUID();
			accessTokens.put(access, provider);
			String refresh = params.get("refresh_token");
			if (refresh == null) {
				refresh = provider + "-refresh-" + UUID.randomUUID();
				refreshTokens.put(refresh, provider);
			}
			reply(exchange, 200, "application/json", "{\"access_token\":\"" + access + "\",\"token_type\":\"bearer\","
					+ "\"expires_in\":3600,\"refresh_token\":\"" + refresh + "\"}");
		} else {
			reply(exchange, 404, "text/plain", "not found");
		}
	}

	static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		OAuthServer server = new OAuthServer(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
		server.start();
		Thread.currentThread().join();
	}
}
