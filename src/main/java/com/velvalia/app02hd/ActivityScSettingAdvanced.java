/*
 * Edits a camera's advanced settings by keeping its device-info reply as a byte array, writing
 * each change into that array at fixed offsets and sending the whole array back. onCreate
 * registers for replies, then asks for the device info and the cloud parameters. Replies arrive on
 * device threads and move to the main thread, where onReply stores a fresh copy of the info and
 * rebuilds every control from it. Any checkbox or spinner change edits the array and sends it at
 * once, and the settings reply takes the same path as the device info. Password changes go through
 * ActivityModifyPassword and return in onActivityResult.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.lorsatec.view.WiFiListDialog;
import com.p2p.extend.Ex_IOCTRLCloudStorage;
import com.p2p.extend.Ex_IOCTRLZenreLinDeviceInfoResp;
import com.p2p.extend.Ex_SWifiAp;
import com.p2p.extend.Ex_IOCTRLSetWifiReq;
import com.p2p.extend.Packet;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.ScSettingAdvancedContentsBinding;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.P2PDevSDK;
import com.velvalia.helper.P2PDevHelper;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * The advanced settings of an OV-series camera, same contract as ActivitySettingAdvanced (request
 * 9, "P2PDev_index"; results 1002 + "newPassword", 10/14 + "countdown", 1404). The camera reports
 * its settings in its device info (Ex_IOCTRLZenreLinDeviceInfoResp) and takes the same layout back.
 */
public class ActivityScSettingAdvanced extends Activity implements IRecvIOCtrlListener, IAVListener {
    /**
     * Each reply arrives with the request's type plus one, as the cases in onReply show.
     */
    static final int IOCTRL_DEVINFO_REQ = 5;
    static final int IOCTRL_ZENRELIN_SET_PARAMS_REQ = 0x318;  // the device info's 310 bytes, changed
    /**
     * Request codes that tell onActivityResult which password the returned screen changed.
     */
    private static final int REQ_DEVICE_PASSWORD = 1, REQ_ADMIN_PASSWORD = 2;
    // offsets in the device info
    private static final int AT_PIR = 3, AT_LED = 5, AT_SAVING = 152, AT_WIDTH = 154, AT_HEIGHT = 156, AT_FRAMERATE = 162,
            AT_BRIGHTNESS = 167, AT_REC_CYCLE = 169, AT_REC_MODE = 171, AT_NOTIFY = 182, AT_OVERWRITE = 183, AT_RING = 184;
    /**
     * The values these spinners offer; a device value not in a list shows the first entry.
     */
    private static final int[] FRAMERATES = {5, 10, 15, 20, 25};
    private static final int[] BRIGHTNESS = {64, 128, 192};
    private static final int[] SAVING_SECONDS = {30, 60, 90, 120};

