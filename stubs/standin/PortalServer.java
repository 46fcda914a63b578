// Stand-in for the vendor's web portal (web.sensorportal.example and its other spellings; not
// reachable here): an HTTP server on 127.0.0.1 that does the work of the AppAPI calls
// JswOmgWebController makes (accounts, OTP sign-in, enrolled cameras with their passwords and names,
// cloud binding, stored drive tokens), answering in the XML it reads, and serves the pages the web
// screens load, with the links and redirects they intercept (PortalUserDIDList, WAPPUserDIDList,
// PortalCloudSetUpDone, SetUpLater, CloseWebView). A uid arrives MagicCrypt-encrypted with the
// key literals of the screen that sends it; the server decrypts it with the app's MagicCrypt.
// Cloud binding: the device-list pages link to the sign-in provider (standin.OAuthServer); its
// redirect comes back to /Portal/OAuthCallback.aspx, which exchanges the code for tokens and keeps
// them with the camera. Forms are plain GET forms (email, pwd, newpwd).
// Run alone: java standin.PortalServer [PORT [OAUTH_BASE]]   (default 8791, http://127.0.0.1:8790)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.velvalia.utility.MagicCrypt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalServer extends LoopbackServer {
	/** A camera enrolled in an account. cloud is "Google Drive", "Dropbox" or "None". */
	public static class Device {
		public final String did, owner;
		public volatile String pwd, name, cloud = "None", accessToken = "", refreshToken = "";

		Device(String did, String owner, String pwd, String name) {
			this.did = did;
			this.owner = owner;
			this.pwd = pwd;
			this.name = name;
		}
	}

	static class Account {
		volatile String password, googleRefresh = "";
		final Set<String> otps = ConcurrentHashMap.newKeySet();
		final Map<String, Device> devices = new LinkedHashMap<>();

		Account(String password) {
			this.password = password;
		}
	}

	// The key literals of the app: the controller and CloudSettingWeb, CloudStorageWeb, GuideStorageActivity.
	static final String[] CRYPT = {"YOUR_CRYPT_KEY", "YOUR_CRYPT_IV"};
	static final String[] DECRYPT = {"YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV"};
	static final String[] PLACEHOLDER = {"CRYPT_KEY_PLACEHOLDER", "CRYPT_IV_PLACEHOLDER"};

	private final String oauthBase;
	private final Map<String, Account> accounts = new ConcurrentHashMap<>();
	private final Map<String, Device> devices = new ConcurrentHashMap<>();
	/** otp -> account, and the keys that the pages of that session encrypt uid with. */
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<String, String[]> sessionKeys = new ConcurrentHashMap<>();
	/** OAuth state -> {otp, did, provider}. */
	private final Map<String, String[]> pending = new ConcurrentHashMap<>();
	private final Set<String> resetRequests = ConcurrentHashMap.newKeySet();

	/** oauthBase: the sign-in provider stand-in, e.g. http://127.0.0.1:8790 */
	public PortalServer(int port, String oauthBase) {
		super(port, "stand-in portal");
		this.oauthBase = oauthBase;
	}

	// Test set-up and state, also used by the cloud event list's tests.
	public synchronized void addAccount(String account, String password) {
		accounts.put(account, new Account(password));
	}

	public String getPassword(String account) {
		Account a = accounts.get(account);
		return a == null ? null : a.password;
	}

	public boolean isResetRequested(String email) {
		return resetRequests.contains(email);
	}

	public synchronized Device addDevice(String account, String did, String pwd, String name) {
		Device d = new Device(did, account, pwd, name);
		accounts.get(account).devices.put(did, d);
		devices.put(did, d);
		return d;
	}

	/** The camera with this DID, or null. */
	public Device getDevice(String did) {
		return devices.get(did);
	}

	/**
	 * Binds an enrolled camera to a drive as a finished cloud set-up does: "Google Drive" keeps
	 * token as the account's Google refresh token (APImGetGoogleDriveToken), "Dropbox" as the
	 * camera's Dropbox token (APImGetDropboxToken).
	 */
	public synchronized void bindDrive(String did, String drive, String token) {
		Device d = devices.get(did);
		d.cloud = drive;
		if (drive.equals("Google Drive")) {
			d.refreshToken = token;
			accounts.get(d.owner).googleRefresh = token;
		} else {
			d.accessToken = token;
		}
	}

	@Override
	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = parse(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath().toLowerCase();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		try {
			if (path.startsWith("/appapi/")) {
				OAuthServer.reply(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><Result>" + api(path, p) + "</Result>");
			} else {
				String[] page = page(path, p, base);
				if (page[0] != null) {
					exchange.getResponseHeaders().set("Location", page[0]);
					OAuthServer.reply(exchange, 302, "text/plain", "");
				} else {
					OAuthServer.reply(exchange, 200, "text/html", "<html><body>" + page[1] + "</body></html>");
				}
			}
		} catch (RuntimeException e) {
			OAuthServer.reply(exchange, 500, "text/plain", String.valueOf(e));
		}
	}

	private synchronized String api(String path, Map<String, String> p) {
		if (path.equals("/appapi/apimrefreshotp.ashx")) {
			String name = decrypt(p.get("uid"), CRYPT);
			Account a = name == null ? null : accounts.get(name);
			String pwd = decrypt(p.get("pwd"), CRYPT);
			if (a == null) {
				return code(-1);
			}
			if (pwd == null || !(pwd.equals(a.password) || a.otps.contains(pwd))) {
				return code(-2);
			}
			return code(1) + "<OTP>" + newSession(name, CRYPT) + "</OTP>";
		}
		String name = session(p);
		Account a = name == null ? null : accounts.get(name);
		if (a == null) {
			return code(-4);
		}
		String did = p.get("did");
		Device d = did == null ? null : a.devices.get(did);
		switch (path) {
			case "/appapi/apimenrolldid.ashx":
				return code(enroll(name, did, decrypt(p.get("pwd"), CRYPT), p.get("name")));
			case "/appapi/apimeditdid.ashx":
				if (d == null) {
					return code(-1);
				}
				d.pwd = decrypt(p.get("pwd"), CRYPT);
				d.name = URLDecoder.decode(p.get("name"), StandardCharsets.UTF_8); // sent encoded twice
				return code(1);
			case "/appapi/apimgetdidlist.ashx":
				StringBuilder list = new StringBuilder(code(1));
				for (Device each : a.devices.values()) {
					list.append("<DID><ID>").append(each.did).append("</ID><Name>").append(xml(each.name))
							.append("</Name><IsGoogleAuthorized>").append(each.cloud.equals("Google Drive") ? "Yes" : "No")
							.append("</IsGoogleAuthorized><IsDropboxAuthorized>").append(each.cloud.equals("Dropbox") ? "Yes" : "No")
							.append("</IsDropboxAuthorized></DID>");
				}
				return list.toString();
			case "/appapi/apimgetdidstatus.ashx":
				if (d == null) {
					return code(-1);
				}
				return code(1) + "<IsCloudAuthorized>" + d.cloud + "</IsCloudAuthorized><AccessToken>" + d.accessToken
						+ "</AccessToken><RefreshToken>" + d.refreshToken + "</RefreshToken><ExpireDate>"
						+ (d.cloud.equals("None") ? "" : new MagicCrypt(CRYPT[0], 256, CRYPT[1]).urlEncrypt("2099-12-31 00:00:00"))
						+ "</ExpireDate>";
			case "/appapi/apimgetgoogledrivetoken.ashx":
				return code(1) + "<GoogleDriveRefresh>" + a.googleRefresh + "</GoogleDriveRefresh>";
			case "/appapi/apimgetdropboxtoken.ashx":
				return d != null && d.cloud.equals("Dropbox") ? code(1) + "<DropboxToken>" + d.accessToken + "</DropboxToken>" : code(-1);
			default:
				return code(-9);
		}
	}

	/** 1 enrolled, -1 already in this account, -2 in another account, -3 no password, -5 no DID. */
	private int enroll(String account, String did, String pwd, String name) {
		if (did == null || did.isEmpty() || did.equals("null")) {
			return -5;
		}
		Device d = devices.get(did);
		if (d != null && !d.owner.equals(account)) {
			return -2;
		}
		if (pwd == null) {
			return -3;
		}
		if (d != null) {
			d.pwd = pwd;
			d.name = name;
			return -1;
		}
		addDevice(account, did, pwd, name == null ? did : name);
		return 1;
	}

	/** {redirect or null, html}. */
	private synchronized String[] page(String path, Map<String, String> p, String base) {
		String email = p.get("email"), pwd = p.get("pwd");
		String login = link(base + "/Omguard/OmguardLogin.aspx", "Sign in");
		switch (path) {
			case "/omguard/omguardregister.aspx":
				if (email == null || pwd == null) {
					return html(form("Register", path, p));
				}
				if (accounts.containsKey(email)) {
					return html("This e-mail is taken. " + form("Register", path, p));
				}
				addAccount(email, pwd);
				return html("Registered. " + login);
			case "/omguard/omguardforgotpwd.aspx":
				if (email == null) {
					return html(form("Reset password", path, p));
				}
				if (accounts.containsKey(email)) {
					resetRequests.add(email);
				}
				return html("A reset mail is on its way. " + login);
			case "/omguard/omguardlogin.aspx":
			case "/wapp/wapplogin.aspx":
			case "/cloud/cloudloginnew.aspx":
				boolean vendor = path.startsWith("/cloud/");
				Account a = email == null ? null : accounts.get(email);
				if (a == null || !a.password.equals(pwd)) {
					return html((email == null ? "" : "Wrong e-mail or password. ") + form("Sign in", path, p) + link(base + "/CloseWebView.aspx", "Close"));
				}
				String otp = newSession(email, vendor ? DECRYPT : CRYPT);
				if (p.get("did") != null) {
					enroll(email, p.get("did"), decrypt(p.get("code"), vendor ? PLACEHOLDER : CRYPT), p.get("name"));
				}
				return new String[] {base + (vendor ? "/Portal/PortalUserDIDList.aspx" : "/WAPP/WAPPUserDIDList.aspx")
						+ credentials(otp) + (p.get("did") == null ? "" : "&did=" + p.get("did")), null};
		}
		String otp = p.get("otp");
		String account = session(p);
		if (path.equals("/portal/oauthcallback.aspx")) {
			String[] st = pending.remove(String.valueOf(p.get("state")));
			if (st == null) {
				return html("Unknown sign-in. " + login);
			}
			if (p.get("code") == null) {
				return new String[] {base + "/Portal/PortalUserDIDList.aspx" + credentials(st[0]) + "&did=" + st[1], null};
			}
			bind(st, p.get("code"), base + "/Portal/OAuthCallback.aspx");
			return new String[] {base + "/Portal/PortalCloudSetUpDone.aspx" + credentials(st[0]) + "&did=" + st[1], null};
		}
		if (path.equals("/closewebview.aspx") || path.equals("/setuplater.aspx") || path.equals("/portal/portalcloudsetupdone.aspx")) {
			return html("Done.");
		}
		if (account == null) {
			return html("Your session has ended. " + login);
		}
		switch (path) {
			case "/omguard/omguardupdatememberdata.aspx":
				if (p.get("newpwd") == null) {
					return html(form("Change password", path, p));
				}
				accounts.get(account).password = p.get("newpwd");
				return html("Saved. " + link(base + "/Omguard/OmguardUserDIDList.aspx" + credentials(otp), "My cameras"));
			case "/omguard/omguarduserdidlist.aspx":
			case "/wapp/wappuserdidlist.aspx":
			case "/portal/portaluserdidlist.aspx":
				String did = p.get("did");
				if (did != null && p.get("code") != null) {
					enroll(account, did, decrypt(p.get("code"), CRYPT), p.get("name"));
				}
				StringBuilder body = new StringBuilder("<ul>");
				for (Device d : accounts.get(account).devices.values()) {
					body.append("<li>").append(xml(d.name)).append(" (").append(d.did).append(") cloud: ").append(d.cloud);
					if (!path.startsWith("/omguard/") && (did == null || did.equals(d.did))) {
						body.append(' ').append(link(providerLink(base, otp, d.did, "google"), "Google Drive"))
								.append(' ').append(link(providerLink(base, otp, d.did, "dropbox"), "Dropbox"));
					}
					body.append("</li>");
				}
				body.append("</ul>").append(link(base + "/SetUpLater.aspx" + credentials(otp), "Set up later"))
						.append(' ').append(link(base + "/CloseWebView.aspx", "Close"));
				return html(body.toString());
			default:
				return html("No such page.");
		}
	}

	/** The provider's sign-in, as Google's and Dropbox's addresses are laid out (state and redirect_uri after '&'). */
	private String providerLink(String base, String otp, String did, String provider) {
		String state = UUID.randomUUID().toString().replace("-", "");
		pending.put(state, new String[] {otp, did, provider});
		return oauthBase + (provider.equals("google") ? "/google/o/oauth2/auth" : "/dropbox/oauth2/authorize")
				+ "?client_id=portal&response_type=code&redirect_uri=" + encode(base + "/Portal/OAuthCallback.aspx") + "&state=" + state;
	}

	/** Exchanges the code at the provider's token endpoint and keeps the tokens with the camera. */
	private void bind(String[] st, String code, String redirect) {
		String tokenUrl = oauthBase + (st[2].equals("google") ? "/google/token" : "/dropbox/oauth2/token");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(tokenUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(("grant_type=authorization_code&client_id=portal&code=" + encode(code) + "&redirect_uri=" + encode(redirect))
						.getBytes(StandardCharsets.UTF_8));
			}
			if (conn.getResponseCode() != 200) {
				return;
			}
			String json;
			try (InputStream in = conn.getInputStream()) {
				json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			Device d = devices.get(st[1]);
			if (st[2].equals("google")) {
				bindDrive(st[1], "Google Drive", field(json, "refresh_token"));
			} else {
				bindDrive(st[1], "Dropbox", field(json, "access_token"));
			}
			d.accessToken = field(json, "access_token");
			d.refreshToken = field(json, "refresh_token");
		} catch (IOException e) {
			// the provider cannot be reached: nothing is bound
		}
	}

	private String newSession(String account, String[] keys) {
		String otp = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		accounts.get(account).otps.add(otp);
		sessions.put(otp, account);
		sessionKeys.put(otp, keys);
		return otp;
	}

	/** The signed-in account whose otp and uid these are, or null. */
	private String session(Map<String, String> p) {
		String account = p.get("otp") == null ? null : sessions.get(p.get("otp"));
		if (account == null) {
			return null;
		}
		for (String[] keys : new String[][] {CRYPT, DECRYPT, PLACEHOLDER}) {
			if (account.equals(decrypt(p.get("uid"), keys))) {
				return account;
			}
		}
		return null;
	}

	private String credentials(String otp) {
		String[] keys = sessionKeys.get(otp);
		return "?uid=" + new MagicCrypt(keys[0], 256, keys[1]).urlEncrypt(sessions.get(otp)) + "&otp=" + otp;
	}

	private static String decrypt(String text, String[] keys) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			return new MagicCrypt(keys[0], 256, keys[1]).urlDecrypt(text);
		} catch (RuntimeException e) {
			return null; // not encrypted with these keys
		}
	}

	private static String form(String title, String action, Map<String, String> p) {
		StringBuilder hidden = new StringBuilder();
		for (String key : new String[] {"did", "code", "name", "uid", "otp"}) {
			if (p.get(key) != null) {
				hidden.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(xml(p.get(key))).append("\">");
			}
		}
		String fields = action.contains("updatememberdata") ? "<input name=\"newpwd\" type=\"password\">"
				: "<input name=\"email\">" + (action.contains("forgot") ? "" : "<input name=\"pwd\" type=\"password\">");
		return "<h1>" + title + "</h1><form method=\"get\" action=\"" + action + "\">" + hidden + fields + "<input type=\"submit\"></form>";
	}

	private static String[] html(String body) {
		return new String[] {null, body};
	}

	private static String link(String href, String text) {
		return "<a href=\"" + xml(href) + "\">" + text + "</a>";
	}

	private static String code(int code) {
		return "<CodeNo>" + code + "</CodeNo>";
	}

	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}

	private static String xml(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	static Map<String, String> parse(String form) {
		Map<String, String> params = new LinkedHashMap<>();
		if (form != null) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	public static void main(String[] args) throws Exception {
		PortalServer server = new PortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8791,
				args.length > 1 ? args[1] : "http://127.0.0.1:8790");
		server.start();
		Thread.currentThread().join();
	}
}
