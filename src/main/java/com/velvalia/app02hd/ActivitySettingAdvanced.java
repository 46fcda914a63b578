/*
 * Shows a camera's advanced settings as an expandable list whose rows depend on the device's
 * capability flags, asks the camera for its current values, and sends changed values back.
 * onCreate builds the rows, registers for camera replies and fires all GET requests at once.
 * Replies arrive on a device thread and are moved to the UI thread, where onReply parses them into
 * the fields and showSettings rewrites the row descriptions. A row click opens a sub-screen for
 * result, keyed by the row's ITEM_ constant, or a dialog; onActivityResult or the dialog's OK
 * button builds the payload and sends it. Wi-Fi, reboot, firmware and session loss end the screen
 * with a result code for ActivitySetting.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.lorsatec.view.WiFiListDialog;
import com.p2p.extend.Ex_IOCTRLCloudStorage;
import com.p2p.extend.Ex_IOCTRLCustomName;
import com.p2p.extend.Ex_IOCTRLDeviceInfoResp;
import com.p2p.extend.Ex_IOCTRLGetEmailResp;
import com.p2p.extend.Ex_IOCTRLIpdSensitivity;
import com.p2p.extend.Ex_IOCTRLLIGHTING;
import com.p2p.extend.Ex_IOCTRLObjectDetection;
import com.p2p.extend.Ex_IOCTRLRemoteCameraBatteryHistory;
import com.p2p.extend.Ex_IOCTRLRemoteCameraBatteryResp;
import com.p2p.extend.Ex_IOCTRLRemoteCameraList;
import com.p2p.extend.Ex_IOCTRLRemoteCameraParameters;
import com.p2p.extend.Ex_IOCTRLSetEmailReq;
import com.p2p.extend.Ex_IOCTRLSetWifiReq;
import com.p2p.extend.Ex_SWifiAp;
import com.p2p.extend.Ex_schedule;
import com.p2p.extend.Packet;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.AdvancedsettingCamNameBinding;
import com.torriza.sighthd.databinding.AdvancedsettingCameraInformationBinding;
import com.torriza.sighthd.databinding.AdvancedsettingCloudBinding;
import com.torriza.sighthd.databinding.AdvancedsettingDeviceInformationBinding;
import com.torriza.sighthd.databinding.SettingAdvancedBinding;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.helper.SettingAdvancedHelper;
import com.velvalia.sensor.FragmentActivitySensorSetup;
import com.zenrelin.CommonTools;
import com.zenrelin.JswOmgWebController;
import com.zenrelin.wizard.AdvGuideStorageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The advanced settings of a camera (not OV series), opened by ActivitySetting after the admin
 * login with request 9 and "P2PDev_index". Each row opens a sub-screen or a dialog; what comes back
 * is sent to the camera. Results for ActivitySetting: 1002 + "newPassword" (the device password was
 * changed), 10 + "countdown" (the camera rejoins its network), 14 + "countdown" (firmware update),
 * 1404 (the session closed).
 */
public class ActivitySettingAdvanced extends Activity implements IRecvIOCtrlListener, IAVListener {
    // Requests that no struct in com.p2p.extend names (the stand-in camera answers the same codes);
    // the reply of each is the request + 1.
    static final int IOCTRL_DEVINFO_REQ = 5;
    static final int IOCTRL_SET_DETECT_MODE_REQ = 0x300;       // mode @0, day level @4, night level @8 (i32)
    static final int IOCTRL_GET_DETECT_MODE_REQ = 0x302;
    static final int IOCTRL_SET_TIMEZONE_REQ = 0x304;          // zone index @0 (i32), daylight saving @4
    static final int IOCTRL_GET_TIMEZONE_REQ = 0x306;
    static final int IOCTRL_SET_EMAIL_REQ = 0x308;             // Ex_IOCTRLSetEmailReq
    static final int IOCTRL_GET_EMAIL_REQ = 0x30A;             // reply Ex_IOCTRLGetEmailResp
    static final int IOCTRL_LIST_WIFIAP_REQ = 0x30C;           // reply: count (i32), Ex_SWifiAp records
    static final int IOCTRL_SET_WIFI_REQ = 0x30E;              // Ex_IOCTRLSetWifiReq; reply: seconds to rejoin @4
    static final int IOCTRL_UPGRADE_FIRMWARE_REQ = 0x310;      // reply: [0] 0 started, seconds @4
    static final int IOCTRL_REBOOT_REQ = 0x312;                // reply: seconds @4
    static final int IOCTRL_SET_OBJECT_DETECTION_REQ = 0x314;  // Ex_IOCTRLObjectDetection
    static final int IOCTRL_GET_OBJECT_DETECTION_REQ = 0x316;
    static final int IOCTRL_SET_CLOUD_REQ = 0x31A;             // Ex_IOCTRLCloudStorage(reserve events, overwrite)
    static final int IOCTRL_GET_CLOUD_REQ = 0x31C;             // reply Ex_IOCTRLCloudStorage
    static final int IOCTRL_LIST_REMOTE_CAMERA_REQ = 0x31E;    // a hub's cameras: reply Ex_IOCTRLRemoteCameraList
    static final int IOCTRL_REMOTE_CAMERA_BATTERY_REQ = 0x320; // channel @0; reply Ex_IOCTRLRemoteCameraBatteryResp
    static final int IOCTRL_BATTERY_HISTORY_REQ = 0x322;       // Ex_IOCTRLRemoteCameraBatteryHistory.getLast100; reply its records
    static final int IOCTRL_SET_REMOTE_CAMERA_REQ = 0x324;     // Ex_IOCTRLRemoteCameraParameters; the reply (also one a camera after the hub's list) the same

    // Rows (GroupItemEntity.state) and the sub-screens' request codes.
    private static final int ITEM_DETECT_MODE = 1, ITEM_MOTION_MASK = 2, ITEM_PRIVACY_MASK = 3, ITEM_TIMESTAMP = 4,
            ITEM_TIMEZONE = 5, ITEM_LIGHT_MODE = 6, ITEM_LIGHT_SCHEDULE = 7, ITEM_EMAIL = 8, ITEM_WIFI = 9,
            ITEM_CAM_NAME = 10, ITEM_DEVICE_PASSWORD = 11, ITEM_ADMIN_PASSWORD = 12, ITEM_DEVICE_INFO = 13,
            ITEM_FIRMWARE = 14, ITEM_REBOOT = 15, ITEM_SENSORS = 16, ITEM_CLOUD = 17, ITEM_CAMERA_INFO = 18,
            ITEM_CAMERA_DETECT_MODE = 19;