    private ScSettingAdvancedContentsBinding binding;
    private P2PDev dev;
    /**
     * Null until the first device-info reply; every control writes into this array, and send
     * transmits it whole.
     */
    private byte[] info;   // the last device info
    private final Ex_IOCTRLCloudStorage cloud = new Ex_IOCTRLCloudStorage();
    /**
     * Kept so that a success reply can return the new password to the caller.
     */
    private String pendingPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScSettingAdvancedContentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dev = P2PDevHelper.getP2PDev(getIntent().getIntExtra("P2PDev_index", -1));
        if (dev == null) {
            finish();
            return;
        }
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnManageWiFiNetworks.setOnClickListener(v -> dev.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_LIST_WIFIAP_REQ, null));
        binding.btnModifyPasswd.setOnClickListener(v -> modifyPassword(REQ_DEVICE_PASSWORD, 1002));
        binding.btnAdminPasswd.setOnClickListener(v -> modifyPassword(REQ_ADMIN_PASSWORD, 1001));
        binding.btnTimeSetup.setOnClickListener(v -> {
            // Only a P2PDevSDK can change the date and time; for any other device the tap does
            // nothing.
            if (dev instanceof P2PDevSDK) ((P2PDevSDK) dev).changeDateTime();
        });
        binding.btnCloudSetting.setOnClickListener(v -> ActivitySettingAdvanced.showCloudDialog(this, dev, cloud));
        binding.btnFirmwareUpdate.setOnClickListener(v -> dev.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_UPGRADE_FIRMWARE_REQ, null));
        dev.regRecvIOCtrlListener(this);
        dev.regAVListener(this);
        // Listeners are registered before these requests go out, so no reply is missed.
        dev.sendIOCtrl_outer(IOCTRL_DEVINFO_REQ, null);
        dev.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_GET_CLOUD_REQ, Ex_IOCTRLCloudStorage.getBytsForQueryCloudParameter());
    }

    @Override
    protected void onDestroy() {
        if (dev != null) {
            dev.unregRecvIOCtrlListener(this);
            dev.unregAVListener(this);
            dev.sendIOCtrl_logoutAdmin();
        }
        super.onDestroy();
    }

    private void modifyPassword(int request, int type) {
        Intent intent = new Intent(this, ActivityModifyPassword.class);
        // Passes the device index rather than the device, plus the type that tells the password
        // screen which password to change.
        intent.putExtra("deviceId", getIntent().getIntExtra("P2PDev_index", -1));
        intent.putExtra("passwordType", type);
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no old password, sends nothing.
        if (resultCode != RESULT_OK || data == null || data.getStringExtra("oldPwd") == null)
            return;
        // Stored before sending, so the success reply can return it.
        pendingPassword = data.getStringExtra("newPwd");
        byte[] oldPwd = data.getStringExtra("oldPwd").getBytes();
        if (requestCode == REQ_ADMIN_PASSWORD)
            dev.sendIOCtrl_changeAdminPassword(oldPwd, pendingPassword.getBytes());
        else if (requestCode == REQ_DEVICE_PASSWORD)
            dev.sendIOCtrl_changePassword(oldPwd, pendingPassword.getBytes());
    }

    /** Shows the device info; the listeners are set after, so showing sends nothing. */
    private void showInfo() {
        Ex_IOCTRLZenreLinDeviceInfoResp resp = new Ex_IOCTRLZenreLinDeviceInfoResp();
        resp.setData(info, 0);
        binding.txtDeviceModel.setText(resp.getModel());
        binding.txtDeviceVersion.setText(String.valueOf(resp.getFWVersionInt()));
        // Sizes are divided by 1024 and shown as MB, so 2048000 shows as 2000 MB.
        binding.txtStorageTotalSize.setText(resp.getTotal() / 1024 + " MB");
        binding.txtStorageFreeSize.setText(resp.getFree() / 1024 + " MB");
        // The SSID is read from the 32 bytes at offsets 185 through 216 of the info.
        binding.txtWiFiSSID.setText(Packet.getString(java.util.Arrays.copyOfRange(info, 185, 217)));
        bindCheck(binding.chkLedEnable, AT_LED);
        bindCheck(binding.chkPIREnable, AT_PIR);
        bindCheck(binding.chkNotifyEnable, AT_NOTIFY);
        bindCheck(binding.chkSdcardOverwriteEnable, AT_OVERWRITE);
        // Index 0 writes 640x480 and any other index writes 1280x720, each as a little-endian
        // short.
        bindSpinner(binding.spinResolution, R.array.adv_sc_resolutions, resp.getResolution(), i -> {
            putShort(AT_WIDTH, i == 0 ? 640 : 1280);
            putShort(AT_HEIGHT, i == 0 ? 480 : 720);
        });
        bindSpinner(binding.spinFramerate, FRAMERATES, resp.getFramerate(), i -> info[AT_FRAMERATE] = (byte) FRAMERATES[i]);
        bindSpinner(binding.spinBrightness, BRIGHTNESS, resp.getBrightness(), i -> info[AT_BRIGHTNESS] = (byte) BRIGHTNESS[i]);
        bindSpinner(binding.spinPower, SAVING_SECONDS, resp.getSavingTime(), i -> putShort(AT_SAVING, SAVING_SECONDS[i]));
        // Any positive ring value shows as the second entry, and a choice writes its own index, 0
        // or 1.
        bindSpinner(binding.spinRing, R.array.adv_sc_on_off, resp.getRing() > 0 ? 1 : 0, i -> info[AT_RING] = (byte) i);
        // Entry i stands for cycle i+1 and is written that way, so the third entry writes 3.
        bindSpinner(binding.spinRecCycle, new int[]{1, 2, 3, 4, 5}, resp.getRecCycle(), i -> info[AT_REC_CYCLE] = (byte) (i + 1));
        bindSpinner(binding.spinRecordMode, R.array.adv_sc_record_modes, resp.getRecordMode(), i -> info[AT_REC_MODE] = (byte) i);
    }

    private void putShort(int at, int value) {
        // Writes the value little-endian into two bytes, so 1280 (0x0500) becomes 0x00 then 0x05.
        System.arraycopy(Packet.shortToByteArray_Little((short) value), 0, info, at, 2);
    }

    private void send() {
        // The whole array is sent, and the reply to this request rebuilds the controls through
        // onReply.
        dev.sendIOCtrl_outer(IOCTRL_ZENRELIN_SET_PARAMS_REQ, info);
    }

    private void bindCheck(CheckBox box, int at) {
        // The listener is removed before setChecked, so rebuilding from a reply does not send the
        // settings again.
        box.setOnCheckedChangeListener(null);
        box.setChecked(info[at] != 0);
        box.setOnCheckedChangeListener((b, checked) -> {
            info[at] = (byte) (checked ? 1 : 0);
            send();
        });
    }

    private void bindSpinner(Spinner spinner, int[] values, int value, IntConsumer onSelect) {
        String[] names = new String[values.length];
        int selected = 0;
        for (int i = 0; i < values.length; i++) {
            names[i] = String.valueOf(values[i]);
            // Matches the device value to its entry; with no match the selection stays at 0, so a
            // frame rate of 12 shows as 5.
            if (values[i] == value) selected = i;
        }
        bindSpinner(spinner, names, selected, onSelect);
    }

    private void bindSpinner(Spinner spinner, int arrayRes, int selected, IntConsumer onSelect) {
        bindSpinner(spinner, getResources().getStringArray(arrayRes), selected, onSelect);
    }

    private void bindSpinner(Spinner spinner, String[] names, int selected, IntConsumer onSelect) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(adapter);
        // The index is clamped so that a value past the list selects the last entry.
        spinner.setSelection(Math.min(selected, names.length - 1), false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selected) return;   // the shown value (the first call after setAdapter)
                onSelect.accept(position);
                send();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onRecvIOCtrlData(int type, Object device, byte[] data) {
        // Moves every reply to the main thread, where the views and info are used.
        runOnUiThread(() -> onReply(type, data));
    }

    private void onReply(int type, byte[] data) {
        // Replies arriving after finish, and null ones, are dropped.
        if (isFinishing() || data == null)
            return;
        switch (type) {
            case IOCTRL_DEVINFO_REQ + 1:
            case IOCTRL_ZENRELIN_SET_PARAMS_REQ + 1:
                if (data.length >= Ex_IOCTRLZenreLinDeviceInfoResp.LEN_HEAD) {
                    // The reply is copied so that edits to info never touch the caller's buffer.
                    info = data.clone();
                    showInfo();
                }
                break;
            case ActivitySettingAdvanced.IOCTRL_GET_CLOUD_REQ + 1:
                // Kept for the cloud dialog the cloud button opens.
                cloud.setData(data);
                break;
            case ActivitySettingAdvanced.IOCTRL_LIST_WIFIAP_REQ + 1:
                WiFiListDialog wifiDialog = new WiFiListDialog(this);
                // Picking a network sends its SSID, encryption type and the typed password as a
                // set-WiFi request.
                wifiDialog.initDialog(new ArrayList<>(Ex_SWifiAp.getListFromData(data, true)), new WiFiListDialog.ModifyWiFiCallback() {
                    @Override
                    public void onWiFiSelected(View view, String password, Ex_SWifiAp ap) {
                        dev.sendIOCtrl_outer(ActivitySettingAdvanced.IOCTRL_SET_WIFI_REQ,
                                Ex_IOCTRLSetWifiReq.toBytes(ap.getSsid().getBytes(), ap.enctype, (byte) 0, password.getBytes()));
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                });
                wifiDialog.createDialog(getText(R.string.dialog_ManagWiFiNetworks));
                break;
            case ActivitySettingAdvanced.IOCTRL_UPGRADE_FIRMWARE_REQ + 1:
                // A zero first byte opens the firmware wait dialog; any other value shows the
                // latest-firmware toast.
                if (data[0] == 0)
                    ActivitySettingAdvanced.showFirmwareWait(this, data);
                else
                    Toast.makeText(this, R.string.adv_firmware_latest, Toast.LENGTH_SHORT).show();
                break;
            case ActivitySettingAdvanced.IOCTRL_SET_WIFI_REQ + 1:
                // The countdown is read little-endian from bytes 4 to 7, so 3C 00 00 00 gives 60.
                // A shorter reply, or a value of 0 or less, falls back to 200 seconds.
                int seconds = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0;
                setResult(10, new Intent().putExtra("countdown", seconds > 0 ? seconds : 200));
                finish();
                break;
            case 22:
            case 50:
                // A zero first byte counts as success, and only a success of type 22 returns the
                // new password with result 1002.
                boolean ok = data[0] == 0;
                Toast.makeText(this, ok ? R.string.toast_change_security_passwd_success : R.string.toast_wrong_security_passwd,
                        Toast.LENGTH_SHORT).show();
                if (ok && type == 22)
                    setResult(1002, new Intent().putExtra("newPassword", pendingPassword));
                break;
        }
    }

    @Override
    public void updateAVInfo(int what, Object device, int arg1, int arg2) {
        // A lost session closes the screen with result 1404.
        if (what == 5006 || what == 5002)
            runOnUiThread(() -> {
                setResult(1404);
                finish();
            });
    }

    @Override
    public void updateAVInfo2(int what, Object device, int arg1, int arg2) {
    }

    @Override
    public void updateVFrame(Bitmap bitmap, Object device) {
    }
}
