// Stand-in for a camera's own access-point page (http://192.168.2.101/setsta on the camera's Wi-Fi;
// the app's setting "camera.ap" points at this server on 127.0.0.1 instead): the page that takes the
// home network's SSID and password, POSTed as text
//   name="ssid_name"\r\n\r\n<ssid>\r\n name="password"\r\n\r\n<password>\r\n
// keeps them and answers "SUCCESS", or "PASSWORD ERROR" when the password is too short for WPA
// (under 8 characters). Other paths answer 404.
// Run alone: java standin.CameraAp [PORT]
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraAp extends LoopbackServer {
	private static final Pattern FORM = Pattern.compile("name=\"ssid_name\"\r\n\r\n(.*)\r\n name=\"password\"\r\n\r\n(.*)\r\n", Pattern.DOTALL);

	private volatile String ssid, password;

	/** port 0 takes any free port (see getPort). */
	public CameraAp(int port) {
		super(port, "stand-in camera access point");
	}

	/** The SSID and password last received (null before any). */
	public String getSsid() {
		return ssid;
	}

	public String getPassword() {
		return password;
	}

	@Override
	String path() {
		return "/setsta";
	}

	@Override
	void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Matcher m = FORM.matcher(body);
		String answer;
		if (!"POST".equals(ex.getRequestMethod()) || !m.matches()) {
			answer = "FAIL";
		} else if (m.group(2).length() < 8) {
			answer = "PASSWORD ERROR";
		} else {
			ssid = m.group(1);
			password = m.group(2);
			answer = "SUCCESS";
		}
		StandInCamera.log("access point: setsta -> " + answer);
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws Exception {
		new CameraAp(args.length > 0 ? Integer.parseInt(args[0]) : 8790).start();
		Thread.currentThread().join();
	}
}
