package com.velvalia.helper;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvalia.P2PDev;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the push-mapping server. The server keeps this phone's push token (registered with the
 * app id, the install's unique id and the push type) and which camera DIDs push to that token.
 * <p>
 * Each request is a form POST to {@code <server>/<name>}; the server's reply text is handed to the
 * handler given to {@link #init} as msg.obj:
 * 6000 new token, 6001 token fetched, 6100 token not found, 6002 register_client,
 * 6003 register_mapping (one line per DID, separated by "&lt;br /&gt;"), 6004 register_mapping of one
 * DID, 6005 query_mapping, 6006 unregister_mapping.
 * The requests run on the caller's thread (the callers call them on worker threads).
 * The system property {@code fcm.server} points the client at another server than the resource
 * fcm_server_url.
 */
public class ServerUtilities {
    private static final String TAG = "ServerUtilities";
    /** Value of the resource fcm_pst for Firebase (GCM) push. */
    public static final String pushTypeGcm = "gcm";

    private static ServerUtilities instance;

    private String appId;
    private String uid;
    private volatile Handler handler;
    private String serverUrl;
    private String pushType = pushTypeGcm;
    private volatile String token;
    /** The token the server last registered, so a check registers a client only once. */
    private volatile String registeredToken;

    /** What {@link #fetchInstanceId} hands to its listener. */
    public static class InstanceIdResult {
        private final String token;

        InstanceIdResult(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static synchronized ServerUtilities getInstance() {
        if (instance == null) instance = new ServerUtilities();
        return instance;
    }

    /**
     * @param appId   package name sent as the app id.
     * @param handler receives the replies.
     * @param uid     the install's unique id.
     * @param encrypt fcm_encrypt_enabled; it is off in this build, so the parameters go plain.
     */
    public ServerUtilities init(String appId, Handler handler, String uid, boolean encrypt) {
        this.appId = appId;
        this.handler = handler;
        this.uid = uid;
        return this;
    }

    /** Whether a handler already takes the replies (P2PDevHelper's once the app has set it up). */
    public boolean hasHandler() {
        return handler != null;
    }

    public ServerUtilities setServerUrl(String url, String pushType) {
        serverUrl = url;
        this.pushType = pushType;
        return this;
    }

    /** The current push token, or null when there is none yet. */
    public String getToken() {
        return token;
    }

    /**
     * Asks Firebase for the token: 6001 with the token, or 6100 when there is none (also when
     * Firebase is not set up in this process).
     */
    public void fetchToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    token = task.getResult();
                    send(6001, token);
                } else {
                    send(6100, "not found");
                }
            });
        } catch (IllegalStateException e) {
            Log.w(TAG, "fetchToken, " + e.getMessage());
            send(6100, "not found");
        }
    }

    /** Fetches the Firebase token for the listener; the task fails where Firebase is not set up. */
    public void fetchInstanceId(OnCompleteListener<InstanceIdResult> listener) {
        Task<String> task;
        try {
            task = FirebaseMessaging.getInstance().getToken();
        } catch (IllegalStateException e) {
            task = Tasks.forException(e);
        }
        task.continueWith(t -> new InstanceIdResult(t.getResult())).addOnCompleteListener(listener);
    }

    /** A token from JPush: kept, and 6000 tells the handler to register it. */
    public void setJpushToken(String token) {
        if (token == null) return;
        this.token = token;
        send(6000, token);
    }

    /**
     * Registers the client with this token (6002). Without force, a token the server already
     * registered is not sent again.
     */
    public void registerClient(String token, boolean force) {
        if (token == null) return;
        this.token = token;
        if (!force && token.equals(registeredToken)) return;
        String reply = request("register_client", "appId", appId, "uid", uid, "token", token, "pushType", pushType);
        if (reply == null) return;
        registeredToken = token;
        send(6002, reply);
    }

    public void checkGcmAndRegisterClient() {
        registerClient(token, false);
    }

    /** The DIDs mapped to this token (6005). */
    public void queryMapping() {
        if (token == null) return;
        String reply = request("query_mapping", "token", token);
        if (reply != null) send(6005, reply);
    }

    /**
     * Maps every DID of the list to this token in one request (6003).
     *
     * @param checkAuthorized leave out the devices whose password the camera refuses.
     */
    public void registerMapping(List<P2PDev> devices, boolean checkAuthorized) {
        if (token == null || devices == null) return;
        List<String> params = new ArrayList<>();
        for (P2PDev p2pDev : new ArrayList<>(devices)) {
            if (checkAuthorized && p2pDev.isAuthorizeFailing()) continue;
            params.add("did");
            params.add(p2pDev.getDev_id1());
        }
        if (params.isEmpty()) return;
        params.add("token");
        params.add(token);
        String reply = request("register_mapping", params.toArray(new String[0]));
        if (reply != null) send(6003, reply);
    }

    /** Maps one DID to this token (6004); true when the server says "mapping is OK". */
    public boolean registerOneDidMapping(P2PDev p2pDev) {
        if (token == null) return false;
        String reply = request("register_mapping", "did", p2pDev.getDev_id1(), "token", token);
        if (reply == null) return false;
        send(6004, reply);
        return reply.contains("mapping is OK");
    }

    /** Removes the mapping of one DID to this token (6006); true when "unmapping is OK". */
    public boolean unregisterMapping(P2PDev p2pDev) {
        if (token == null) return false;
        String reply = request("unregister_mapping", "did", p2pDev.getDev_id1(), "token", token);
        if (reply == null) return false;
        send(6006, reply);
        return reply.contains("unmapping is OK");
    }

    private void send(int what, String text) {
        Handler h = handler;
        if (h != null) h.obtainMessage(what, text).sendToTarget();
    }

    /**
     * POSTs the name/value pairs as a form to the server.
     *
     * @return the reply text, or null when the server cannot be reached or refuses the request.
     */
    private String request(String name, String... params) {
        String server = System.getProperty("fcm.server");
        if (server == null || server.isEmpty()) server = serverUrl;
        if (server == null) return null;
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null) continue;
                if (form.length() > 0) form.append('&');
                form.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(server + (server.endsWith("/") ? "" : "/") + name).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, name + ", HTTP " + conn.getResponseCode());
                return null;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, name + ", " + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
