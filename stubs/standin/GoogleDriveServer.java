// Stand-in for Google Drive API v2 and its OAuth token endpoint (www.googleapis.com; not reachable
// here): an HTTP server on 127.0.0.1 over a folder of files. The folder's sub-folders are Drive
// folders in 'root', their files are the Drive files; a file's id is its path under the folder.
// Requests (as JswGoogleDriveModule makes them; the app points at it with the system property
// "googleapis.server"):
//   POST /oauth2/v3/token (grant_type=refresh_token, refresh_token, client_id) -> {"access_token"}
//   GET /drive/v2/files?q=... '<parent id>' in parents -> {"items":[{id,title,mimeType,downloadUrl}]}
//   GET /drive/v2/files/<id>?alt=media -> the file's bytes; DELETE /drive/v2/files/<id> -> 204
// Every Drive request needs "Authorization: Bearer <an access token this server gave>".
// Run alone: java standin.GoogleDriveServer FOLDER REFRESH_TOKEN [PORT]   (default 8781)
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleDriveServer extends LoopbackServer {
	private final File root;
	/** The refresh tokens the account has granted (the portal keeps them for the app). */
	private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();

	/** port 0 takes any free port (see getPort). */
	public GoogleDriveServer(int port, File root) {
		super(port, "stand-in Google Drive");
		this.root = root;
	}

	public void addRefreshToken(String token) {
		refreshTokens.add(token);
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String method = exchange.getRequestMethod();
		try {
			if (path.equals("/oauth2/v3/token") && method.equals("POST")) {
				Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				if (!"refresh_token".equals(form.get("grant_type")) || !refreshTokens.contains(form.get("refresh_token"))
						|| form.getOrDefault("client_id", "").isEmpty()) {
					reply(exchange, 400, new JSONObject().put("error", "invalid_grant"));
					return;
				}
				String token = UUID.randomUUID().toString();
				accessTokens.add(token);
				reply(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "Bearer").put("expires_in", 3600));
				return;
			}
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			if (auth == null || !accessTokens.contains(auth.replaceFirst("^Bearer ", ""))) {
				reply(exchange, 401, new JSONObject().put("error", "invalid_token"));
				return;
			}
			if (path.equals("/drive/v2/files") && method.equals("GET")) {
				reply(exchange, 200, list(parse(exchange.getRequestURI().getRawQuery()).getOrDefault("q", "")));
				return;
			}
			File file = path.startsWith("/drive/v2/files/") ? fileOf(path.substring("/drive/v2/files/".length())) : null;
			if (file == null || !file.isFile()) {
				reply(exchange, 404, new JSONObject().put("error", "notFound"));
			} else if (method.equals("DELETE")) {
				log("delete " + file + ": " + file.delete());
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", mimeType(file));
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The query's parent's children: its folders, or its images and videos. */
	private JSONObject list(String q) throws JSONException {
		Matcher parent = Pattern.compile("'([^']*)' in parents").matcher(q);
		File dir = !parent.find() ? null : parent.group(1).equals("root") ? root : fileOf(parent.group(1));
		boolean folders = q.contains("mimeType='application/vnd.google-apps.folder'");
		JSONArray items = new JSONArray();
		File[] children = dir == null ? null : dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			File child = children[i];
			String mime = child.isDirectory() ? "application/vnd.google-apps.folder" : mimeType(child);
			if (folders ? child.isDirectory() : mime.startsWith("image/") || mime.startsWith("video/")) {
				String id = idOf(child);
				JSONObject item = new JSONObject().put("id", id).put("title", child.getName()).put("mimeType", mime);
				if (!folders) {
					item.put("downloadUrl", "http://127.0.0.1:" + getPort() + "/drive/v2/files/" + id + "?alt=media");
				}
				items.put(item);
			}
		}
		log("list " + q + " -> " + items.length());
		return new JSONObject().put("kind", "drive#fileList").put("items", items);
	}

	private String idOf(File file) {
		return URLEncoder.encode(root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/'), StandardCharsets.UTF_8);
	}

	private File fileOf(String id) {
		File file = new File(root, URLDecoder.decode(id, StandardCharsets.UTF_8));
		return file.toPath().normalize().startsWith(root.toPath().normalize()) ? file : null;
	}

	static String mimeType(File file) {
		String mime = file.getName().endsWith(".mp4") ? "video/mp4" : URLConnection.guessContentTypeFromName(file.getName());
		return mime == null ? "application/octet-stream" : mime;
	}

	static Map<String, String> parse(String form) {
		Map<String, String> params = new ConcurrentHashMap<>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	static void reply(HttpExchange exchange, int status, JSONObject json) throws IOException {
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static void log(String text) {
		System.out.println("[stand-in google drive] " + text);
	}

	public static void main(String[] args) throws Exception {
		GoogleDriveServer server = new GoogleDriveServer(args.length > 2 ? Integer.parseInt(args[2]) : 8781, new File(args[0]));
		server.addRefreshToken(args[1]);
		server.start();
		// Runs until killed.
		Thread.currentThread().join();
	}
}
