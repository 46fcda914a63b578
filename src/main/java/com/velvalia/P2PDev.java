package com.velvalia;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;

import com.lorsatec.ipcamapi.R;
import com.p2p.extend.AVFrameHead;
import com.p2p.extend.AVIOCtrlHead;
import com.p2p.extend.AVStreamIOHead;
import com.p2p.extend.Ex_AuthHead;
import com.p2p.extend.Ex_DayTime_t;
import com.p2p.extend.Ex_IOCTRLAVStream;
import com.p2p.extend.Ex_IOCTRLArmSetting;
import com.p2p.extend.Ex_IOCTRLCustomName;
import com.p2p.extend.Ex_IOCTRLDeviceInfoResp;
import com.p2p.extend.Ex_IOCTRLListEventReq;
import com.p2p.extend.Ex_IOCTRLMotionMask;
import com.p2p.extend.Ex_IOCTRLOnOffValue;
import com.p2p.extend.Ex_IOCTRLPlayRecord;
import com.p2p.extend.Ex_IOCTRLPlayRecordResp;
import com.p2p.extend.Ex_IOCTRLPrivateMask;
import com.p2p.extend.Ex_IOCTRLROI;
import com.p2p.extend.Ex_IOCTRLRemoveEventListReq;
import com.p2p.extend.Ex_IOCTRLTimestamp;
import com.p2p.extend.Ex_IOCTRLZenreLinDeviceInfoResp;
import com.p2p.extend.Packet;
import com.p2p.extend.old.VelvaLiaSteamIOTypeEnum;
import com.p2p.pppp_api.PPCS_APIs;
import com.syrevio.util.AACDecoder;
import com.syrevio.util.AdpcmCodec;
import com.syrevio.util.HwH264Decoder;
import com.syrevio.util.MyAudioTrack;
import com.syrevio.util.SynchronizedH264Decoder;
import com.velvalia.model.ModelHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One camera session over PPCS: connect and login on its own thread, IOCTRL requests and replies on
 * channel 0, audio and video from channel 1. States go to the IAVListeners as 5xxx codes, replies to
 * the IRecvIOCtrlListeners after this class has taken its own state from them.
 */
public class P2PDev {
    private static final String TAG = "P2PDev";

    private static final int CH_IOCTRL = 0;
    private static final int CH_AV = 1;
    private static final int SIO_TYPE_AUTH = 6;
    private static final int READ_SLICE_MS = 200;
    private static final int LOGIN_TIMEOUT_MS = 5000;
    private static final int SNAPSHOT_TIMEOUT_MS = 8000;
    // frames kept until the decoders take them from the queues
    private static final int MAX_QUEUED_FRAMES = 60;
    private static final int MAX_RGB565_BYTES = 1920 * 1080 * 2;
    private static final int AUDIO_SAMPLE_RATE = 8000;
    // sampling frequency index of an ADTS header -> Hz
    private static final int[] AAC_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private static final int DOWNLOAD_DRAIN_MS = 3000;
    private static final int NAL_SPS = 7, NAL_PPS = 8;              // H.264 NAL unit types of the parameter sets

    // Request codes: a reply is the request + 1.
    private static final int IOCTRL_DEVINFO_REQ = 5;
    private static final int IOCTRL_PLAY_RECORD_REQ = 7;
    private static final int IOCTRL_LIST_EVENT_REQ = 10;
    private static final int IOCTRL_GET_FUNCTION_STATUS_REQ = 17;
    private static final int IOCTRL_SET_PASSWORD_REQ = 21;
    private static final int IOCTRL_LOGIN_ADMIN_REQ = 47;
    private static final int IOCTRL_SET_ADMIN_PASSWORD_REQ = 49;
    private static final int IOCTRL_REMOVE_EVENT_LIST_REQ = 106;
    private static final int IOCTRL_REMOVE_EVENT_REQ = 108;
    private static final int IOCTRL_UNLOCK_DOOR_REQ = 142;
    private static final int IOCTRL_SET_MOTION_MASK_REQ = 160;
    private static final int IOCTRL_GET_MOTION_MASK_REQ = 162;
    private static final int IOCTRL_GET_EVENT_TIMELINE_REQ = 528;
    private static final int IOCTRL_GET_EVENT_SNAPSHOT_REQ = 534;
    private static final int IOCTRL_GET_ROI_REQ = 0x800C;
    private static final int IOCTRL_GET_RF_DEVICE_LIST_REQ = 180;    // Ex_IOCTRLSensorSetup's
    // Codes no reply or struct names, chosen here (the stand-in camera uses the same):
    private static final int IOCTRL_START_AV_REQ = 0x01;           // Ex_IOCTRLAVStream
    private static final int IOCTRL_STOP_AV_REQ = 0x03;            // Ex_IOCTRLAVStream of the stream stopped
    private static final int IOCTRL_SET_FUNCTION_STATUS_REQ = 19;  // the 8 flag bytes of reply 18
    private static final int IOCTRL_LOGOUT_ADMIN_REQ = 51;         // 4 reserved bytes
    private static final int IOCTRL_SET_APP_TIME_REQ = 0x60;       // u32 GMT seconds
    private static final int IOCTRL_SET_GCM_TOKEN_REQ = 0x62;      // app id (64 bytes), token (256 bytes)
    private static final int IOCTRL_PT_ACTION_REQ = 0x64;          // direction, speed, 6 reserved bytes
    private static final int IOCTRL_SET_ROI_REQ = 0x800A;          // Ex_IOCTRLROI bytes
    private static final int IOCTRL_SPEAKER_START_REQ = 0x350;     // intercom: the camera's speaker on, then PCM on channel 1
    private static final int IOCTRL_SPEAKER_STOP_REQ = 0x351;
    public static final int IOCTRL_GET_BATTERY_REQ = 0x352;        // channel @0 (4 bytes); reply Ex_IOCTRLRemoteCameraBatteryResp
    private static final int FUNCTION_MANUAL_REC = 2;              // byte of the function status

    // Ex_IOCTRLPlayRecord commands and types sent (replies 8 answer 0x10 start ... 0x13 cancelled)
    private static final int PLAY_CMD_START = 0x10;
    private static final int PLAY_CMD_STOP = 0x13;
    private static final int PLAY_TYPE_PLAYBACK = 0;
    private static final int PLAY_TYPE_DOWNLOAD = 1;
    // Ex_IOCTRLPlayRecordResp commands besides those: 0x0F percentage, 0x16 bytes sent, 0x14 done,
    // 0x15 and 0xF0.. failures
    private static final int PLAY_RESP_PERCENT = 0x0F;
    private static final int PLAY_RESP_DONE = 0x14;
    private static final int PLAY_RESP_BYTES = 0x16;

    private static final byte[] NO_DATA = new byte[4];
    private static final Object CONNECT_LOCK = new Object();
    private static final Pattern DID_PATTERN = Pattern.compile("[A-Z]+-[0-9]{6}-[A-Z]+");
    private static final Pattern UNDASHED_DID = Pattern.compile("([A-Z]+)([0-9]{6})([A-Z]+)");
    // DID prefixes of the OV (ZenreLin) series, which get a P2PDevSDK
    private static final String[] OV_DID_PREFIXES = {"ZNRL-"};

    private static String initString = "";
    private static volatile boolean networkAvailable = true;

    public boolean m_bEnterLiveView = false;
    public boolean bSendTokenToDevice = false;
    public boolean bNeedDropPFrame = false;
    public String m_devID = "";
    public int m_nConnInfo = 0;
    public int m_nConnMode = -1;

    private final Context context;
    private long id = -1;
    private String camName = "";
    private String viewPwd = "";
    private String adminPwd = "";
    private int authorization = 0;
    private String modelName = "";
    private ModelHelper params;
    private float intercomAmp = 1f;
    private volatile boolean audioMuted = false;
    private boolean visibleOnScreen = true;
    private boolean parallelConnect = true;
    private boolean wakeUpConnect = false;
    private boolean forceRelay = false;

