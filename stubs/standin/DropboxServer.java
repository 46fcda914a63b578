// Stand-in for the Dropbox Core API v1 (api.dropboxapi.com and content.dropboxapi.com; retired in
// 2017): an HTTP server on 127.0.0.1 over a folder of files, which is the Dropbox's root.
// Requests (as JswDropboxModule makes them; the app points at it with the system properties
// "dropbox.api.server" and "dropbox.content.server"):
//   GET /1/metadata/auto[/<path>] -> {"path","is_dir","contents":[{path,is_dir,mime_type,bytes}]}
//   GET /1/files/auto/<path> -> the file's bytes
//   POST /1/fileops/delete (root=dropbox, path) -> the deleted entry's metadata
// Every request needs "Authorization: Bearer <a token the account has granted>".
// Run alone: java standin.DropboxServer FOLDER TOKEN [PORT]   (default 8782)
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DropboxServer extends LoopbackServer {
	private final File root;
	/** The bearer tokens the account has granted (the portal keeps them for the app). */
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	/** port 0 takes any free port (see getPort). */
	public DropboxServer(int port, File root) {
		super(port, "stand-in Dropbox");
		this.root = root;
	}

	public void addToken(String token) {
		tokens.add(token);
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		try {
			if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
				GoogleDriveServer.reply(exchange, 401, new JSONObject().put("error", "invalid access token"));
				return;
			}
			File file;
			if (path.equals("/1/fileops/delete")) {
				Map<String, String> form = GoogleDriveServer.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				file = fileOf(form.getOrDefault("path", ""));
				if (file != null && file.exists() && !file.equals(root)) {
					JSONObject entry = metadata(file).put("is_deleted", true);
					log("delete " + file + ": " + delete(file));
					GoogleDriveServer.reply(exchange, 200, entry);
					return;
				}
			} else if (path.startsWith("/1/metadata/auto") && (file = fileOf(path.substring("/1/metadata/auto".length()))) != null && file.exists()) {
				JSONObject entry = metadata(file);
				if (file.isDirectory()) {
					JSONArray contents = new JSONArray();
					for (File child : file.listFiles()) {
						contents.put(metadata(child));
					}
					entry.put("contents", contents);
				}
				GoogleDriveServer.reply(exchange, 200, entry);
				return;
			} else if (path.startsWith("/1/files/auto/") && (file = fileOf(path.substring("/1/files/auto".length()))) != null && file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", GoogleDriveServer.mimeType(file));
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
				return;
			}
			GoogleDriveServer.reply(exchange, 404, new JSONObject().put("error", "Path '" + path + "' not found"));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** A file or folder as v1 describes it; its path starts with '/'. */
	private JSONObject metadata(File file) throws JSONException {
		String path = "/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
		JSONObject entry = new JSONObject().put("path", path).put("is_dir", file.isDirectory()).put("bytes", file.isFile() ? file.length() : 0);
		return file.isDirectory() ? entry : entry.put("mime_type", GoogleDriveServer.mimeType(file));
	}

	private File fileOf(String path) {
		File file = new File(root, path);
		return file.toPath().normalize().startsWith(root.toPath().normalize()) ? file : null;
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		return file.delete();
	}

	static void log(String text) {
		System.out.println("[stand-in dropbox] " + text);
	}

	public static void main(String[] args) throws Exception {
		DropboxServer server = new DropboxServer(args.length > 2 ? Integer.parseInt(args[2]) : 8782, new File(args[0]));
		server.addToken(args[1]);
		server.start();
		// Runs until killed.
		Thread.currentThread().join();
	}
}