    private SettingAdvancedBinding binding;
    /**
     * Created in onCreate after buildGroups; setDesc calls notifyDataSetChanged on it, so no
     * description may be set before onCreate has assigned it.
     */
    private ExpandableListAdapter adapter;
    /**
     * Filled once by buildGroups; the child click listener indexes it by group and child position,
     * so its order must stay the order the adapter shows.
     */
    private final List<GroupEntity> groups = new ArrayList<>();
    /**
     * Looked up from the index in the intent; when it is null the screen finishes at once, which
     * is why onDestroy checks it before unregistering.
     */
    private P2PDev dev;
    /**
     * Passed to every sub-screen as P2PDev_index so they address the same device; the sensor
     * screen is the exception and gets a separate index.
     */
    private int devIndex;
    /**
     * The one tracked wait dialog: showWait and the firmware branch of confirm dismiss the
     * previous one before replacing it, and dismissWait clears the field.
     */
    private AlertDialog waitDialog;

    // What the camera reported (or was last sent).
    private byte[] detectModes = new byte[0];
    /**
     * detectMode holds a mode code, not a list position; the two motion levels go out at offsets 4
     * and 8 of the detect-mode payload. ipdSensitivity is kept one higher than the value on the
     * wire: the reply adds 1 and the set path subtracts 1, so the default 1 stands for device
     * value 0.
     */
    private int detectMode, motionDay = 10, motionNight = 10, ipdSensitivity = 1;
    /**
     * Updated in place by its reply and by the detect-mode result; score reads raw bytes from its
     * data so each class keeps its score when only the switches change.
     */
    private final Ex_IOCTRLObjectDetection objectDetection = new Ex_IOCTRLObjectDetection();
    /**
     * Index into SettingAdvancedHelper.mTimeZoneAdapterItems, which showSettings reads directly;
     * 29 is used until the camera answers.
     */
    private int timeZoneIndex = 29;
    private boolean daylightSaving;
    /**
     * One struct shared by the lighting reply and both lighting results; every set sends the whole
     * struct, so a mode change also resends the schedule and the other way round.
     */
    private final Ex_IOCTRLLIGHTING lighting = new Ex_IOCTRLLIGHTING();
    /**
     * Only the receiver address is shown; after a set it is refilled from the request bytes so the
     * row changes without waiting for a reply.
     */
    private final Ex_IOCTRLGetEmailResp email = new Ex_IOCTRLGetEmailResp();
    /**
     * Null until a device-info reply of at least LEN_HEAD bytes arrives; the info dialog, its row
     * and the email screen's firmware number each check for null.
     */
    private Ex_IOCTRLDeviceInfoResp deviceInfo;
    private final Ex_IOCTRLCloudStorage cloud = new Ex_IOCTRLCloudStorage();
    /**
     * Starts empty and is replaced by a new instance on each hub list reply, so parameters and
     * battery levels stored before that reply are dropped with the old instance.
     */
    private Ex_IOCTRLRemoteCameraList remoteCameras = new Ex_IOCTRLRemoteCameraList(null);
    private final Ex_IOCTRLRemoteCameraBatteryHistory batteryHistory = new Ex_IOCTRLRemoteCameraBatteryHistory();
    /**
     * Empty until the custom-name reply; the name dialog also sets it as soon as OK is pressed.
     */
    private String customName = "";
    /**
     * The new password is kept between the change request and reply 22 or 50, because that handler
     * reads only the reply's first byte and needs the value for the result and the stored admin
     * password.
     */
    private String pendingPassword;

    /**
     * The order matters: the supported detect modes must be known before buildGroups decides rows,
     * the adapter must exist before any setDesc, and the listeners must be registered before
     * fetchSettings so no reply is missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingAdvancedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // -1 when the extra is missing; P2PDevHelper decides what that yields, and a null device
        // ends the screen before anything else is built.
        devIndex = getIntent().getIntExtra("P2PDev_index", -1);
        dev = P2PDevHelper.getP2PDev(devIndex);
        if (dev == null) {
            finish();
            return;
        }
        detectModes = dev.getParams().getDetectModesList();
        buildGroups();
        adapter = new ExpandableListAdapter(this, binding.expandableListView, groups, null);
        binding.expandableListView.setAdapter(adapter);
        // Forwards the clicked row's ITEM_ constant and its channel tag (used only by hub camera
        // rows); returning true marks the click as handled.
        binding.expandableListView.setOnChildClickListener((parent, v, group, child, id) -> {
            onItemClick(groups.get(group).getItem(child).state, groups.get(group).getItem(child).getChannel());
            return true;
        });
        // All groups start expanded so every row is visible without tapping a header.
        for (int i = 0; i < groups.size(); i++)
            binding.expandableListView.expandGroup(i);
        dev.regRecvIOCtrlListener(this);
        dev.regAVListener(this);
        fetchSettings();
    }

    @Override
    protected void onDestroy() {
        if (dev != null) {
            dev.unregRecvIOCtrlListener(this);
            dev.unregAVListener(this);
            // Ends the admin login that was opened before this screen, after the listeners are
            // gone so no late reply reaches a destroyed activity.
            dev.sendIOCtrl_logoutAdmin();
        }
        // Dismissed before super.onDestroy so a showing wait dialog is not left attached to a
        // finished window.
        dismissWait();
        super.onDestroy();
    }

    /**
     * Each row's state is an ITEM_ constant; onItemClick switches on it and uses it as the request
     * code, so the same number drives the click, the sub-screen and the result handling.
     */
    private void buildGroups() {
        GroupEntity detection = new GroupEntity(this, R.string.adv_group_detection);
        if (detectModes.length > 0)
            detection.addPlainItem(ITEM_DETECT_MODE, 0, R.string.adv_detect_mode);
        if (dev.getParams().isSupportMotionMask())
            detection.addPlainItem(ITEM_MOTION_MASK, 0, R.string.txtMotionMask);
        if (dev.getParams().isSupportPrivateMask())
            detection.addPlainItem(ITEM_PRIVACY_MASK, 0, R.string.txtPrivateMask);
        if (dev.getParams().isSupportTimeStamp())
            detection.addPlainItem(ITEM_TIMESTAMP, 0, R.string.adv_timestamp);
        // The detection group is added even when none of its rows is supported, so it can show as
        // an empty header.
        groups.add(detection);
        GroupEntity time = new GroupEntity(this, R.string.txtTimeZone);
        time.addPlainItem(ITEM_TIMEZONE, 0, R.string.txtTimeZone);
        if (dev.getParams().isSupportLightSchedule()) {
            time.addPlainItem(ITEM_LIGHT_MODE, 0, R.string.adv_light_mode);
            time.addPlainItem(ITEM_LIGHT_SCHEDULE, 0, R.string.adv_light_schedule);
        }
        groups.add(time);
        GroupEntity network = new GroupEntity(this, R.string.adv_group_network);
        if (dev.getParams().isSupportEmailNotify())
            network.addPlainItem(ITEM_EMAIL, 0, R.string.adv_email);
        network.addPlainItem(ITEM_WIFI, 0, R.string.dialog_ManagWiFiNetworks);
        if (DeviceParameterManager.getInstance(this).isCloudStorageSupported(dev.getModelName()))
            network.addPlainItem(ITEM_CLOUD, 0, R.string.adv_cloud);
        groups.add(network);
        // Each hub channel gets two rows tagged with its channel number, an info row and a
        // detect-mode row, titled with the channel name; names must have at least as many entries
        // as channels.
        if (dev.getParams().isCameraHub()) {   // one row per camera of the hub
            GroupEntity cameras = new GroupEntity(this, R.string.adv_camera_info);
            byte[] channels = dev.getParams().getCameraChannelList();
            String[] names = DeviceParameterManager.getInstance(this).getChannelNames(channels);
            for (int i = 0; i < channels.length; i++) {
                cameras.addPlainItem(ITEM_CAMERA_INFO, 0, 0).setTag(channels[i]).title = names[i];
                cameras.addPlainItem(ITEM_CAMERA_DETECT_MODE, 0, 0).setTag(channels[i]).title = names[i] + " - " + getString(R.string.adv_detect_mode);
            }
            groups.add(cameras);
        }
        GroupEntity device = new GroupEntity(this, R.string.adv_group_device);
        device.addPlainItem(ITEM_CAM_NAME, 0, R.string.adv_cam_name);
        device.addPlainItem(ITEM_DEVICE_PASSWORD, 0, R.string.dialog_ModifyDevPasswd);
        device.addPlainItem(ITEM_ADMIN_PASSWORD, 0, R.string.dialog_ModifyAdminPasswd);
        device.addPlainItem(ITEM_DEVICE_INFO, 0, R.string.adv_device_info);
        device.addPlainItem(ITEM_FIRMWARE, 0, R.string.adv_firmware_update);
        device.addPlainItem(ITEM_REBOOT, 0, R.string.adv_reboot);
        // The RF sensors of the models that pair them (FragmentActivitySensorSetup)
        if (dev.getParams().getRfSensorList().length > 0)
            device.addPlainItem(ITEM_SENSORS, 0, R.string.SS_Title_SensorSetup);
        groups.add(device);
    }