    private final CopyOnWriteArrayList<IAVListener> avListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IRecvIOCtrlListener> ioCtrlListeners = new CopyOnWriteArrayList<>();

    // session: a generation number ends the threads of an older connection
    private volatile int session = -1;
    private volatile int connGen = 0;
    private volatile boolean connecting = false;
    private volatile boolean connected = false;
    private volatile boolean sysInfoReceived = false;
    private volatile int authState = -1;       // -1 unknown, 1 accepted, 0 rejected
    private volatile int viewPwdWrong = 0;
    private volatile boolean updatingFW = false;
    private volatile int countdown = 0;
    private byte[] sessionKey;
    private Thread recvThread;
    private final Object writeLock = new Object();

    // state kept from the replies
    private final byte[] functionStatus = new byte[Ex_IOCTRLOnOffValue.LEN_HEAD];
    private boolean emailAlert = false;
    private boolean eventNotify = false;
    private boolean snapshotRealtime = false;
    private boolean armed = false;
    private int armStatus = -1;
    private String customName = "";
    private boolean batterySupported = false;
    private int batteryMode = Ex_IOCTRLZenreLinDeviceInfoResp.DC_MODE;
    private int devMode = 1;

    // audio and video
    private volatile int avGen = 0;
    private Thread[] avThreads = {};           // receive, video and audio of the stream
    private int avType = 0;
    private byte[] avRequest;
    private int avChannel = 0;
    private long avTime = 0;
    private volatile boolean avForPic = false;
    private volatile boolean getRealPic = false;
    private volatile long picDeadline = 0;
    private final FIFO videoFifo = new FIFO();
    private final FIFO audioFifo = new FIFO();
    private volatile byte[] lastIFrame;
    private String downloadFile;
    private volatile boolean downloadEnding = false;
    private MediaMuxer liveRecord;             // the live stream recorded on the phone as MP4, under liveRecordLock
    private File liveRecordFile;
    private int liveRecordTrack = -1;          // the video track, added at the first key frame
    private long liveRecordStart;              // that key frame's time (ms)
    private final Object liveRecordLock = new Object();
    private volatile Surface surface;
    private volatile int surfaceWidth;
    private volatile int surfaceHeight;
    private Bitmap snapshot;
    private Bitmap offlineSnapshot;

    public P2PDev(Context context) {
        this.context = context;
    }

    //==================================================== statics ======================================================================

    /** A P2PDevSDK for OV-series DIDs, otherwise a P2PDev. */
    public static P2PDev getInstance(Context context, String did) {
        P2PDev dev = isOvDid(did) ? new P2PDevSDK(context) : new P2PDev(context);
        dev.setDev_id1(did);
        return dev;
    }

    public static int initAll(String initStr) {
        initString = initStr == null ? "" : initStr;
        return initAll();
    }

    /** PPCS init with the last init string (the system property ppcs.server may override it). */
    public static int initAll() {
        int ret = PPCS_APIs.PPCS_Initialize(initString.getBytes(StandardCharsets.UTF_8));
        Log.i(TAG, "initAll, ret=" + ret);
        return ret;
    }

    public static void deinitAll() {
        PPCS_APIs.PPCS_DeInitialize();
    }

    public static boolean internetReachable() {
        return PPCS_APIs.PPCS_NetworkDetect() == PPCS_APIs.ERROR_PPCS_SUCCESSFUL;
    }

    public static void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /** "PREFIX-NNNNNN-CHECK" in upper case, 15 to 17 characters with the dashes. */
    public static boolean checkDidPattern(String did) {
        return did != null && did.length() >= 15 && did.length() <= 17 && DID_PATTERN.matcher(did).matches();
    }

    /** Upper case, with the dashes put in when the DID came without them. */
    public static String getFormatedDevId(String did) {
        if (did == null) return null;
        String upper = did.trim().toUpperCase();
        Matcher m = UNDASHED_DID.matcher(upper);
        return m.matches() ? m.group(1) + "-" + m.group(2) + "-" + m.group(3) : upper;
    }

    /** The first DID among the words of a text (QR code, server reply), or null. */
    public static String findDidInStringArrays(String text) {
        if (text == null) return null;
        for (String word : text.split("[^A-Za-z0-9-]+"))
            if (checkDidPattern(word)) return word;
        return null;
    }

    /** Whether the words of a text hold this DID. */
    public static boolean findDidInStringArrays(String text, String did) {
        if (text == null || did == null) return false;
        return Arrays.asList(text.split("[^A-Za-z0-9-]+")).contains(did);
    }

    /** QR code v3: "did,model,...". */
    public static boolean isQrCodeV3(String text) {
        if (text == null) return false;
        String[] parts = text.split(",");
        return parts.length >= 2 && checkDidPattern(parts[0]) && parts[1].trim().length() > 0;
    }

