/*
 * Handles Firebase Cloud Messaging callbacks. Data messages go to NotificationHelper for parsing
 * and are then logged. A refreshed token is registered with the push server on a new thread. When
 * no handler is already set, this service installs a main-looper handler whose message 6002 starts
 * a further thread that registers the device mapping from P2PDevHelper's list.
 */
package com.google.android.gcm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsatec.ipcamapi.R;
import com.velvalia.app02hd.MainApplication;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.ServerUtilities;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String tag = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Reassigned on every data message from the shared helper instance.
     */
    NotificationHelper notificationHelper;

    private void registerWithServer(ServerUtilities utilities,
                                    String packageName,
                                    Handler handler,
                                    String uid,
                                    boolean encrypt,
                                    String token) {

        // A handler already set (P2PDevHelper's when the app runs) stays: replacing it lost the app's
        // later mapping replies. Its own 6002 then maps the devices.
        if (!utilities.hasHandler()) utilities.init(packageName, handler, uid, encrypt);
        // Runs on every token refresh, even when an existing handler was kept; setServerUrl
        // returns the utilities, so the registration call is chained.
        utilities.setServerUrl(getResources().getString(R.string.fcm_server_url),
                        getResources().getString(R.string.fcm_pst))
                .registerClient(token, true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages that carry only a notification payload skip NotificationHelper and are only
        // logged below.
        if (remoteMessage.getData().size() > 0) {
            // setIntent returns the helper, so AnalysisMessage works on the message just stored.
            notificationHelper = NotificationHelper.getInstance(this).setIntent(remoteMessage);
            notificationHelper.AnalysisMessage();

            Log.v(tag, "NotifyId=" + notificationHelper.getNotifyId()
                    + " FCM sendTime=" + remoteMessage.getSentTime()
                    + " Org/Priority:" + remoteMessage.getOriginalPriority() + "/" + remoteMessage.getPriority()
                    + " include snapshot=" + notificationHelper.includesSnapshot()
                    + " payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.i(tag, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(tag, "Refreshed token: " + token);

        final ServerUtilities utilities = ServerUtilities.getInstance();
        final boolean encrypt = getResources().getBoolean(R.bool.fcm_encrypt_enabled);
        final Context context = getApplicationContext();
        final String packageName = context.getPackageName();
        final String uid = MainApplication.getInstance().getUniqueId();
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // calls onNewToken.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Other message codes are ignored.
                switch (msg.what) {
                    // client registered (6002; 6000 is the new-token message): map the devices, off the main thread
                    case 6002:
                        new Thread(() -> utilities.registerMapping(P2PDevHelper.getInstance(context).getMsDevs(), true)).start();
                        break;
                }
            }
        };
        // Registration runs off the thread that delivered the token.
        new Thread(() -> registerWithServer(utilities, packageName, handler, uid, encrypt, token)).start();
    }
}