    /**
     * Every request goes out at once without waiting; replies may come back in any order, and each
     * one fills its own field and triggers showSettings.
     */
    private void fetchSettings() {
        dev.sendIOCtrl_outer(IOCTRL_DEVINFO_REQ, null);
        dev.sendIOCtrl_outer(Ex_IOCTRLCustomName.GET_DEVICE_CUSTOM_INFO_REQ, null);
        dev.sendIOCtrl_outer(IOCTRL_GET_DETECT_MODE_REQ, null);
        dev.sendIOCtrl_outer(Ex_IOCTRLIpdSensitivity.GET_PD_SENSITIVITY_REQ, null);
        dev.sendIOCtrl_outer(IOCTRL_GET_OBJECT_DETECTION_REQ, null);
        dev.sendIOCtrl_outer(IOCTRL_GET_TIMEZONE_REQ, null);
        dev.sendIOCtrl_outer(Ex_IOCTRLLIGHTING.IOCTRL_TYPE_GET_LIGHTING_SETTING_REQ, null);
        dev.sendIOCtrl_outer(IOCTRL_GET_EMAIL_REQ, null);
        // Unlike the other GET requests, the cloud query carries a payload built by
        // Ex_IOCTRLCloudStorage.
        dev.sendIOCtrl_outer(IOCTRL_GET_CLOUD_REQ, Ex_IOCTRLCloudStorage.getBytsForQueryCloudParameter());
        if (dev.getParams().isCameraHub()) {
            dev.sendIOCtrl_outer(IOCTRL_LIST_REMOTE_CAMERA_REQ, null);
            // Only hubs are asked for their camera list and battery history; the list reply then
            // triggers one battery request per camera.
            dev.sendIOCtrl_outer(IOCTRL_BATTERY_HISTORY_REQ, batteryHistory.getLast100(100));
        }
    }

    /** The row's description, shown under its title. */
    private void setDesc(int item, String desc) {
        // Updates every row with that state and ignores states that have no row, then refreshes
        // the list once; the per-channel hub rows are written by showSettings itself instead.
        for (GroupEntity g : groups)
            for (GroupEntity.GroupItemEntity i : g.getItems())
                if (i.state == item) i.desc = desc;
        adapter.notifyDataSetChanged();
    }

    /**
     * Unknown codes fall through to the off label; for example 11 gives the IPD label and 48 the
     * ROI label.
     */
    private String detectModeName(int mode) {
        switch (mode) {
            case 1: return getString(R.string.detect_mode_pir);
            case 3: return getString(R.string.detect_mode_software);
            case 11: return getString(R.string.detect_mode_ipd);
            case 48: return getString(R.string.detect_mode_roi);
            default: return getString(R.string.detect_mode_off);
        }
    }

    /**
     * Names keep the order of detectModes, so position i picked in a sub-screen maps back to
     * detectModes[i].
     */
    private String[] detectModeNames() {
        String[] names = new String[detectModes.length];
        for (int i = 0; i < names.length; i++) names[i] = detectModeName(detectModes[i]);
        return names;
    }

    /**
     * Returns -1 when the device does not support the mode; callers clamp it with Math.max(0, ...)
     * for the selected item but pass -1 unchanged as the per-mode index extras.
     */
    private int indexOfMode(int mode) {
        for (int i = 0; i < detectModes.length; i++)
            if (detectModes[i] == mode) return i;
        return -1;
    }

    /**
     * Pads each part to two digits: hour 7 and minute 5 give "07:05".
     */
    private static String twoDigits(int hour, int min) {
        return String.format("%02d:%02d", hour, min);
    }