    public static boolean isBase64(String text) {
        return text != null && text.length() > 0 && text.length() % 4 == 0 && text.matches("[A-Za-z0-9+/]+={0,2}");
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    static boolean isOvDid(String did) {
        if (did == null) return false;
        for (String prefix : OV_DID_PREFIXES)
            if (did.toUpperCase().startsWith(prefix)) return true;
        return false;
    }

    //==================================================== identity ======================================================================

    @Override
    public boolean equals(Object o) {
        return o instanceof P2PDev && m_devID.equals(((P2PDev) o).m_devID);
    }

    @Override
    public int hashCode() {
        return m_devID.hashCode();
    }

    public long get_id() {
        return id;
    }

    public void set_id(long id) {
        this.id = id;
    }

    public String getCam_name() {
        return camName;
    }

    public void setCam_name(String name) {
        camName = name == null ? "" : name;
    }

    public String getDev_id1() {
        return m_devID;
    }

    public void setDev_id1(String did) {
        m_devID = did == null ? "" : did;
    }

    public String getView_pwd() {
        return viewPwd;
    }

    public void setView_pwd(String pwd) {
        viewPwd = pwd == null ? "" : pwd;
    }

    public String getAdmin_pwd() {
        return adminPwd;
    }

    public void setAdmin_pwd(String pwd) {
        adminPwd = pwd;
    }

    /** The push-mapping flag of the database (1 mapped). */
    public int getAuthorization() {
        return authorization;
    }

    public void setAuthorized(int authorization) {
        this.authorization = authorization;
    }

    public void setFcmRegisterStatus(boolean mapped) {
        authorization = mapped ? 1 : 0;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelOfDevInfo(String model) {
        modelName = model == null ? "" : model;
        params = null;
    }

    /** Capabilities of the model, never null. */
    public ModelHelper getParams() {
        ModelHelper p = params;
        if (p == null) params = p = new ModelHelper(modelName);
        return p;
    }

    /** The DID and name are final here: the id and the log tag follow them. */
    public void assembleUID() {
        setDev_id1(m_devID.trim());
        setCam_name(camName.trim());
    }

    public String getTAG() {
        return "[" + camName + "/" + m_devID + "]";
    }

    public void setIntercomAmp(float amp) {
        intercomAmp = amp; // gain of the camera's audio (AudioGainCtrl), 1 plays it as it came
    }

    /** parallel: connect without waiting for other devices; wake: retry once a sleeping camera. */
    public void setParallelConnect(boolean parallel, boolean wake) {
        parallelConnect = parallel;
        wakeUpConnect = wake;
    }

    /** relay: connect without a LAN search, through the P2P server's relay. */
    public void setForceRelay(boolean relay) {
        forceRelay = relay;
    }

    public void setVisibleOnScreen(boolean visible) {
        visibleOnScreen = visible; // the list shows this row (its picture is the snapshot, nothing is decoded for it)
    }

    //==================================================== state ======================================================================

    public boolean isOvSerial() {
        return isOvDid(m_devID);
    }

    public boolean isSetupWizardSupported() {
        return isOvSerial();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isStartConnecting() {
        return connecting;
    }

    public boolean isUpdateFW() {
        return updatingFW;
    }

    public boolean isRecvIOCtrlAlive() {
        Thread t = recvThread;
        return t != null && t.isAlive();
    }

    /** True when no audio/video is being received or decoded: the last stream's threads have ended. */
    public boolean isRecvAVDataExit() {
        for (Thread t : avThreads)
            if (t != null && t.isAlive()) return false;
        return true;
    }

    public int getConnInfo() {
        return m_nConnInfo;
    }

    public int getConnMode() {
        return m_nConnMode;
    }

    public int getCountdownTimeinSecond() {
        return countdown;
    }

    /** > 0 when the camera refused the view password. */
    public int isViewPwdOK() {
        return viewPwdWrong;
    }

    public boolean isAuthorized() {
        return authState == 1;
    }

    public boolean isAuthorizeFailing() {
        return authState == 0;
    }

    /** OV: from the device info; a camera hub's remote cameras run on batteries. */
    public boolean isBatterySupported() {
        return batterySupported || getParams().isCameraHub();
    }

    /** 0 battery, 1 DC (Ex_IOCTRLZenreLinDeviceInfoResp modes). */
    public int getBatteryMode() {
        return batteryMode;
    }

    public boolean isCloudSupported() {
        return getParams().isSupportCloud();
    }

    /** 1 when the camera keeps events (a storage card is in), else 0. */
    public int getDevMode() {
        return devMode;
    }

    public boolean isEmailAlert() {
        return emailAlert;
    }

    public boolean isEventNotify() {
        return eventNotify;
    }

    public boolean isSnapshotRealtime() {
        return snapshotRealtime;
    }

    public boolean isArmed() {
        return armed;
    }

    /** -1 unknown, 0 disarmed, 1 armed. */
    public int getAmarmStatus() {
        return armStatus;
    }

    //==================================================== listeners ======================================================================

    public void regAVListener(IAVListener listener) {
        if (listener != null) avListeners.addIfAbsent(listener);
    }

    public void unregAVListener(IAVListener listener) {
        avListeners.remove(listener);
    }

    public void regRecvIOCtrlListener(IRecvIOCtrlListener listener) {
        if (listener != null) ioCtrlListeners.addIfAbsent(listener);
    }

    public void unregRecvIOCtrlListener(IRecvIOCtrlListener listener) {
        ioCtrlListeners.remove(listener);
    }

    /** Connection codes (not 5009 and the picture codes) are kept in m_nConnInfo. */
    private void report(int code, int arg1, int arg2) {
        if (code >= 5001 && code <= 5099 && code != 5009) m_nConnInfo = code;
        for (IAVListener l : avListeners) l.updateAVInfo(code, this, arg1, arg2);
    }

    //==================================================== connection ======================================================================

    /** Connects on its own thread after delayMs; false when connected or already connecting. */
    public synchronized boolean startConn(int delayMs) {
        if (connected || connecting) return false;
        connecting = true;
        final int gen = ++connGen;
        startThread(() -> connect(gen, delayMs), "connect");
        return true;
    }

    /** Ends the session and its threads: stopSession closes it (PPCS_Close), false force-closes it. */
    public void stopConn(boolean stopSession) {
        closeSession(!stopSession);
        updatingFW = false;
    }

    /** Ends a lost session: 5006 once, when it was connected. */
    public void abnormalDisconn() {
        synchronized (this) {
            if (!connected) return;
            closeSession(true);
        }
        report(5006, 0, 0);
    }

    public void reConnect(int delayMs) {
        stopConn(false);
        startConn(delayMs);
    }

    /** Waits sec seconds (the camera updates its firmware) with a 5008 countdown, then connects. */
    public void reConnectUpdate(int sec) {
        stopConn(false);
        updatingFW = true;
        final int gen = connGen;
        startThread(() -> {
            for (int s = sec; s > 0 && gen == connGen; s--) {
                countdown = s;
                report(5008, s, 0);
                sleep(1000);
            }
            countdown = 0;
            updatingFW = false;
            if (gen == connGen) startConn(0);
        }, "countdown");
    }

    /** A connect attempt wakes a sleeping battery camera; null: the caller gives up. */
    public void wakeUp(String uid) {
        if (uid != null) startConn(0);
    }

    private synchronized void closeSession(boolean force) {
        connGen++;
        avGen++;
        // a stream ends with its session; a download cut short leaves no partial file
        if (avType == 3) new File(downloadFile).delete();
        avType = 0;
        connected = false;
        connecting = false;
        getRealPic = false;
        int h = session;
        session = -1;
        if (h >= 0) {
            if (force) PPCS_APIs.PPCS_ForceClose(h);
            else PPCS_APIs.PPCS_Close(h);
        }
    }

    private void connectFailed(int gen, int code) {
        synchronized (this) {
            if (gen != connGen) return;
            connecting = false;
        }
        report(code, 0, 0);
    }

    private void connect(int gen, int delayMs) {
        for (long end = System.currentTimeMillis() + delayMs; gen == connGen && System.currentTimeMillis() < end; )
            sleep(Math.min(100, end - System.currentTimeMillis()));
        if (gen != connGen) return;
        if (!networkAvailable) {
            connectFailed(gen, 5002);
            return;
        }
        report(5001, 0, 0);
        int h = openSession();
        if (h < 0) {
            Log.w(TAG, getTAG() + " connect failed, ret=" + h);
            connectFailed(gen, h == PPCS_APIs.ERROR_PPCS_NOT_INITIALIZED ? 5007
                    : h == PPCS_APIs.ERROR_PPCS_INVALID_ID ? 5003 : 5005);
            return;
        }
        PPCS_APIs.st_PPCS_Session info = new PPCS_APIs.st_PPCS_Session();
        int auth = PPCS_APIs.PPCS_Check(h, info) < 0 ? -1 : login(h);
        synchronized (this) {
            if (gen != connGen || auth != 0) {
                PPCS_APIs.PPCS_Close(h);
                if (gen != connGen) return;
                connecting = false;
            } else {
                m_nConnMode = info.getMode();
                session = h;
                viewPwdWrong = 0;
                authState = 1;
                sysInfoReceived = false;
                connected = true;
                connecting = false;
                recvThread = startThread(() -> recvIOCtrl(h, gen), "ioctrl");
            }
        }
        if (auth == 1) {
            // the camera refused the view password
            viewPwdWrong = 1;
            authState = 0;
            report(5004, 0, 0);
            report(5010, 0, 0);
        } else if (auth != 0) {
            report(5005, 0, 0);
        } else {
            Log.i(TAG, getTAG() + " connected, mode=" + m_nConnMode);
            report(5009, 0, 0);
            sendIOCtrl(IOCTRL_DEVINFO_REQ, NO_DATA);
            if (!isOvSerial()) sendIOCtrl_fetchFunctionStatus();
            sendIOCtrl(Ex_IOCTRLCustomName.GET_DEVICE_CUSTOM_INFO_REQ, NO_DATA);
        }
    }

    private int openSession() {
        int h;
        byte lanSearch = (byte) (forceRelay ? 0 : 1);
        if (parallelConnect) {
            h = PPCS_APIs.PPCS_Connect(m_devID, lanSearch, 0);
        } else {
            synchronized (CONNECT_LOCK) {
                h = PPCS_APIs.PPCS_Connect(m_devID, lanSearch, 0);
            }
        }
        // the first attempt wakes a sleeping camera, the second reaches it
        if (wakeUpConnect && (h == PPCS_APIs.ERROR_PPCS_DEVICE_NOT_ONLINE || h == PPCS_APIs.ERROR_PPCS_TIME_OUT))
            h = PPCS_APIs.PPCS_Connect(m_devID, lanSearch, 0);
        return h;
    }

    /** Auth message with the view password: 0 accepted, 1 wrong password, < 0 no answer. */
    private int login(int h) {
        int ret = sendMessage(h, SIO_TYPE_AUTH, 0, viewPwd.getBytes(StandardCharsets.UTF_8));
        if (ret < 0) return ret;
        byte[] head = new byte[AVStreamIOHead.LEN_HEAD];
        ret = read(h, CH_IOCTRL, head, head.length, LOGIN_TIMEOUT_MS);
        if (ret < 0) return ret;
        AVStreamIOHead ioHead = new AVStreamIOHead(head);
        byte[] payload = new byte[ioHead.getDataSize()];
        ret = read(h, CH_IOCTRL, payload, payload.length, LOGIN_TIMEOUT_MS);
        if (ret < 0 || ioHead.getStreamIOType() != SIO_TYPE_AUTH || payload.length < Ex_AuthHead.LEN_HEAD) return -1;
        Ex_AuthHead authHead = new Ex_AuthHead();
        authHead.setData(payload);
        if (authHead.getAuthType() != 0) return 1;
        sessionKey = Arrays.copyOfRange(payload, Ex_AuthHead.LEN_HEAD, payload.length);
        return 0;
    }

    /**
     * Reads len bytes of a channel into buf: 0, or a PPCS error. timeoutMs (-1: none) only bounds the
     * wait for the first byte; a message once begun is read to its end, so the framing holds.
     */
    private static int read(int h, int ch, byte[] buf, int len, int timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        int got = 0;
        int[] size = new int[1];
        while (got < len) {
            byte[] part = got == 0 ? buf : new byte[len - got];
            size[0] = len - got;
            int ret = PPCS_APIs.PPCS_Read(h, (byte) ch, part, size, READ_SLICE_MS);
            if (got > 0) System.arraycopy(part, 0, buf, got, size[0]);
            got += size[0];
            if (got == len) break;
            if (ret != PPCS_APIs.ERROR_PPCS_TIME_OUT) return ret;
            if (got == 0 && timeoutMs >= 0 && System.currentTimeMillis() >= end) return ret;
        }
        return 0;
    }

    /** Writes [AVStreamIOHead][16-byte head: code, size][data] on channel 0. */
    private int sendMessage(int h, int streamType, int code, byte[] data) {
        if (h < 0) return PPCS_APIs.ERROR_PPCS_INVALID_SESSION_HANDLE;
        int len = data.length;
        int size = AVIOCtrlHead.LEN_HEAD + len;
        byte[] buf = new byte[AVStreamIOHead.LEN_HEAD + size];
        buf[0] = (byte) size;
        buf[1] = (byte) (size >> 8);
        buf[2] = (byte) (size >> 16);
        buf[3] = (byte) streamType;
        buf[4] = (byte) code;
        buf[5] = (byte) (code >> 8);
        if (len <= 0xFFFF) {
            buf[6] = (byte) len;
            buf[7] = (byte) (len >> 8);
        }
        System.arraycopy(Packet.intToByteArray_Little(len), 0, buf, 12, 4);
        System.arraycopy(data, 0, buf, AVStreamIOHead.LEN_HEAD + AVIOCtrlHead.LEN_HEAD, len);
        synchronized (writeLock) {
            return PPCS_APIs.PPCS_Write(h, (byte) CH_IOCTRL, buf, buf.length);
        }
    }

    /** > 0 bytes sent, < 0 a PPCS error (-11 when not connected). */
    private int sendIOCtrl(int code, byte[] data) {
        return sendMessage(connected ? session : -1, VelvaLiaSteamIOTypeEnum.SIO_TYPE_IOCTRL.getType(), code, data);
    }

    //==================================================== IOCTRL replies ======================================================================

    private void recvIOCtrl(int h, int gen) {
        byte[] head = new byte[AVStreamIOHead.LEN_HEAD];
        AVStreamIOHead ioHead = new AVStreamIOHead();
        AVIOCtrlHead ctrlHead = new AVIOCtrlHead();
        while (gen == connGen) {
            int ret = read(h, CH_IOCTRL, head, head.length, READ_SLICE_MS);
            if (ret == 0) {
                ioHead.setData(head);
                byte[] payload = new byte[ioHead.getDataSize()];
                ret = read(h, CH_IOCTRL, payload, payload.length, -1);
                if (ret == 0 && ioHead.getStreamIOType() == VelvaLiaSteamIOTypeEnum.SIO_TYPE_IOCTRL.getType()
                        && payload.length >= AVIOCtrlHead.LEN_HEAD) {
                    ctrlHead.setData(payload, 0);
                    int size = Math.min(ctrlHead.getDataSize(), payload.length - AVIOCtrlHead.LEN_HEAD);
                    onIOCtrl(ctrlHead.getIOCtrlType(), Arrays.copyOfRange(payload, AVIOCtrlHead.LEN_HEAD, AVIOCtrlHead.LEN_HEAD + size));
                }
            }
            if (ret < 0 && ret != PPCS_APIs.ERROR_PPCS_TIME_OUT) {
                Log.w(TAG, getTAG() + " session lost, ret=" + ret);
                if (gen == connGen) abnormalDisconn();
                return;
            }
        }
    }

    private void onIOCtrl(int type, byte[] data) {
        switch (type) {
            case IOCTRL_DEVINFO_REQ + 1:
                onDeviceInfo(data);
                break;
            case IOCTRL_PLAY_RECORD_REQ + 1:
                onPlayRecordReply(data);
                break;
            case IOCTRL_GET_FUNCTION_STATUS_REQ + 1:
            case IOCTRL_SET_FUNCTION_STATUS_REQ + 1:   // the flags the camera keeps
                if (data.length >= Ex_IOCTRLOnOffValue.LEN_HEAD) {
                    synchronized (functionStatus) {
                        System.arraycopy(data, 0, functionStatus, 0, functionStatus.length);
                    }
                    Ex_IOCTRLOnOffValue status = new Ex_IOCTRLOnOffValue();
                    status.setData(data);
                    emailAlert = status.isEmailAlertEnabled();
                    eventNotify = status.isEventNotifyEnabled();
                    snapshotRealtime = status.isSnapshotRealtimeEnabled();
                }
                break;
            case Ex_IOCTRLCustomName.GET_DEVICE_CUSTOM_INFO_RESP:
                Ex_IOCTRLCustomName name = new Ex_IOCTRLCustomName();
                if (name.setData(data) == 0) customName = name.getCustomName();
                break;
            case Ex_IOCTRLArmSetting.SET_ARM_RESP:
            case Ex_IOCTRLArmSetting.GET_ARM_RESP:
                Ex_IOCTRLArmSetting arm = new Ex_IOCTRLArmSetting();
                arm.setData(data);
                if (arm.isAuthorized()) {
                    armed = arm.getEnable();
                    armStatus = armed ? 1 : 0;
                }
                break;
            default:
                break;
        }
        for (IRecvIOCtrlListener l : ioCtrlListeners) l.onRecvIOCtrlData(type, this, data);
        if (type == IOCTRL_DEVINFO_REQ + 1 && !sysInfoReceived) {
            sysInfoReceived = true;
            report(5099, 0, 0);
        }
    }

    /** Model, storage and (OV) battery from the device info; 5217 when the model is new. */
    private void onDeviceInfo(byte[] data) {
        String model;
        if (isOvSerial()) {
            if (data.length < Ex_IOCTRLZenreLinDeviceInfoResp.LEN_HEAD) return;
            Ex_IOCTRLZenreLinDeviceInfoResp info = new Ex_IOCTRLZenreLinDeviceInfoResp();
            info.setData(data, 0);
            batteryMode = info.getBatteryMode();
            // a camera on mains only reports DC mode and no charge
            batterySupported = batteryMode != Ex_IOCTRLZenreLinDeviceInfoResp.DC_MODE || info.getBattryLevel() > 0;
            devMode = info.isSDCardExist() ? 1 : 0;
            model = info.getModel();
        } else {
            if (data.length < Ex_IOCTRLDeviceInfoResp.LEN_HEAD) return;
            Ex_IOCTRLDeviceInfoResp info = new Ex_IOCTRLDeviceInfoResp();
            info.setData(data, 0);
            devMode = info.getSdCardStatus() == Ex_IOCTRLDeviceInfoResp.SDCARD_STATUS_NOCARD ? 0 : 1;
            model = info.getModel();
        }
        model = model.trim();
        if (model.length() > 0 && !model.equals(modelName)) {
            setModelOfDevInfo(model);
            report(5217, 0, 0);
        }
    }

    //==================================================== IOCTRL requests ======================================================================

    public int sendIOCtrl_outer(int type, byte[] data) {
        return sendIOCtrl(type, data == null ? NO_DATA : data);
    }

    /** Old password in bytes 0..31, new one from byte 32. */
    private static byte[] passwordPair(byte[] oldPwd, byte[] newPwd) {
        byte[] data = new byte[64];
        System.arraycopy(oldPwd, 0, data, 0, Math.min(32, oldPwd.length));
        System.arraycopy(newPwd, 0, data, 32, Math.min(32, newPwd.length));
        return data;
    }

    public int sendIOCtrl_changePassword(byte[] oldPwd, byte[] newPwd) {
        return sendIOCtrl(IOCTRL_SET_PASSWORD_REQ, passwordPair(oldPwd, newPwd));
    }

    public int sendIOCtrl_changeAdminPassword(byte[] oldPwd, byte[] newPwd) {
        return sendIOCtrl(IOCTRL_SET_ADMIN_PASSWORD_REQ, passwordPair(oldPwd, newPwd));
    }

    public int sendIOCtrl_loginAdmin(byte[] pwd) {
        return sendIOCtrl(IOCTRL_LOGIN_ADMIN_REQ, Arrays.copyOf(pwd, 32));
    }

    public int sendIOCtrl_logoutAdmin() {
        return sendIOCtrl(IOCTRL_LOGOUT_ADMIN_REQ, NO_DATA);
    }

    /** Channel (32-bit) then the admin password (32 bytes). */
    public int sendIOCtrl_unlockDoor(int channel, byte[] pwd) {
        byte[] data = new byte[36];
        System.arraycopy(Packet.intToByteArray_Little(channel), 0, data, 0, 4);
        System.arraycopy(pwd, 0, data, 4, Math.min(32, pwd.length));
        return sendIOCtrl(IOCTRL_UNLOCK_DOOR_REQ, data);
    }

    public int sendIOCtrl_ArmSetting(boolean enable, String pwd) {
        return sendIOCtrl(Ex_IOCTRLArmSetting.SET_ARM_REQ, new Ex_IOCTRLArmSetting().getBytes(enable, pwd));
    }

    public int sendIOCtrl_fetchArmSetting() {
        return sendIOCtrl(Ex_IOCTRLArmSetting.GET_ARM_REQ, new byte[Ex_IOCTRLArmSetting.LEN_HEAD]);
    }

    public int sendIOCtrl_fetchFunctionStatus() {
        return sendIOCtrl(IOCTRL_GET_FUNCTION_STATUS_REQ, NO_DATA);
    }

    /** The flags of the last status with one changed. */
    private int setFunctionStatus(int index, boolean on) {
        byte[] data;
        synchronized (functionStatus) {
            functionStatus[index] = (byte) (on ? 1 : 0);
            data = functionStatus.clone();
        }
        return sendIOCtrl(IOCTRL_SET_FUNCTION_STATUS_REQ, data);
    }

    public int sendIOCtrl_setEmailAlert(boolean on) {
        emailAlert = on;
        return setFunctionStatus(0, on);
    }

    public int sendIOCtrl_setEventNotify(boolean on) {
        eventNotify = on;
        return setFunctionStatus(1, on);
    }

    public int sendIOCtrl_fetchEvents(int channel, long startMs, long endMs) {
        return sendIOCtrl(IOCTRL_LIST_EVENT_REQ, Ex_IOCTRLListEventReq.parseConent(channel, startMs, endMs, (byte) 0, (byte) 0));
    }

    public int sendIOCtrl_fetchEventTimeLine(int channel, long startMs, long endMs) {
        return sendIOCtrl(IOCTRL_GET_EVENT_TIMELINE_REQ, Ex_IOCTRLListEventReq.parseConent(channel, startMs, endMs, (byte) 0, (byte) 0));
    }

    /** The event time travels as the start (and end) of an event list request. */
    public int sendIOCtrl_fetchSnapshot(int channel, long utcMs) {
        return sendIOCtrl(IOCTRL_GET_EVENT_SNAPSHOT_REQ, Ex_IOCTRLListEventReq.parseConent(channel, utcMs, utcMs, (byte) 0, (byte) 0));
    }

    public int sendIOCtrl_removeEventAt(int channel, long utcMs) {
        return sendIOCtrl(IOCTRL_REMOVE_EVENT_REQ, Ex_IOCTRLRemoveEventListReq.parseConent(channel, utcMs, utcMs, (byte) 0, (byte) 0));
    }

    public int sendIOCtrl_removeEventAt(int channel, long startMs, long stopMs) {
        return sendIOCtrl(IOCTRL_REMOVE_EVENT_LIST_REQ, Ex_IOCTRLRemoveEventListReq.parseConent(channel, startMs, stopMs, (byte) 0, (byte) 0));
    }

    public int sendIOCtrl_fetchTimeStampStatus() {
        return sendIOCtrl(Ex_IOCTRLTimestamp.GET_TIMESTAMP_REQ, Ex_IOCTRLTimestamp.getByteToQueryStatus());
    }

    public int sendIOCtrl_setTimeStampFeatures(boolean on, int position, int boardColor, int fontColor, int format) {
        return sendIOCtrl(Ex_IOCTRLTimestamp.SET_TIMESTAMP_REQ, new Ex_IOCTRLTimestamp(on, position, boardColor, fontColor, format).getBytes());
    }

    public int sendIOCtrl_fetchMotionMaskStatus() {
        return sendIOCtrl(IOCTRL_GET_MOTION_MASK_REQ, Ex_IOCTRLMotionMask.getByteToQueryStatus());
    }

    public int sendIOCtrl_setMotionMaskBits(int dayMask, int nightMask) {
        return sendIOCtrl(IOCTRL_SET_MOTION_MASK_REQ, new Ex_IOCTRLMotionMask(dayMask, nightMask).getByte());
    }

    public int sendIOCtrl_fetchPrivateMaskStatus() {
        return sendIOCtrl(Ex_IOCTRLPrivateMask.GET_VIDEO_PRIVACY_MASK_REQ, Ex_IOCTRLPrivateMask.getByteToQueryStatus());
    }

    public int sendIOCtrl_setPrivateMaskBits(byte r, byte g, byte b, byte[] mask) {
        Ex_IOCTRLPrivateMask privateMask = new Ex_IOCTRLPrivateMask();
        privateMask.setColor(r, g, b);
        privateMask.setMask(mask);
        return sendIOCtrl(Ex_IOCTRLPrivateMask.SET_VIDEO_PRIVACY_MASK_REQ, privateMask.getBytes());
    }

    public int sendIOCtrl_fetchRoiCoordinateStatus() {
        return sendIOCtrl(IOCTRL_GET_ROI_REQ, new byte[Ex_IOCTRLROI.LEN_HEAD]);
    }

    public int sendIOCtrl_setRoiRectangleCoordinates(byte[] coordinates) {
        return sendIOCtrl(IOCTRL_SET_ROI_REQ, coordinates);
    }

    public int sendIOCtrl_fetchSensorList() {
        return sendIOCtrl(IOCTRL_GET_RF_DEVICE_LIST_REQ, NO_DATA);
    }

    /** direction 1 down, 2 up, 3 right, 4 left, 12 locate; then the speed (or point). */
    public int sendIOCtrl_PTAction(int direction, int speed) {
        byte[] data = new byte[8];
        data[0] = (byte) direction;
        data[1] = (byte) speed;
        return sendIOCtrl(IOCTRL_PT_ACTION_REQ, data);
    }

    /** Nickname in the custom info, keeping the custom (OSD) name the camera reported. */
    public int sendIOCtrl_NickName(String nickname) {
        return sendIOCtrl(Ex_IOCTRLCustomName.SET_DEVICE_CUSTOM_INFO_REQ, new Ex_IOCTRLCustomName().getByteCustomName(customName, nickname));
    }

    public int sendIOCtrl_GcmToken(String appId, String token) {
        byte[] data = new byte[64 + 256];
        byte[] app = appId.getBytes(StandardCharsets.UTF_8);
        byte[] tok = token.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(app, 0, data, 0, Math.min(63, app.length));
        System.arraycopy(tok, 0, data, 64, Math.min(255, tok.length));
        return sendIOCtrl(IOCTRL_SET_GCM_TOKEN_REQ, data);
    }

    public int sendIOCtrl_setAppTime(long gmtSeconds) {
        return sendIOCtrl(IOCTRL_SET_APP_TIME_REQ, Packet.intToByteArray_Little((int) gmtSeconds));
    }

    //==================================================== audio and video ======================================================================

    /**
     * type 1 live view, 2 playback, 3 download (ActivityMain.m_LiveViewType); quality an
     * Ex_IOCTRLAVStream Quality*; utcMs the recording for 2 and 3; answer: a doorbell call is answered.
     */
    public void startAV(int type, int quality, int channel, long utcMs, boolean answer) {
        synchronized (this) {
            if (!connected) return;
            avForPic = false;
            if (type == 2 || type == 3) {
                downloadFile = type == 3 ? getEventFolderPath() + File.separator
                        + Ex_DayTime_t.getVideoFileName(utcMs) + getParams().getVideoSubName() : null;
                startStream(type, Ex_IOCTRLPlayRecord.parseConent(channel,
                        type == 3 ? PLAY_TYPE_DOWNLOAD : PLAY_TYPE_PLAYBACK, PLAY_CMD_START, utcMs), channel, utcMs);
            } else {
                startStream(type, new Ex_IOCTRLAVStream(answer ? Ex_IOCTRLAVStream.CALL_TYPE_ANSWER
                        : Ex_IOCTRLAVStream.CALL_TYPE_LIVEVIEW, quality, channel).getBytes(), channel, 0);
            }
        }
    }

    public void stopAV() {
        synchronized (this) {
            getRealPic = false;
            if (avType == 0) return;
            if (avType == 2 || avType == 3)
                sendIOCtrl(IOCTRL_PLAY_RECORD_REQ, Ex_IOCTRLPlayRecord.parseConent(avChannel,
                        avType == 3 ? PLAY_TYPE_DOWNLOAD : PLAY_TYPE_PLAYBACK, PLAY_CMD_STOP, avTime));
            else
                sendIOCtrl(IOCTRL_STOP_AV_REQ, avRequest);
            avType = 0;
            avGen++;
        }
    }

    /** (Re)starts the threads: the one reading channel 1, which sends the request, and the decoders of a stream watched. */
    private void startStream(int type, byte[] request, int channel, long utcMs) {
        if (avType != 0) stopAV();
        avType = type;
        avRequest = request;
        avChannel = channel;
        avTime = utcMs;
        videoFifo.clear();
        audioFifo.clear();
        downloadEnding = false;
        FileOutputStream out = null;
        if (type == 3) {
            try {
                out = new FileOutputStream(downloadFile);
            } catch (IOException e) {
                Log.w(TAG, getTAG() + " download file: " + e);
                // no file to write into: the camera is not asked, the listeners get a failure (0x15)
                avType = 0;
                byte[] failed = new byte[Ex_IOCTRLPlayRecordResp.LEN_HEAD];
                failed[0] = 0x15;
                for (IRecvIOCtrlListener l : ioCtrlListeners) l.onRecvIOCtrlData(IOCTRL_PLAY_RECORD_REQ + 1, this, failed);
                return;
            }
        }
        final FileOutputStream download = out;
        final boolean watched = type != 3 && !avForPic;
        final int gen = ++avGen;
        final int h = session;
        // one reader at a time on channel 1: once the stopped stream's reader has left it, the new one
        // drops what that stream left there, and only then asks for its own stream
        final Thread last = avThreads.length > 0 ? avThreads[0] : null;
        avThreads = new Thread[]{startThread(() -> {
            try {
                if (last != null) last.join();
            } catch (InterruptedException e) {
                return;
            }
            if (last != null) dropAV(h);
            synchronized (P2PDev.this) {
                if (gen == avGen) sendIOCtrl(type == 2 || type == 3 ? IOCTRL_PLAY_RECORD_REQ : IOCTRL_START_AV_REQ, request);
            }
            recvAV(h, gen, type == 3, download);
        }, "av"),
                watched ? startThread(() -> decodeVideo(gen), "video") : null,
                watched ? startThread(() -> playAudio(gen), "audio") : null};
    }

    /** Reads channel 1 dry, whole messages, until nothing comes for a read slice. */
    private static void dropAV(int h) {
        byte[] head = new byte[AVStreamIOHead.LEN_HEAD];
        AVStreamIOHead ioHead = new AVStreamIOHead();
        while (read(h, CH_AV, head, head.length, 0) == 0) {
            ioHead.setData(head);
            if (read(h, CH_AV, new byte[ioHead.getDataSize()], ioHead.getDataSize(), -1) < 0) return;
        }
    }

    /**
     * Reads [AVStreamIOHead][AVFrameHead][data]: a download's chunks into its file, else the frames
     * into the queues (P-frames only after their key frame); keeps the last key frame.
     */
    private void recvAV(int h, int gen, boolean downloading, FileOutputStream download) {
        byte[] head = new byte[AVStreamIOHead.LEN_HEAD];
        AVStreamIOHead ioHead = new AVStreamIOHead();
        AVFrameHead frameHead = new AVFrameHead();
        boolean waitKey = true;
        try {
            while (gen == avGen) {
                if (getRealPic && System.currentTimeMillis() > picDeadline) {
                    // no key frame in time
                    stopGetOnePicFromRealStream();
                    report(5214, 0, 0);
                }
                int ret = read(h, CH_AV, head, head.length, READ_SLICE_MS);
                // a finished download ends once the rest of its clip has been read
                if (ret == PPCS_APIs.ERROR_PPCS_TIME_OUT && !downloadEnding) continue;
                if (ret < 0) return;
                ioHead.setData(head);
                byte[] frame = new byte[ioHead.getDataSize()];
                if (read(h, CH_AV, frame, frame.length, -1) < 0) return;
                if (frame.length < AVFrameHead.LEN_HEAD) continue;
                boolean video = ioHead.getStreamIOType() == VelvaLiaSteamIOTypeEnum.SIO_TYPE_VIDEO.getType();
                if (downloading) {
                    if (video && download != null) download.write(frame, AVFrameHead.LEN_HEAD, frame.length - AVFrameHead.LEN_HEAD);
                    continue;
                }
                frameHead.setData(frame, 0);
                if (video) {
                    boolean key = frameHead.getFlag() == AVFrameHead.FLAG_KEY_FRAME;
                    if (key) onKeyFrame(Arrays.copyOfRange(frame, AVFrameHead.LEN_HEAD, frame.length));
                    if (!avForPic) writeLiveRecord(frame, frameHead.getTimeStamp(), key);
                    // after P-frames dropped (PTZ) the decoder resumes at the next key frame
                    waitKey = !key && (waitKey || bNeedDropPFrame);
                    if (waitKey || avForPic) continue;
                    videoFifo.addFrame(2, frame, frame.length);
                    videoFifo.trimFrames(MAX_QUEUED_FRAMES);
                } else if (ioHead.getStreamIOType() == VelvaLiaSteamIOTypeEnum.SIO_TYPE_AUDIO.getType() && !avForPic) {
                    audioFifo.addFrame(2, frame, frame.length);
                    audioFifo.trimFrames(MAX_QUEUED_FRAMES);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, getTAG() + " download write: " + e);
        } finally {
            if (download != null) {
                try {
                    download.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Decodes the queued video: into the surface when one is set (hardware decoder, restarted at a
     * key frame for each new surface), else into bitmaps for updateVFrame. Paced by the stream's
     * frame rate while few frames wait.
     */
    private void decodeVideo(int gen) {
        AVFrameHead frameHead = new AVFrameHead();
        HwH264Decoder hw = null;
        Surface hwSurface = null;
        boolean synced = false;
        byte[] rgb = null;
        int[] param = new int[4];
        while (gen == avGen) {
            byte[] frame = videoFifo.pollFrame();
            if (frame == null) {
                sleep(10);
                continue;
            }
            long start = System.currentTimeMillis();
            frameHead.setData(frame, 0);
            byte[] data = Arrays.copyOfRange(frame, AVFrameHead.LEN_HEAD, frame.length);
            Surface s = surface;
            if (s != hwSurface) {
                if (hw != null) hw.uninit();
                hw = s == null ? null : new HwH264Decoder();
                if (hw != null && !hw.init(s, surfaceWidth > 0 ? surfaceWidth : 640, surfaceHeight > 0 ? surfaceHeight : 480)) hw = null;
                hwSurface = s;
                synced = false;
            }
            synced |= frameHead.getFlag() == AVFrameHead.FLAG_KEY_FRAME;
            if (!synced) continue;
            if (hw != null) {
                hw.decodeFrame(data, frameHead.getTimeStamp() * 1000L);
            } else {
                if (rgb == null) rgb = new byte[MAX_RGB565_BYTES];
                Bitmap bmp = decodeBitmap(data, rgb, param);
                if (bmp != null)
                    for (IAVListener l : avListeners) l.updateVFrame(bmp, this);
            }
            if (videoFifo.getNum() <= videoFifo.getMinBufNum_80per())
                sleep(videoFifo.getSleepInMillis(System.currentTimeMillis() - start));
        }
        if (hw != null) hw.uninit();
    }

    /** A frame through the shared H.264 codec (as decodeSnapshot uses it) into an RGB565 bitmap; null when no picture came out. */
    private Bitmap decodeBitmap(byte[] data, byte[] rgb, int[] param) {
        SynchronizedH264Decoder decoder = SynchronizedH264Decoder.getInstance();
        int width, height;
        synchronized (SynchronizedH264Decoder.class) {
            param[0] = SynchronizedH264Decoder.TYPE_LIVE_VIEW;
            if (decoder.H264Decode(m_devID, SynchronizedH264Decoder.TYPE_LIVE_VIEW, rgb, data, data.length, param) <= 0
                    || decoder.getCustomByte() <= 0) return null;
            width = decoder.getWidth();
            height = decoder.getHeight();
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bmp.copyPixelsFromBuffer(ByteBuffer.wrap(rgb, 0, width * height * 2));
        return bmp;
    }

    /**
     * Plays the queued audio by codec: PCM (1279) as it came, ADPCM (1280) decoded here from the
     * first packet's step index on, AAC (1283) through AACDecoder at its ADTS rate; PCM with the
     * intercom gain.
     */
    private void playAudio(int gen) {
        AVFrameHead frameHead = new AVFrameHead();
        MyAudioTrack track = new MyAudioTrack();
        AACDecoder aac = null;
        boolean started = false;
        while (gen == avGen) {
            byte[] frame = audioFifo.pollFrame();
            if (frame == null) {
                sleep(10);
                continue;
            }
            frameHead.setData(frame, 0);
            int codec = frameHead.getCodecID();
            int len = frame.length - AVFrameHead.LEN_HEAD;
            boolean isAac = codec == AVFrameHead.CODEC_ID_AAC;
            if (!started) {
                int rateIndex = isAac && len > 2 ? (frame[AVFrameHead.LEN_HEAD + 2] >> 2) & 0x0F : AAC_RATES.length;
                int rate = rateIndex < AAC_RATES.length ? AAC_RATES[rateIndex] : AUDIO_SAMPLE_RATE;
                if (!track.initAudioDev(rate, 0, 1, AudioManager.STREAM_MUSIC)) break;
                track.startPlay();
                if (isAac) {
                    aac = new AACDecoder(rate);
                    aac.setAutioTrack(track.getInstance());
                }
                AdpcmCodec.resetDecoder(frameHead.getAdpcmPreSample(), frameHead.getAdpcmAudioIndex());
                started = true;
            }
            if (aac != null) {
                if (!audioMuted) aac.decode(frame, AVFrameHead.LEN_HEAD, len);
                continue;
            }
            byte[] pcm = Arrays.copyOfRange(frame, AVFrameHead.LEN_HEAD, frame.length);
            if (codec == AVFrameHead.CODEC_ID_ADPCM) {
                byte[] adpcm = pcm;
                pcm = new byte[len * 4];
                AdpcmCodec.decode(adpcm, len, pcm);
            } else if (codec != AVFrameHead.CODEC_ID_PCM) {
                continue;
            }
            if (!audioMuted) track.playAudioTrack(pcm, 0, pcm.length, intercomAmp != 1f, intercomAmp, 1.0);
        }
        track.deinitAudioDev();
        if (aac != null) aac.stop();
    }

    /**
     * Replies 8 during a download: done (0x14) reaches the listeners once the rest of the clip is in
     * the file; any other end (cancelled, failed, no file, busy) removes the partial file.
     */
    private void onPlayRecordReply(byte[] data) {
        int cmd = new Ex_IOCTRLPlayRecordResp(data, 0).getCmd();
        if (cmd < 0 || cmd == PLAY_CMD_START || cmd == PLAY_RESP_PERCENT || cmd == PLAY_RESP_BYTES) return;
        Thread recv;
        String file;
        synchronized (this) {
            if (avType != 3) return;
            avType = 0;
            recv = avThreads[0];
            file = downloadFile;
            if (cmd == PLAY_RESP_DONE) downloadEnding = true;
            else avGen++;
        }
        if (cmd != PLAY_RESP_DONE) {
            new File(file).delete();
            return;
        }
        try {
            recv.join(DOWNLOAD_DRAIN_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void onKeyFrame(byte[] iframe) {
        lastIFrame = iframe;
        if (getRealPic) {
            getRealPic = false;
            if (avForPic) stopAV();
            report(5215, 0, 0);
        }
    }

    /**
     * A live video frame's H.264 into the recording, from a key frame on: that frame's SPS and PPS
     * (csd-0, csd-1) and its size (decoded as a snapshot) make the video/avc track; each frame is a
     * sample with its time from the first and its key flag.
     */
    private void writeLiveRecord(byte[] frame, long time, boolean key) {
        synchronized (liveRecordLock) {
            if (liveRecord == null || !(key || liveRecordTrack >= 0)) return;
            try {
                if (liveRecordTrack < 0) {
                    byte[] sps = nalUnit(frame, NAL_SPS), pps = nalUnit(frame, NAL_PPS);
                    int width, height;
                    synchronized (SynchronizedH264Decoder.class) {
                        if (sps == null || pps == null || SynchronizedH264Decoder.decodeSnapshot(m_devID, SynchronizedH264Decoder.TYPE_SNAPSHOT,
                                Arrays.copyOfRange(frame, AVFrameHead.LEN_HEAD, frame.length)) == null) return;
                        width = SynchronizedH264Decoder.getInstance().getWidth();
                        height = SynchronizedH264Decoder.getInstance().getHeight();
                    }
                    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                    format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
                    liveRecordTrack = liveRecord.addTrack(format);
                    liveRecord.start();
                    liveRecordStart = time;
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.set(AVFrameHead.LEN_HEAD, frame.length - AVFrameHead.LEN_HEAD, (time - liveRecordStart) * 1000,
                        key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                liveRecord.writeSampleData(liveRecordTrack, ByteBuffer.wrap(frame), info);
            } catch (IllegalStateException | IllegalArgumentException e) {
                Log.w(TAG, getTAG() + " live record write: " + e);
            }
        }
    }

    /** The NAL unit of the type in an Annex B frame, behind a 4-byte start code (as csd-0/csd-1 take it); null when absent. */
    private static byte[] nalUnit(byte[] frame, int type) {
        for (int i = AVFrameHead.LEN_HEAD; i + 3 < frame.length; i++) {
            if (frame[i] != 0 || frame[i + 1] != 0 || frame[i + 2] != 1 || (frame[i + 3] & 0x1F) != type) continue;
            int end = i + 3;
            while (end + 2 < frame.length && !(frame[end] == 0 && frame[end + 1] == 0 && frame[end + 2] == 1)) end++;
            if (end + 2 >= frame.length) end = frame.length;
            else if (frame[end - 1] == 0) end--;   // the next start code's leading zero
            byte[] nal = new byte[4 + end - (i + 3)];
            nal[3] = 1;
            System.arraycopy(frame, i + 3, nal, 4, end - (i + 3));
            return nal;
        }
        return null;
    }

    /** Records the live stream's video into the file, an MP4, from the next key frame on. */
    public boolean startLiveRecord(File file) {
        synchronized (liveRecordLock) {
            stopLiveRecord();
            try {
                liveRecord = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                liveRecordFile = file;
                liveRecordTrack = -1;
                return true;
            } catch (IOException e) {
                Log.w(TAG, getTAG() + " live record file: " + e);
                return false;
            }
        }
    }

    /** Stops and releases the recording; a file that no key frame reached is removed. */
    public void stopLiveRecord() {
        synchronized (liveRecordLock) {
            if (liveRecord == null) return;
            try {
                if (liveRecordTrack >= 0) liveRecord.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, getTAG() + " live record stop: " + e);
            }
            liveRecord.release();
            if (liveRecordTrack < 0) liveRecordFile.delete();
            liveRecord = null;
        }
    }

    public boolean isLiveRecording() {
        synchronized (liveRecordLock) {
            return liveRecord != null;
        }
    }

    /** Streams until the next key frame: 5215 then, 5214 after SNAPSHOT_TIMEOUT_MS. */
    public void startGetOnePicFromRealStream() {
        synchronized (this) {
            if (!connected) return;
            picDeadline = System.currentTimeMillis() + SNAPSHOT_TIMEOUT_MS;
            getRealPic = true;
            if (avType == 0) {
                avForPic = true;
                startStream(1, new Ex_IOCTRLAVStream(Ex_IOCTRLAVStream.CALL_TYPE_SNAPSHOT,
                        Ex_IOCTRLAVStream.QualityBySetting, 0).getBytes(), 0, 0);
            }
        }
    }

    public void stopGetOnePicFromRealStream() {
        synchronized (this) {
            if (!getRealPic) return;
            getRealPic = false;
            if (avForPic) stopAV();
        }
    }

    public boolean isGetRealPic() {
        return getRealPic;
    }

    /** Stops a download in progress (request 0x13); remove: its partial file is deleted. */
    public void manual_stopDownload(boolean remove) {
        String file;
        synchronized (this) {
            file = avType == 3 ? downloadFile : null;
            stopAV();
        }
        if (remove && file != null) new File(file).delete();
    }

    /** The last key frame as a picture, kept as the snapshot (5216); null before one came. */
    public Bitmap decodeLastIFrame() {
        Bitmap bmp = SynchronizedH264Decoder.decodeSnapshot(m_devID, SynchronizedH264Decoder.TYPE_SNAPSHOT, lastIFrame);
        if (bmp != null) setSnapshot(bmp);
        return bmp;
    }

    public void setSurface(Surface surface) {
        setSurface(surface, surfaceWidth, surfaceHeight);
    }

    /** Target of the hardware decoder; null detaches it (frames then go to updateVFrame). */
    public void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public boolean isUseHWDecoder() {
        return surface != null;
    }

    //==================================================== live view controls ======================================================================

    /** Sound of the stream off (true) or on; the stream goes on. */
    public void setAudioMuted(boolean muted) {
        audioMuted = muted;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public int sendIOCtrl_setManualRecord(boolean on) {
        return setFunctionStatus(FUNCTION_MANUAL_REC, on);
    }

    public boolean isManualRecording() {
        synchronized (functionStatus) {
            return functionStatus[FUNCTION_MANUAL_REC] != 0;
        }
    }

    /** Intercom: the camera's speaker on (sendAudio then), or off. */
    public int sendIOCtrl_speaker(boolean on) {
        return sendIOCtrl(on ? IOCTRL_SPEAKER_START_REQ : IOCTRL_SPEAKER_STOP_REQ, NO_DATA);
    }

    /** 16-bit PCM (8 kHz mono) to the camera's speaker: [AVStreamIOHead audio][AVFrameHead PCM, ms][data] on channel 1. */
    public int sendAudio(byte[] pcm, int len, long timestampMs) {
        int h = connected ? session : -1;
        if (h < 0) return PPCS_APIs.ERROR_PPCS_INVALID_SESSION_HANDLE;
        int size = AVFrameHead.LEN_HEAD + len;
        byte[] buf = new byte[AVStreamIOHead.LEN_HEAD + size];
        buf[0] = (byte) size;
        buf[1] = (byte) (size >> 8);
        buf[2] = (byte) (size >> 16);
        buf[3] = (byte) VelvaLiaSteamIOTypeEnum.SIO_TYPE_AUDIO.getType();
        buf[4] = (byte) AVFrameHead.CODEC_ID_PCM;
        buf[5] = (byte) (AVFrameHead.CODEC_ID_PCM >> 8);
        buf[8] = 1;
        System.arraycopy(Packet.intToByteArray_Little((int) timestampMs), 0, buf, 12, 4);
        System.arraycopy(pcm, 0, buf, AVStreamIOHead.LEN_HEAD + AVFrameHead.LEN_HEAD, len);
        return PPCS_APIs.PPCS_Write(h, (byte) CH_AV, buf, buf.length);
    }

    //==================================================== pictures and files ======================================================================

    public Bitmap getSnapshot() {
        return snapshot;
    }

    /** A new snapshot goes to the listeners as 5216, which store it as the offline one. */
    public void setSnapshot(Bitmap bitmap) {
        snapshot = bitmap;
        if (bitmap != null) report(5216, 0, 0);
    }

    public Bitmap getOfflineSnapshot() {
        return offlineSnapshot;
    }

    public void setOfflineSnapshot(Bitmap bitmap) {
        offlineSnapshot = bitmap;
    }

    /** The snapshot with percent opacity. */
    public Bitmap getTransparentSnapshot(int percent) {
        return SynchronizedH264Decoder.getTransparentBitmap(snapshot, percent);
    }

    /** storage root/app name/DID: the downloaded recordings. */
    public String getEventFolderPath() {
        String appName = context == null ? "" : context.getString(R.string.app_name);
        return folder(getStorageRoot() + File.separator + appName + File.separator + m_devID);
    }

    public String getEventSnapshotFolderPath() {
        return folder(getEventFolderPath() + File.separator + "snapshot");
    }

    private static String folder(String path) {
        new File(path).mkdirs();
        return path;
    }

    public void deleteDownloadVideoAll() {
        deleteTree(new File(getEventFolderPath()));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    private Thread startThread(Runnable run, String name) {
        Thread t = new Thread(run, "P2PDev " + name + " " + m_devID);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(Math.max(0, ms));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
