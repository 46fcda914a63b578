package com.google.android.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lorsatec.ipcamapi.R;
import com.velvalia.helper.P2PDevHelper;

import java.util.Map;

/**
 * Turns the push messages of the cameras into notifications. The channels are created by
 * ActivityMain.registerNotificationChannel.
 *
 * Data payload of a push (the names read here; the push server's format is not in the tree):
 *   notify_id   notification id (int); a call always uses CALL_NOTIFY_ID
 *   did         camera DID
 *   cam_name    camera name, the notification title
 *   cam_index   camera channel (number)
 *   msg         event text
 *   event_time  event time in seconds; with it the snapshot can be fetched from the camera
 *   image_url   URL of the event snapshot (optional)
 *   type        "1" for a doorbell call, anything else is an event
 */
public class NotificationHelper {
    // ActivityMain cancels both when the app exits.
    private static final int ONGOING_NOTIFY_ID = 0;
    private static final int CALL_NOTIFY_ID = 1;

    private static NotificationHelper instance;

    private final Context context;
    private RemoteMessage remoteMessage;
    private int notifyId;
    private boolean includeSnapshot;
    // ids for events whose payload has no notify_id
    private int nextNotifyId = CALL_NOTIFY_ID + 1;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null)
            instance = new NotificationHelper(context.getApplicationContext());
        return instance;
    }

    public NotificationHelper setIntent(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        return this;
    }

    /**
     * Posts the notification of the message given to setIntent. An event with an image URL or an
     * event time gets its snapshot later from GetEventSnapshotWorker, which re-posts it with
     * notifyWithSnapshot.
     */
    public void AnalysisMessage() {
        Map<String, String> data = remoteMessage.getData();
        String did = data.get("did");
        String camName = data.get("cam_name");
        String camIndex = data.get("cam_index");
        String msg = data.get("msg");
        String eventTime = data.get("event_time");
        String imageUrl = data.get("image_url");
        boolean isCall = "1".equals(data.get("type"));

        notifyId = isCall ? CALL_NOTIFY_ID : parseNotifyId(data.get("notify_id"));
        includeSnapshot = !isCall && (notEmpty(imageUrl) || notEmpty(eventTime));

        String fcmInfo = P2PDevHelper.getFcmInfo(did, camIndex, isCall);
        PendingIntent openMain = openMainIntent(notifyId, fcmInfo);
        NotificationCompat.Builder builder = newBuilder(isCall
                ? R.string.calling_notification_channel_id : R.string.event_notification_channel_id, camName, msg)
                .setContentIntent(openMain)
                .setAutoCancel(true);
        // a doorbell call rings as a full-screen notification
        if (isCall) {
            builder.setCategory(NotificationCompat.CATEGORY_CALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setFullScreenIntent(openMain, true);
        }
        notify(notifyId, builder);

        if (includeSnapshot)
            enqueueSnapshotWork(msg, did, camName, camIndex, eventTime, imageUrl);
    }

    /** @return the notification id of the last message */
    public int getNotifyId() {
        return notifyId;
    }

    /** @return whether the last message comes with an event snapshot */
    public boolean includesSnapshot() {
        return includeSnapshot;
    }

    /** Re-posts the event notification notifyId with its snapshot. */
    public void notifyWithSnapshot(int notifyId, String camName, String fcmInfo, String message, Bitmap bitmap) {
        notify(notifyId, newBuilder(R.string.event_notification_channel_id, camName, message)
                .setContentIntent(openMainIntent(notifyId, fcmInfo))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(bitmap)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message)));
    }

    public static void cancelNotification(Context context, int notifyId) {
        NotificationManagerCompat.from(context).cancel(notifyId);
    }

    public void startOnGoingNotification(String message) {
        notify(ONGOING_NOTIFY_ID, newBuilder(R.string.common_notification_channel_id,
                context.getString(R.string.app_name), message)
                .setContentIntent(openMainIntent(ONGOING_NOTIFY_ID, null))
                .setOngoing(true));
    }

    /**
     * A channel not created yet counts as enabled: ActivityMain creates it with high importance.
     */
    public boolean isCallingChannelEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled())
            return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return true;
        NotificationChannel channel = manager.getNotificationChannel(context.getString(R.string.calling_notification_channel_id));
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    private NotificationCompat.Builder newBuilder(int channelIdRes, String title, String text) {
        int icon = context.getApplicationInfo().icon;
        return new NotificationCompat.Builder(context, context.getString(channelIdRes))
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text);
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    /**
     * Opens ActivityMain (singleTask, so a running one gets onNewIntent) with the "did:ch:type"
     * string under extra_fcm_did. The class is named by string so that the push classes do not
     * need the main screen to build.
     */
    private PendingIntent openMainIntent(int requestCode, String fcmInfo) {
        Intent intent = new Intent()
                .setClassName(context, "com.velvalia.app02hd.ActivityMain")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (fcmInfo != null)
            intent.putExtra(context.getString(R.string.extra_fcm_did), fcmInfo);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void enqueueSnapshotWork(String msg, String did, String camName, String camIndex,
                                     String eventTime, String imageUrl) {
        Data input = new Data.Builder()
                .putInt(context.getString(R.string.extra_fcm_notfy_id), notifyId)
                .putLong(context.getString(R.string.extra_fcm_send_time), remoteMessage.getSentTime())
                .putString(context.getString(R.string.extra_fcm_msg), msg)
                .putString(context.getString(R.string.extra_fcm_did), did)
                .putString(context.getString(R.string.extra_fcm_cam_name), camName)
                .putString(context.getString(R.string.extra_fcm_cam_index), camIndex)
                .putString(context.getString(R.string.extra_fcm_event_time), eventTime)
                .putString(context.getString(R.string.extra_fcm_image_url), imageUrl)
                .build();
        WorkManager.getInstance(context).enqueue(
                new OneTimeWorkRequest.Builder(GetEventSnapshotWorker.class).setInputData(input).build());
    }

    private int parseNotifyId(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return nextNotifyId++;
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