    /**
     * Rebuilds every description from the stored fields; it runs after each handled reply and each
     * accepted result, so rows show the latest known state.
     */
    private void showSettings() {
        for (GroupEntity g : groups)
            for (GroupEntity.GroupItemEntity i : g.getItems())
                if (i.state == ITEM_CAMERA_INFO && remoteCameras.getDeviceInfo(i.getChannel()) != null)
                    i.desc = remoteCameras.getDeviceInfo(i.getChannel()).getDeviceName();
                else if (i.state == ITEM_CAMERA_DETECT_MODE && remoteCameras.getParameter(i.getChannel()) != null) {
                    Ex_IOCTRLRemoteCameraParameters camera = remoteCameras.getParameter(i.getChannel());
                    // Only PIR (code 1) appends its day level: mode 1 with level 5 shows the PIR
                    // label followed by " 5".
                    i.desc = detectModeName(camera.getPirMode()) + (camera.getPirMode() == 1 ? " " + camera.getPirSensitivityDay() : "");
                }
        setDesc(ITEM_CLOUD, DeviceParameterManager.getInstance(this).getCloudName(cloud.getCloudCategory()).toString());
        setDesc(ITEM_DETECT_MODE, detectModeName(detectMode));
        // Daylight saving only adds a " DST" suffix to the zone's label.
        setDesc(ITEM_TIMEZONE, SettingAdvancedHelper.mTimeZoneAdapterItems[timeZoneIndex] + (daylightSaving ? " DST" : ""));
        // Status is capped at 2 so values past the third label reuse it: status 4 shows entry 2.
        setDesc(ITEM_LIGHT_MODE, getResources().getStringArray(R.array.adv_light_modes)[Math.min(lighting.getStatus(), 2)]);
        // A schedule side that is disabled shows "--:--"; for example on 18:30 enabled and off
        // disabled give "18:30 - --:--".
        setDesc(ITEM_LIGHT_SCHEDULE, (lighting.scheduleOnEnabled() ? twoDigits(lighting.getScheduleOnHour(), lighting.getScheduleOnMin()) : "--:--")
                + " - " + (lighting.scheduleOffEnabled() ? twoDigits(lighting.getScheduleOffHour(), lighting.getScheduleOffMin()) : "--:--"));
        setDesc(ITEM_EMAIL, email.getRecverMail());
        setDesc(ITEM_CAM_NAME, customName);
        // The device-info row stays blank until the reply has been parsed.
        if (deviceInfo != null)
            setDesc(ITEM_DEVICE_INFO, deviceInfo.getModel() + " " + deviceInfo.getFWVersion());
    }

    /**
     * Each sub-screen is started with the row's ITEM_ constant as request code, which
     * onActivityResult then switches on.
     */
    private void onItemClick(int item, int channel) {
        Intent intent = new Intent();
        intent.putExtra("P2PDev_index", devIndex);
        switch (item) {
            case ITEM_DETECT_MODE:
                intent.setClass(this, ActivityDetectMode.class);
                intent.putExtra("FunctionItems", detectModeNames());
                intent.putExtra("title", getString(R.string.adv_detect_mode));
                // Falls back to the first entry when the current mode is not in the supported
                // list.
                intent.putExtra("SelectedItem", Math.max(0, indexOfMode(detectMode)));
                // The detect-mode screen gets the list position of each known mode, or -1 for a
                // mode this device lacks.
                intent.putExtra("SoftwareMotionIndex", indexOfMode(3));
                intent.putExtra("PirIndex", indexOfMode(1));
                intent.putExtra("IpdIndex", indexOfMode(11));
                intent.putExtra("RoiIndex", indexOfMode(48));
                intent.putExtra("para_sBarMotionDetectDay", motionDay);
                intent.putExtra("para_sBarMotionDetectNight", motionNight);
                intent.putExtra("para_ipd_sensitivity", ipdSensitivity);
                // The ROI area flag is taken from the person class only; the result applies one
                // flag to all three classes.
                intent.putExtra("show_roi_detection_area", objectDetection.getPerson().visible());
                intent.putExtra("personStatus", objectDetection.getPerson().enabled());
                intent.putExtra("petStatus", objectDetection.getPet().enabled());
                intent.putExtra("vehicleStatus", objectDetection.getVehicle().enabled());
                startActivityForResult(intent, item);
                break;
            case ITEM_MOTION_MASK:
            case ITEM_PRIVACY_MASK:
                // the mask screen fetches the mask and sends it itself
                intent.setClass(this, ActivityMotionMask.class);
                // The same screen serves both masks: type 0 is the motion mask and 1 the privacy
                // mask.
                intent.putExtra("mask_type", item == ITEM_MOTION_MASK ? 0 : 1);
                startActivityForResult(intent, item);
                break;
            case ITEM_TIMESTAMP:
                intent.setClass(this, ActivityTimeStamp.class);
                startActivityForResult(intent, item);
                break;
            case ITEM_TIMEZONE:
                intent.setClass(this, ActivityTimeZone.class);
                intent.putExtra("index_TimeZone", timeZoneIndex);
                intent.putExtra("daylight_saving", daylightSaving);
                startActivityForResult(intent, item);
                break;
            case ITEM_LIGHT_MODE:
                intent.setClass(this, ActivityFunctionItems.class);
                intent.putExtra("FunctionItems", getResources().getStringArray(R.array.adv_light_modes));
                intent.putExtra("SelectedItem", lighting.getStatus());
                intent.putExtra("title", getString(R.string.adv_light_mode));
                startActivityForResult(intent, item);
                break;
            case ITEM_LIGHT_SCHEDULE:
                intent.setClass(this, ActivityLightingSchedule.class);
                intent.putExtra("onenabled", lighting.scheduleOnEnabled());
                intent.putExtra("onHour", lighting.getScheduleOnHour());
                intent.putExtra("onMin", lighting.getScheduleOnMin());
                intent.putExtra("onWeek", lighting.getScheduleOnWeek());
                intent.putExtra("offenabled", lighting.scheduleOffEnabled());
                intent.putExtra("offHour", lighting.getScheduleOffHour());
                intent.putExtra("offMin", lighting.getScheduleOffMin());
                intent.putExtra("offWeek", lighting.getScheduleOffWeek());
                startActivityForResult(intent, item);
                break;
            case ITEM_EMAIL:
                intent.setClass(this, ActivityEmailSetting.class);
                // the firmware as one number, each part a decimal place: 10.3.1.3 is 10313
                int firmware = 0;
                // Stays 0 when the device info has not arrived yet, and that 0 is what the email
                // screen receives.
                if (deviceInfo != null)
                    for (String part : deviceInfo.getFWVersion().split("\\."))
                        firmware = firmware * 10 + Integer.parseInt(part);
                intent.putExtra("firmware_version", firmware);
                startActivityForResult(intent, item);
                break;
            case ITEM_DEVICE_PASSWORD:
            case ITEM_ADMIN_PASSWORD:
                intent.setClass(this, ActivityModifyPassword.class);
                intent.putExtra("deviceId", devIndex);
                // The request code keeps the two cases apart in onActivityResult; the sub-screen
                // receives 1001 for the admin password and 1002 for the device password.
                intent.putExtra("passwordType", item == ITEM_ADMIN_PASSWORD ? 1001 : 1002);
                startActivityForResult(intent, item);
                break;
            case ITEM_WIFI:
                // Wi-Fi has no sub-screen: the wait shows until the access-point list reply, which
                // dismisses it and opens the list dialog.
                showWait();
                dev.sendIOCtrl_outer(IOCTRL_LIST_WIFIAP_REQ, null);
                break;
            case ITEM_CAM_NAME:
                showCamNameDialog();
                break;
            case ITEM_DEVICE_INFO:
                showDeviceInfo();
                break;
            case ITEM_CLOUD:
                // Shared with another settings screen through the static method, which sends its
                // own set and query.
                showCloudDialog(this, dev, cloud);
                break;
            case ITEM_CAMERA_INFO:
                showCameraInfo(channel);
                break;
            case ITEM_CAMERA_DETECT_MODE:   // a hub's camera: its PIR mode and day level
                Ex_IOCTRLRemoteCameraParameters camera = remoteCameras.getParameter(channel);
                // Without parameters for this channel from the hub, the click does nothing.
                if (camera == null)
                    break;
                intent.setClass(this, ActivityRemoteCameraDetectMode.class);
                intent.putExtra("FunctionItems", detectModeNames());
                intent.putExtra("title", getString(R.string.adv_detect_mode));
                intent.putExtra("channel", channel);
                intent.putExtra("SelectedItem", Math.max(0, indexOfMode(camera.getPirMode())));
                intent.putExtra("pirIndex", indexOfMode(1));
                intent.putExtra("para_sBarMotionDetectDay", camera.getPirSensitivityDay());
                startActivityForResult(intent, item);
                break;
            case ITEM_FIRMWARE:
                confirm(R.string.adv_firmware_update, IOCTRL_UPGRADE_FIRMWARE_REQ);
                break;
            case ITEM_REBOOT:
                confirm(R.string.adv_reboot, IOCTRL_REBOOT_REQ);
                break;
            case ITEM_SENSORS:
                // The sensor screen gets the index from P2PDevHelper.getMsDevsIndex rather than
                // devIndex, and is started without expecting a result.
                startActivity(new Intent(this, FragmentActivitySensorSetup.class)
                        .putExtra("P2PDev_index", P2PDevHelper.getMsDevsIndex(dev)));
                break;
        }
    }

