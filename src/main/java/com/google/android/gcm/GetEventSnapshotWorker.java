/*
 * Turns a push-event payload into a notification that carries the event's snapshot, run as a
 * WorkManager job. The constructor builds an EventSnapshotFetcher from the input data, and doWork
 * hands off to it. If the payload has an image URL, the fetcher downloads the picture. Otherwise
 * it opens a P2P session to the camera on a thread with its own looper and blocks the worker until
 * that looper quits. Within the session, the custom-info reply triggers the snapshot request, the
 * snapshot reply posts the notification, and a connection failure or the ten-second timer closes
 * the session.
 */
package com.google.android.gcm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorsatec.ipcamapi.R;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLCustomName;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import java.util.Objects;

/**
 * Fetches the snapshot of an event announced by a push message and shows it in a notification.
 */
public class GetEventSnapshotWorker extends Worker {
    private EventSnapshotFetcher fetcher;
    /**
     * Set to true to log the decoded input data in initFromInput.
     */
    private boolean verbose = false;

    public GetEventSnapshotWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        fetcher = new EventSnapshotFetcher(appContext, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        if (null == fetcher)
            return ListenableWorker.Result.failure();

        // On the camera path this returns only after the session thread ends, because
        // connectAndFetch joins it.
        fetcher.fetchEventImage();

        // Success is returned whatever the fetch outcome; problems are only logged.
        return ListenableWorker.Result.success();
    }

    /**
     * Loads the event snapshot either from the image URL or directly from the camera.
     */
    class EventSnapshotFetcher implements IRecvIOCtrlListener, IAVListener {
        private final String tag = EventSnapshotFetcher.class.getSimpleName();
        private Data inputData;

        private Context context;
        private P2PDev device;
        private int notifyId;
        /**
         * Only used in the verbose log.
         */
        private long sendTime;
        private String message;
        private String deviceId;
        private String cameraName;
        private String cameraIndex;
        /**
         * Seconds as a decimal string, converted by getEventTimeMillis when the snapshot is
         * requested.
         */
        private String eventTime;
        private String imageUrl;
        // the worker's looper, which waits for the snapshot
        private Looper looper;
        // the snapshot, a failure and the timer each end the session: it is closed once
        private boolean disconnected;

        EventSnapshotFetcher(Context context, WorkerParameters params) {
            initFromInput(context, params);
        }

        private void fetchEventImage() {
            // A missing or empty URL falls through to the camera connection.
            if (null != imageUrl && 0 < imageUrl.length()) {
                // The info text is built now and passed to the callback together with the bitmap.
                final String fcmInfo = P2PDevHelper.getFcmInfo(deviceId, cameraIndex, false);
                new GetInternetImageAsyncTask(bitmap -> {
                    showSnapshotNotification(fcmInfo, bitmap);
                }).execute(imageUrl);
            } else {
                connectAndFetch();
            }
        }

        /**
         * Connects to the camera and waits up to ten seconds for the snapshot.
         */
        private void connectAndFetch() {
            P2PDevHelper instance = P2PDevHelper.getInstance(context);
            device = instance.getDeviceFromDatabase(deviceId);
            // This check and the next one return before initP2P, so no session or thread is
            // started and doWork still reports success.
            if (device == null) {
                Log.w(tag, "doGetEventSnapshot, camera not exist");
                return;
            }
            if (eventTime == null) {
                Log.w(tag, "doGetEventSnapshot, event time not exist");
                return;
            }
            instance.initP2P(context.getString(R.string.pppp_init_params));
            // each session waits on a looper of its own, as pooled threads may hold a looper that
            // has quit
            Thread loopThread = new Thread(() -> {
                // The looper must exist before the timer is created, because a CountDownTimer
                // delivers its callbacks through the creating thread's looper.
                Looper.prepare();
                // Kept so that onSnapshotReceived can quit this loop.
                looper = Looper.myLooper();
                // Listeners are registered before startConn so that replies from the new
                // connection reach this fetcher.
                device.regRecvIOCtrlListener(this);
                device.regAVListener(this);
                device.startConn(0);

                // Ten seconds in total with a tick every two seconds; only onFinish acts.
                new CountDownTimer(10000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Because the timer runs its callbacks on the thread that created it, this
                        // is the session thread's looper.
                        if (Looper.myLooper() != null)
                            Objects.requireNonNull(Looper.myLooper()).quit();

                        // Does nothing if the snapshot or a failure already closed the session.
                        disconnect();
                    }
                }.start();
                // Blocks until the timer or onSnapshotReceived quits the looper, after which the
                // thread ends and join returns.
                Looper.loop();
            });
            loopThread.start();
            try {
                loopThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the session thread keeps running until its own
                // timer ends it.
                Thread.currentThread().interrupt();
            }
        }

