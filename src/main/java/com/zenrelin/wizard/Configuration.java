/*
 * Loads a provider's JSON settings once from a raw resource and serves them as typed values.
 * Strings that are missing or empty come back as null, and endpoint URIs get their host swapped
 * when the system property is set. The connection builder handed to AppAuth enforces https unless
 * the config turns that off.
 */
package com.zenrelin.wizard;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import net.openid.appauth.connectivity.ConnectionBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sign-in provider's settings for CloudSettingWeb, read from res/raw/auth_config_google or
 * auth_config_dropbox. An empty discovery_uri means static endpoints and an empty client_id means
 * dynamic registration. The endpoints' host is the system property "oauth.server" (host:port)
 * when set, which runs and tests point at this machine.
 */
public class Configuration {

	private final JSONObject config;

	public Configuration(Context context, @RawRes int configRes) {
		try (InputStream in = context.getResources().openRawResource(configRes)) {
			// The whole resource is read and decoded as UTF-8; any read or parse error is rethrown
			// unchecked, so a bad config fails at construction.
			config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("unreadable auth config", e);
		}
	}

	@Nullable
	public String getClientId() {
		return optional("client_id");
	}

	public String getScope() {
		// Unlike the other getters, a missing scope gives an empty string rather than null.
		return config.optString("authorization_scope");
	}

	@Nullable
	public Uri getDiscoveryUri() {
		return uri("discovery_uri");
	}

	@Nullable
	public Uri getAuthEndpointUri() {
		return uri("authorization_endpoint_uri");
	}

	@Nullable
	public Uri getTokenEndpointUri() {
		return uri("token_endpoint_uri");
	}

	@Nullable
	public Uri getRegistrationEndpointUri() {
		return uri("registration_endpoint_uri");
	}

	public Map<String, String> getAdditionalParameters() {
		Map<String, String> params = new LinkedHashMap<>();
		JSONObject extra = config.optJSONObject("additional_parameters");
		if (extra != null) {
			for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
				String key = keys.next();
				params.put(key, extra.optString(key));
			}
		}
		return params;
	}

	/** Opens plain http too unless the config asks for https (the stand-in provider is http). */
	public ConnectionBuilder getConnectionBuilder() {
		// Defaults to true, so a config without the key only opens https URIs.
		final boolean httpsRequired = config.optBoolean("https_required", true);
		return new ConnectionBuilder() {
			@Override
			public HttpURLConnection openConnection(Uri uri) throws IOException {
				if (httpsRequired && !"https".equals(uri.getScheme())) {
					throw new IOException("only https connections are permitted");
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(10000);
				// Redirects are not followed, so each response comes from the exact endpoint asked
				// for.
				conn.setInstanceFollowRedirects(false);
				return conn;
			}
		};
	}

	@Nullable
	private String optional(String key) {
		String value = config.optString(key);
		// optString gives an empty string for a missing key, so missing and empty both read as
		// null.
		return value.isEmpty() ? null : value;
	}

	@Nullable
	private Uri uri(String key) {
		String value = optional(key);
		if (value == null) {
			return null;
		}
		Uri uri = Uri.parse(value);
		String server = System.getProperty("oauth.server");
		// Only the authority (host and port) is replaced, so scheme and path stay; an https
		// endpoint with https_required left on is still reached over https.
		return server == null ? uri : uri.buildUpon().encodedAuthority(server).build();
	}
}