    /**
     * Nothing is sent on Cancel. On OK the firmware request gets its own wait dialog in place of
     * the generic one; both are shown before the request is sent so the reply always finds one to
     * dismiss.
     */
    private void confirm(int title, int request) {
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(title)
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    if (request == IOCTRL_UPGRADE_FIRMWARE_REQ) {   // the firmware's own wait
                        dismissWait();
                        waitDialog = new DlgWaitFirmware(this, 30, R.string.UploadFW);
                        waitDialog.show();
                    } else
                        showWait();
                    dev.sendIOCtrl_outer(request, null);
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    /**
     * OK sends the set and an immediate get, and showSettings shows the trimmed local value at
     * once; the get reply later overwrites it with what the camera stored.
     */
    private void showCamNameDialog() {
        AdvancedsettingCamNameBinding nameBinding = AdvancedsettingCamNameBinding.inflate(getLayoutInflater());
        nameBinding.edtCamName.setText(customName);
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(R.string.adv_cam_name)
                .setView(nameBinding.getRoot())
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    customName = nameBinding.edtCamName.getText().toString().trim();
                    dev.sendIOCtrl_outer(Ex_IOCTRLCustomName.SET_DEVICE_CUSTOM_INFO_REQ,
                            new Ex_IOCTRLCustomName().getByteCustomName(customName, dev.getCam_name()));
                    dev.sendIOCtrl_outer(Ex_IOCTRLCustomName.GET_DEVICE_CUSTOM_INFO_REQ, null);
                    showSettings();
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
    }

    private void showDeviceInfo() {
        // Nothing opens until the device-info reply has arrived.
        if (deviceInfo == null)
            return;
        AdvancedsettingDeviceInformationBinding info = AdvancedsettingDeviceInformationBinding.inflate(getLayoutInflater());
        info.txtDeviceModel.setText(deviceInfo.getModel());
        info.txtDeviceVersion.setText(deviceInfo.getFWVersion());
        info.txtDeviceCustom.setText(deviceInfo.getVendor());
        info.txtStorageTotalSize.setText(deviceInfo.getTotalInMB());
        info.txtStorageFreeSize.setText(deviceInfo.getFreeInMB());
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setView(info.getRoot()).show();
        // The layout has its own OK button, wired after show so the listener can reach the created
        // dialog.
        info.infoBtnOk.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The cloud drive the camera copies its events to (named only), how many it keeps and whether it overwrites;
     * ActivityScSettingAdvanced shows the same. Link and Sign out do what the web account's cloud management
     * (AdvGuideStorageActivity) does: Link for this camera.
     */
    static void showCloudDialog(Activity screen, P2PDev dev, Ex_IOCTRLCloudStorage cloud) {
        // Static so another settings screen can reuse it; it reads only the given cloud struct and
        // sends through the given device.
        AdvancedsettingCloudBinding c = AdvancedsettingCloudBinding.inflate(screen.getLayoutInflater());
        c.settingAdvancedCloudName.setText(DeviceParameterManager.getInstance(screen).getCloudName(cloud.getCloudCategory()));
        c.CheckCloudStorageOverwrite.setChecked(cloud.bOverwrite());
        // The spinner lists the reserve counts as strings, and OK parses the selected one back to
        // a number, so every entry must be a decimal integer.
        String[] reserve = cloud.getReserverEventList();
        c.settingAdvancedCloudSpinner.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_spinner_item, reserve));
        c.settingAdvancedCloudSpinner.setSelection(cloud.getReserverEventIndex());
        AlertDialog dialog = new AlertDialog.Builder(screen, AlertDialog.THEME_HOLO_LIGHT).setTitle(R.string.adv_cloud).setView(c.getRoot())
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    // The set is followed by a query, and the query reply refreshes the cloud
                    // field and the row through onReply.
                    int events = Integer.parseInt(reserve[c.settingAdvancedCloudSpinner.getSelectedItemPosition()]);
                    dev.sendIOCtrl_outer(IOCTRL_SET_CLOUD_REQ, new Ex_IOCTRLCloudStorage(events, c.CheckCloudStorageOverwrite.isChecked()).getByts());
                    dev.sendIOCtrl_outer(IOCTRL_GET_CLOUD_REQ, Ex_IOCTRLCloudStorage.getBytsForQueryCloudParameter());
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
        // Link hands the web controller this camera's name, id and viewing password before opening
        // cloud setup, then closes the dialog.
        c.settingAdvancedCloudLinkBtn.setOnClickListener(v -> {
            JswOmgWebController web = CommonTools.getWebController(screen);
            web.setName(dev.getCam_name());
            web.setDid(dev.getDev_id1());
            web.setPassword(dev.getView_pwd());
            AdvGuideStorageActivity.openCloudSetup(screen);
            dialog.dismiss();
        });
        // Sign out goes through the same storage screen helper and also closes the dialog.
        c.settingAdvancedCloudSignOut.setOnClickListener(v -> {
            AdvGuideStorageActivity.signOut(screen);
            dialog.dismiss();
        });
    }