        private void initFromInput(@NonNull Context context, @NonNull WorkerParameters params) {
            inputData = params.getInputData();
            this.context = context;
            // Keys are string-resource values; a missing id gives -1 and a missing send time gives
            // 0.
            notifyId = inputData.getInt(context.getResources().getString(R.string.extra_fcm_notfy_id), -1);
            sendTime = inputData.getLong(context.getResources().getString(R.string.extra_fcm_send_time), 0);
            message = getInputString(R.string.extra_fcm_msg);
            deviceId = getInputString(R.string.extra_fcm_did);
            cameraName = getInputString(R.string.extra_fcm_cam_name);
            cameraIndex = getInputString(R.string.extra_fcm_cam_index);
            eventTime = getInputString(R.string.extra_fcm_event_time);
            imageUrl = getInputString(R.string.extra_fcm_image_url);

            if (verbose) {
                Log.v(tag, "Get input data, id=" + notifyId + " devId=" + deviceId
                        + " channel=" + cameraIndex
                        + " sendTime=" + sendTime + " " + Ex_DayTime_t.getLocalFormatTime(sendTime)
                        + " eventTime=" + eventTime + " " + Ex_DayTime_t.getLocalFormatTime(getEventTimeMillis()));
            }
        }

        private String getInputString(int resourceId) {
            // Returns null when the key is absent.
            return inputData.getString(context.getResources().getString(resourceId));
        }

        private void showSnapshotNotification(String info, Bitmap bitmap) {
            // A null bitmap posts nothing.
            if (bitmap != null) {
                NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
                notificationHelper.notifyWithSnapshot(notifyId, cameraName, info, message, bitmap);
            }
        }

        private void onSnapshotReceived(byte[] snap) {
            Bitmap bitmap = Ex_DayTime_t.getEvensSnapshot(snap);
            // Data that cannot be decoded is ignored, and the session stays open until the timer
            // ends it.
            if (bitmap == null)
                return;

            String fcmInfo = P2PDevHelper.getFcmInfo(deviceId, cameraIndex, false);
            NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
            notificationHelper.notifyWithSnapshot(notifyId, cameraName, fcmInfo, message, bitmap);

            // Disconnect first, then quit the loop so the session thread finishes and the worker
            // is released.
            disconnect();
            looper.quit();
        }

        void requestSnapshot() {
            device.sendIOCtrl_fetchSnapshot(0, getEventTimeMillis());
        }

        /**
         * @return the event time (given in seconds) in milliseconds
         */
        long getEventTimeMillis() {
            // For example "90" gives 90000; a non-numeric string makes Long.valueOf throw
            // NumberFormatException.
            return Long.valueOf(eventTime) * 1000;
        }

        /**
         * Synchronized together with the flag, so concurrent callers close the session only once.
         */
        synchronized void disconnect() {
            if (disconnected)
                return;
            disconnected = true;
            device.stopConn(true);
            device.unregAVListener(this);
            device.unregRecvIOCtrlListener(this);
        }

        @Override
        public void onRecvIOCtrlData(int type, Object dev, byte[] data) {
            // Other reply types are ignored.
            switch (type) {
                // connection ready: ask for the snapshot
                case Ex_IOCTRLCustomName.GET_DEVICE_CUSTOM_INFO_RESP:
                    requestSnapshot();
                    break;

                // snapshot data
                case 535:
                    onSnapshotReceived(data);
                    break;
            }
        }

        @Override
        public void updateVFrame(Bitmap bitmap, Object dev) {
        }

        @Override
        public void updateAVInfo(int code, Object dev, int arg1, int arg2) {
            // These three codes count as a connection failure; other codes are ignored.
            switch (code) {
                case 5003:
                case 5005:
                case 5006:
                    // The looper is not quit here, so the worker keeps waiting until the timer
                    // finishes.
                    disconnect();
                    Log.e(tag, "updateAVInfo, Connect failure");
                    break;
            }
        }

        @Override
        public void updateAVInfo2(int code, Object dev, int arg1, int arg2) {
        }
    }
}