    /** A hub's camera: its model, firmware, battery and battery history. */
    private void showCameraInfo(int channel) {
        Ex_IOCTRLRemoteCameraList.MultiDeviceInfo camera = remoteCameras.getDeviceInfo(channel);
        // Nothing opens until the hub list has reported this channel.
        if (camera == null)
            return;
        AdvancedsettingCameraInformationBinding info = AdvancedsettingCameraInformationBinding.inflate(getLayoutInflater());
        info.txtDeviceModel.setText(camera.getDeviceModel());
        info.txtChannelFwVersion.setText(camera.getFwVersion());
        info.txtChannelRemainingBattery.setText(String.valueOf(camera.getBatteryLevel()));
        List<Entry> capacities = new ArrayList<>();
        List<Ex_IOCTRLRemoteCameraBatteryHistory.BatteryHistory> history = batteryHistory.getBatteryHistoryList(channel);
        if (history != null)
            for (Ex_IOCTRLRemoteCameraBatteryHistory.BatteryHistory h : history)
                capacities.add(new Entry(capacities.size(), h.getCapacity()));
        info.chartBatteryHistory.setData(new LineData(new LineDataSet(capacities, getString(R.string.adv_camera_info))));
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(camera.getDeviceName())
                .setView(info.getRoot()).show();
        info.infoBtnOk.setOnClickListener(v -> dialog.dismiss());
    }

    private void showWait() {
        // Replaces any showing wait so two are never stacked.
        dismissWait();
        waitDialog = new DlgWaitSetAdv(this, 30, R.string.loading);
        waitDialog.show();
    }

    private void dismissWait() {
        // Safe to call when nothing is showing; the field is always cleared afterwards.
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        waitDialog = null;
    }

    /**
     * Cancelled or empty results change nothing. Handled cases fall through to showSettings;
     * password cases return early because their outcome arrives later as reply 22 or 50.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
            return;
        switch (requestCode) {
            case ITEM_DETECT_MODE:
                // ActivityDetectMode returns either the levels or the ROI switches (the last change wins)
                detectMode = detectModes[data.getIntExtra("IndexOfFunctionItems", Math.max(0, indexOfMode(detectMode)))];
                motionDay = data.getIntExtra("para_sBarMotionDetectDay", motionDay);
                motionNight = data.getIntExtra("para_sBarMotionDetectNight", motionNight);
                // 12-byte payload: mode code in byte 0 (bytes 1 to 3 stay zero), day level
                // little-endian at 4, night level at 8.
                byte[] mode = new byte[12];
                mode[0] = (byte) detectMode;
                System.arraycopy(Packet.intToByteArray_Little(motionDay), 0, mode, 4, 4);
                System.arraycopy(Packet.intToByteArray_Little(motionNight), 0, mode, 8, 4);
                dev.sendIOCtrl_outer(IOCTRL_SET_DETECT_MODE_REQ, mode);
                // Sent only when the screen returned it; the wire value is one lower than the
                // screen's, so screen value 3 goes out as 2.
                if (data.hasExtra("para_sBarIpdSensitivity")) {
                    ipdSensitivity = data.getIntExtra("para_sBarIpdSensitivity", ipdSensitivity);
                    Ex_IOCTRLIpdSensitivity ipd = new Ex_IOCTRLIpdSensitivity();
                    ipd.setSensitivity(ipdSensitivity - 1);
                    dev.sendIOCtrl_outer(Ex_IOCTRLIpdSensitivity.SET_PD_SENSITIVITY_REQ, ipd.getBytes());
                }
                // Each class keeps its current score byte and takes its new switch; the single
                // area flag is applied to all three.
                if (data.hasExtra("para_swPerson")) {
                    boolean show = data.getBooleanExtra("show_roi_detection_area", false);
                    objectDetection.setPerson(score(Ex_IOCTRLObjectDetection.OD_CLS_ID_PERSON), data.getBooleanExtra("para_swPerson", false), show);
                    objectDetection.setPet(score(Ex_IOCTRLObjectDetection.OD_CLS_ID_PET), data.getBooleanExtra("para_swPet", false), show);
                    objectDetection.setVehicle(score(Ex_IOCTRLObjectDetection.OD_CLS_ID_CAR), data.getBooleanExtra("para_swVehicle", false), show);
                    dev.sendIOCtrl_outer(IOCTRL_SET_OBJECT_DETECTION_REQ, objectDetection.getData());
                }
                break;
            case ITEM_CAMERA_DETECT_MODE:
                // The channel comes back from the sub-screen; with no parameters stored for it,
                // nothing is sent and the rows are not refreshed.
                Ex_IOCTRLRemoteCameraParameters camera = remoteCameras.getParameter(data.getIntExtra("channel", -1));
                if (camera == null)
                    return;
                // The hub camera's mode is mapped back through the same detectModes list used for
                // this device.
                camera.setPirMode(detectModes[data.getIntExtra("IndexOfFunctionItems", Math.max(0, indexOfMode(camera.getPirMode())))]);
                camera.setPirSensitivityDay(data.getIntExtra("para_sBarMotionDetectDay", camera.getPirSensitivityDay()));
                dev.sendIOCtrl_outer(IOCTRL_SET_REMOTE_CAMERA_REQ, camera.getData());
                break;
            case ITEM_TIMEZONE:
                timeZoneIndex = data.getIntExtra("index_TimeZone", timeZoneIndex);
                daylightSaving = data.getBooleanExtra("daylight_saving", false);
                // 8-byte payload: zone index little-endian at 0, daylight flag at 4; index 29 with
                // DST gives 29, 0, 0, 0, 1, 0, 0, 0.
                byte[] zone = new byte[8];
                System.arraycopy(Packet.intToByteArray_Little(timeZoneIndex), 0, zone, 0, 4);
                zone[4] = (byte) (daylightSaving ? 1 : 0);
                dev.sendIOCtrl_outer(IOCTRL_SET_TIMEZONE_REQ, zone);
                break;
            case ITEM_LIGHT_MODE:
                // The chosen list position is stored as the light status as it is.
                lighting.setStatus(data.getIntExtra("IndexOfFunctionItems", lighting.getStatus()));
                dev.sendIOCtrl_outer(Ex_IOCTRLLIGHTING.IOCTRL_TYPE_SET_LIGHTING_SETTING_REQ, lighting.getBytes());
                break;
            case ITEM_LIGHT_SCHEDULE:
                // ActivityLightingSchedule hands back the flags it was given: a time is on when it has days,
                // and a schedule that is on drives the light (auto, by the manual schedule)
                int onWeek = data.getIntExtra("onWeek", 0), offWeek = data.getIntExtra("offWeek", 0);
                lighting.setScheduleOn(new Ex_schedule(onWeek != 0, data.getIntExtra("onHour", 0), data.getIntExtra("onMin", 0), onWeek));
                lighting.setScheduleOff(new Ex_schedule(offWeek != 0, data.getIntExtra("offHour", 0), data.getIntExtra("offMin", 0), offWeek));
                // With no days on either side the status and auto mode are left as they were; only
                // the schedules change.
                if (onWeek != 0 || offWeek != 0) {
                    lighting.setStatus(Ex_IOCTRLLIGHTING.STATUS_AUTO);
                    lighting.setAutoMode(Ex_IOCTRLLIGHTING.AUTO_BY_MANUAL_SCHEDULE);
                }
                dev.sendIOCtrl_outer(Ex_IOCTRLLIGHTING.IOCTRL_TYPE_SET_LIGHTING_SETTING_REQ, lighting.getBytes());
                break;
            case ITEM_EMAIL:
                Ex_IOCTRLSetEmailReq req = new Ex_IOCTRLSetEmailReq();
                // Port 25 is used when the screen returns none.
                req.setSmtpSvr(data.getStringExtra("smtp_server"), data.getIntExtra("smtp_port", 25));
                req.setSSL(data.getBooleanExtra("smtp_ssl", false));
                req.setUserPwd(data.getStringExtra("smtp_user"), data.getStringExtra("smtp_passwd"));
                req.setReceiver(data.getStringExtra("smtp_receiver"));
                // The request bytes are loaded into the stored reply struct, which showSettings
                // then reads for the row, before the camera confirms anything.
                email.setData(req.getBytes(), 0);
                dev.sendIOCtrl_outer(IOCTRL_SET_EMAIL_REQ, req.getBytes());
                break;
            case ITEM_DEVICE_PASSWORD:
            case ITEM_ADMIN_PASSWORD:
                String oldPwd = data.getStringExtra("oldPwd");
                // Stored before the null check so the reply handler can use it; a missing value
                // ends here without sending.
                pendingPassword = data.getStringExtra("newPwd");
                if (oldPwd == null || pendingPassword == null)
                    return;
                // Both passwords are sent as bytes in the platform's default charset.
                if (requestCode == ITEM_ADMIN_PASSWORD)
                    dev.sendIOCtrl_changeAdminPassword(oldPwd.getBytes(), pendingPassword.getBytes());
                else
                    dev.sendIOCtrl_changePassword(oldPwd.getBytes(), pendingPassword.getBytes());
                return;
            default:
                return;
        }
        showSettings();
    }

    /** The camera's score of a detection class (kept when the switches change). */
    private int score(int classId) {
        return objectDetection.getData()[classId];
    }

    @Override
    public void onRecvIOCtrlData(int type, Object device, byte[] data) {
        runOnUiThread(() -> onReply(type, data));
    }

    private void onReply(int type, byte[] data) {
        // Replies after finish() or without data are dropped.
        if (isFinishing() || data == null)
            return;
        switch (type) {
            case IOCTRL_DEVINFO_REQ + 1:
                // A shorter reply leaves the previous device info in place.
                if (data.length >= Ex_IOCTRLDeviceInfoResp.LEN_HEAD) {
                    deviceInfo = new Ex_IOCTRLDeviceInfoResp();
                    deviceInfo.setData(data, 0);
                }
                break;
            case Ex_IOCTRLCustomName.GET_DEVICE_CUSTOM_INFO_RESP:
                Ex_IOCTRLCustomName name = new Ex_IOCTRLCustomName();
                // A non-zero result from setData leaves the old name.
                if (name.setData(data) == 0) customName = name.getCustomName();
                break;
            case IOCTRL_GET_DETECT_MODE_REQ + 1:
                // Replies shorter than the three fields are ignored and the old values kept.
                if (data.length >= 12) {
                    detectMode = data[0];
                    motionDay = Packet.byteArrayToInt_Little(data, 4);
                    motionNight = Packet.byteArrayToInt_Little(data, 8);
                }
                break;
            case Ex_IOCTRLIpdSensitivity.GET_PD_SENSITIVITY_RESP:
                // Stored one higher than the device value, to match the screen's scale.
                ipdSensitivity = new Ex_IOCTRLIpdSensitivity(data).getSensitivity() + 1;
                break;
            case IOCTRL_GET_OBJECT_DETECTION_REQ + 1:
                objectDetection.setData(data);
                break;
            case IOCTRL_GET_TIMEZONE_REQ + 1:
                if (data.length >= 8) {
                    timeZoneIndex = Packet.byteArrayToInt_Little(data, 0);
                    daylightSaving = data[4] == 1;
                }
                break;
            case Ex_IOCTRLLIGHTING.IOCTRL_TYPE_GET_LIGHTING_SETTING_RESP:
                lighting.setData(data);
                break;
            case IOCTRL_GET_EMAIL_REQ + 1:
                email.setData(data, 0);
                break;
            case IOCTRL_GET_CLOUD_REQ + 1:
                cloud.setData(data);
                break;
            case IOCTRL_LIST_REMOTE_CAMERA_REQ + 1:
                // Replaces the whole list, then asks each listed camera for its battery with a
                // 4-byte payload: the channel in byte 0 and three zeros.
                remoteCameras = new Ex_IOCTRLRemoteCameraList(data);
                for (Ex_IOCTRLRemoteCameraList.MultiDeviceInfo camera : remoteCameras.getDevices())
                    dev.sendIOCtrl_outer(IOCTRL_REMOTE_CAMERA_BATTERY_REQ, new byte[] {(byte) camera.getChannel(), 0, 0, 0});
                break;
            case IOCTRL_SET_REMOTE_CAMERA_REQ + 1:
                // The parameter reply is also what the hub sends per camera after its list, so
                // each one adds into the current list.
                remoteCameras.addParameter(new Ex_IOCTRLRemoteCameraParameters(data));
                break;
            case IOCTRL_REMOTE_CAMERA_BATTERY_REQ + 1:
                Ex_IOCTRLRemoteCameraBatteryResp battery = new Ex_IOCTRLRemoteCameraBatteryResp(data);
                remoteCameras.setBatteryLevel(battery.getChannel(), battery.getCapacity());
                break;
            case IOCTRL_BATTERY_HISTORY_REQ + 1:
                batteryHistory.setData(data);
                break;
            // Returns before showSettings: the reply only opens the access-point dialog.
            case IOCTRL_LIST_WIFIAP_REQ + 1:
                dismissWait();
                showWiFiList(new ArrayList<>(Ex_SWifiAp.getListFromData(data, true)));
                return;
            case IOCTRL_SET_WIFI_REQ + 1:
            // Both replies end the screen with result 10 and the camera's wait time.
            case IOCTRL_REBOOT_REQ + 1:
                finishWithCountdown(10, data);
                return;
            case IOCTRL_UPGRADE_FIRMWARE_REQ + 1:
                dismissWait();
                // Byte 0 equal to 0 means the upgrade started; any other value shows the
                // already-latest toast.
                if (data[0] == 0)
                    showFirmwareWait(this, data);
                else {
                    dismissWait();
                    Toast.makeText(this, R.string.adv_firmware_latest, Toast.LENGTH_SHORT).show();
                }
                return;
            // Reply 22 is for the device password and 50 for the admin password; byte 0 equal to 0
            // means success.
            case 22: // device password changed: ActivitySetting takes the new one
            case 50:
                boolean ok = data[0] == 0;
                Toast.makeText(this, ok ? R.string.toast_change_security_passwd_success : R.string.toast_wrong_security_passwd,
                        Toast.LENGTH_SHORT).show();
                // Only a changed device password goes back to ActivitySetting, as result 1002 with
                // the new password.
                if (ok && type == 22)
                    setResult(1002, new Intent().putExtra("newPassword", pendingPassword));
                String saved = P2PDevHelper.queryAdminPassword(this, dev);
                // The admin password is updated in storage only when one was stored before.
                if (ok && type == 50 && saved != null && saved.length() > 0)
                    P2PDevHelper.updateAdminPassword(this, pendingPassword, dev);
                return;
            default:
                return;
        }
        showSettings();
    }

    private void showWiFiList(ArrayList<Ex_SWifiAp> aps) {
        WiFiListDialog wifiDialog = new WiFiListDialog(this);
        wifiDialog.initDialog(aps, new WiFiListDialog.ModifyWiFiCallback() {
            @Override
            public void onWiFiSelected(android.view.View view, String password, Ex_SWifiAp ap) {
                showWait();
                // The SSID and password go out as bytes in the default charset, with the access
                // point's encryption type and a zero byte between them.
                dev.sendIOCtrl_outer(IOCTRL_SET_WIFI_REQ, Ex_IOCTRLSetWifiReq.toBytes(ap.getSsid().getBytes(), ap.enctype, (byte) 0, password.getBytes()));
            }

            @Override
            public void onCancelClick(android.view.View view) {
            }
        });
        wifiDialog.createDialog(getText(R.string.dialog_ManagWiFiNetworks));
    }

    /**
     * The camera upgrades its firmware: DlgWaitFirmware2 counts its seconds down, and its Finish hands
     * ActivitySetting the wait (14 + "countdown"). ActivityScSettingAdvanced shows the same.
     */
    static void showFirmwareWait(Activity screen, byte[] data) {
        // The wait is read from offset 4 when the reply has at least 8 bytes; a short reply or a
        // non-positive value falls back to 200.
        int seconds = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0;
        DlgWaitFirmware2 wait = new DlgWaitFirmware2(screen, seconds > 0 ? seconds : 200, R.string.UploadFW);
        // Not cancelable, so back cannot close it before the countdown ends.
        wait.setCancelable(false);
        // However the dialog closes, it sets result 14 with the wait and finishes the screen.
        wait.setOnDismissListener(d -> {
            screen.setResult(14, new Intent().putExtra("countdown", seconds > 0 ? seconds : 200));
            screen.finish();
        });
        wait.show();
    }

    /** The camera restarts (Wi-Fi, reboot) or updates (firmware): ActivitySetting waits the seconds it gave. */
    private void finishWithCountdown(int result, byte[] data) {
        // The countdown is read as in showFirmwareWait: an 8-byte reply with 45 at offset 4 gives
        // 45, a shorter reply gives 200.
        dismissWait();
        int seconds = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0;
        setResult(result, new Intent().putExtra("countdown", seconds > 0 ? seconds : 200));
        finish();
    }

    /**
     * Only these two codes close the screen; both set result 1404 and finish on the UI thread.
     */
    @Override
    public void updateAVInfo(int what, Object device, int arg1, int arg2) {
        // the session closed: ActivitySetting closes too
        if (what == 5006 || what == 5002)
            runOnUiThread(() -> {
                setResult(1404);
                finish();
            });
    }

    /**
     * Not used by this screen; present for IAVListener.
     */
    @Override
    public void updateAVInfo2(int what, Object device, int arg1, int arg2) {
    }

    /**
     * Not used by this screen; this screen shows no video frames.
     */
    @Override
    public void updateVFrame(Bitmap bitmap, Object device) {
    }
}
