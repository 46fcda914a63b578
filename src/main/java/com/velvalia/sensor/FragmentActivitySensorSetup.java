/*
 * Runs the sensor setup flow for one P2P camera by swapping fragments in one container: the sensor
 * list, device selection, pairing, add, edit and pan control pages. Fragments report user actions
 * through fragmentCallBack with an action code. The activity turns each action into IO control
 * requests (pairing, add, save, delete, PT moves) and usually fetches the sensor list again
 * afterwards. Camera replies and status codes arrive through onRecvIOCtrlData and updateAVInfo and
 * are posted to ioCtrlHandler, which handles them on the main thread. The camera, the fetched list
 * and the sensor being worked on sit in static fields that the fragments share.
 */
package com.velvalia.sensor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torriza.sighthd.R;
import com.p2p.extend.Ex_IOCTRLSensorSetup;
import com.p2p.extend.Packet;
import com.p2p.extend.SensorInfo;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.app02hd.MainApplication;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.wizard.FragmentCallBack;
import com.util.Styles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsw.android.os.CountDownTimer;

public class FragmentActivitySensorSetup extends FragmentActivity implements FragmentCallBack, IAVListener, IRecvIOCtrlListener {
    private static final String TAG = "SensorSetup";
    // first sensor slot index; sensor numbering shown to the user starts here
    private static final int DEV_SENSOR_INDEX_MAIN = 3;

    /**
     * Bundle key whose int value picks the case in fragmentCallBack; the ACTION_ constants below
     * are its values.
     */
    static public final String CALL_BACK_ACTION = "action";
    static public final int ACTION_SELECT_DEVICES = 1;
    static public final int ACTION_DEVICE_SELECTED = 2;
    static public final int ACTION_DEVICE_ADDED = 3;
    static public final int ACTION_DEVICE_MODIFY = 4;
    static public final int ACTION_PAN_CONTROL = 5;
    static public final int ACTION_DEVICE_DELETE = 6;
    static public final int ACTION_DEVICE_SAVE = 7;
    static public final int ACTION_DEVICE_REPAIR = 8;
    static public final int ACTION_PAN_UP = 9;
    static public final int ACTION_PAN_DOWN = 10;
    static public final int ACTION_PAN_LEFT = 11;
    static public final int ACTION_PAN_RIGHT = 12;
    static public final int ACTION_PAN_RESET = 13;
    static public final int ACTION_PAN_SAVE = 14;
    static public final int ACTION_PAN_CANCEL = 15;
    static public final int ACTION_DOOR_CHIME_MELODY = 16;

    /**
     * SENSOR_TYPE, SENSOR_NAME and LIST_INDEX are read from callback bundles; SENSOR_TYPE,
     * PAN_SUPPORT and DECODEC are put into fragment arguments.
     */
    static public final String SENSOR_TYPE = "sensorType";
    static public final String SENSOR_NAME = "sensorName";
    static public final String LIST_INDEX = "listIndex";
    static public final String LOCATE_SENSOR = "locateSensor";
    static public final String PAN_SUPPORT = "panSupport";
    static public final String DECODEC = "decodec";

    /**
     * Static, so fragments and later instances of this activity see the device chosen in onCreate.
     */
    static public P2PDev camera;
    /**
     * onCreate replaces this with an empty list, and each list reply replaces it again;
     * isSensorExist and getUnusedIndex scan it.
     */
    static protected List<SensorInfo> mSensorList;
    /**
     * The sensor being paired, added, edited or panned. A pairing reply replaces it with a new
     * object, while ACTION_DEVICE_MODIFY points it at an entry of mSensorList.
     */
    static protected SensorInfo mSensorInfo = new SensorInfo();


    private Context activityContext;
    private ProgressDialog progressDialog;
    /**
     * Fallback for a lost list reply: fetchSensorList starts it, and a reply or an alert cancels
     * it.
     */
    private CountDownTimer fetchTimer;

    /**
     * Decides what the back and cancel buttons do; each show method sets it.
     */
    private enum SensorSetupPage {
        SENSOR_LIST,
        SELECT_DEVICE,
        PAIRRING,
        PAIR_FAIL,
        SENSOR_ADD,
        PAN_CONTROL,
        SENSOR_MODIFY,
    }
    ImageView backButton, cancelButton;
    TextView titleView;
    private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

    private FragmentSensorList sensorListFragment;
    private FragmentSensorSelecter sensorSelecterFragment;
    private FragmentSensorPairing sensorPairingFragment;
    private FragmentSensorAdd sensorAddFragment;
    private FragmentSensorEditor sensorEditorFragment;
    private FragmentPanControl panControlFragment;


    /**
     * Parses the byte payload of a list reply into SensorInfo entries.
     */
    private Ex_IOCTRLSensorSetup ioCtrlSensorSetup = new Ex_IOCTRLSensorSetup();

    private SensorSetupPage currentPage = SensorSetupPage.SENSOR_LIST;


    View.OnClickListener backClickListener = (View v) -> {
        onBackClicked(v);
    };

    View.OnClickListener cancelClickListener = (View v) -> {
        onCancelClicked(v);
    };

    /**
     * Sends PT command 12 with the given value, which callers take from the sensor's stored
     * position. Returns -1 when there is no camera, otherwise the camera call's result.
     */
    private int sendPanAction(int action) {
        int ret = -1;

        if (camera != null)
            ret = camera.sendIOCtrl_PTAction(12, action);

        return ret;
    }

    /**
     * Needs a non-null camera. It sends the request first, then replaces any open progress dialog
     * and restarts the timer. If no reply arrives within 5 s, the list page is shown with whatever
     * mSensorList already holds.
     */
    private void fetchSensorList() {
        camera.sendIOCtrl_fetchSensorList();
        if (progressDialog != null)
            progressDialog.dismiss();
        cancelFetchTimer();
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // 5000 ms in total with 1000 ms ticks; the ticks are ignored.
        fetchTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onFinish() {
                // The reply handler dismisses the dialog before the timer ends. This check
                // therefore stops a second showSensorList when the reply came in time.
                if (progressDialog!=null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    showSensorList();
                }
            }

            @Override
            public void onTick(long arg0) {
            }
        }.start();
    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there. Its own camera field shadows the static one, so inside this handler camera means the
     * message's device handle.
     */
    @SuppressLint("HandlerLeak")
    private Handler ioCtrlHandler = new Handler(){
        P2PDev camera = null;
        byte[] data;
        String displayInfo = "";

        @Override
        public void handleMessage(Message msg) {
            camera = (P2PDev) msg.obj;
            Bundle b = msg.getData();
            // Messages from onRecvIOCtrlData carry a "data" byte array only when the payload was
            // non-null. Messages from updateAVInfo carry none, so data ends up null for them.
            if(b != null)
                data = b.getByteArray("data");
            else
                data =null;

            switch (msg.what) {
                case 6:
                    displayInfo = "ioCtrlHandler, IOCTRL_TYPE_DEVINFO_RESP";
                    break;
                // Cancels the fallback timer before parsing, so only this path shows the new list.
                // A reply with no payload dismisses the dialog but leaves the page as it is.
                case Ex_IOCTRLSensorSetup.GET_RF_DEVICE_LIST_RESP:
                    if (progressDialog != null)
                        progressDialog.dismiss();

                    cancelFetchTimer();
                    if (data != null) {
                        mSensorList = ioCtrlSensorSetup.getSensorList(data);
                        showSensorList();
                        Log.v(TAG, "GET_RF_DEVICE_LIST_RESP, data length:"+data.length+" list size:"+mSensorList.size());
                    }
                    break;
                case Ex_IOCTRLSensorSetup.SET_RF_PAIRING_RESP:
                    // Only a 16-byte reply is parsed. setData returning 0 means the reply holds a
                    // paired sensor, and 1 (per the log) means pairing has started. Other results
                    // are ignored.
                    if (data != null && data.length == 16) {
                        SensorInfo sensor = new SensorInfo();
                        byte ret = sensor.setData(data);

                        if (ret == 0) {
                            // A sensor whose ID bytes match an entry of the fetched list opens the
                            // edit page instead of being added again.
                            if (isSensorExist(sensor))
                                showSensorEdit();
                            else {
                                int index = getUnusedIndex();

                                // getUnusedIndex returns a slot of 3 or more, or -1 when all slots
                                // are taken, so index > 0 separates the two cases.
                                if (index > 0) {
                                    mSensorInfo = sensor;
                                    mSensorInfo.mIndex = index;
                                    showSensorAdd(mSensorInfo.mType);
                                    Log.d(TAG, "SET_RF_PAIRING_RESP, index:"+index+
                                            " type:"+mSensorInfo.mType+" ID:"+Packet.byteArrayToInt_Little(mSensorInfo.mSensorId));
                                }
                                else {
                                    CharSequence sensorFullTips = getText(R.string.sensorCountReachedTheLimit);
                                    Toast.makeText(activityContext,sensorFullTips, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (ret == 1) {
                            Log.i(TAG, "SET_RF_PAIRING_RESP, Pairring started.");
                        }
                    }
                    break;
                case Ex_IOCTRLSensorSetup.SET_RF_ADD_DEVICE_RESP:
                    // A 32-byte add reply is parsed only to be logged; the page does not change
                    // here.
                    if (data != null && data.length == 32) {
                        SensorInfo sensor = new SensorInfo();
                        byte ret = sensor.setData(data);
                        Log.d(TAG, "SET_RF_ADD_DEVICE_RESP, ret:"+ret+" type:"+sensor.mType+" id: node:"+sensor.mNodeId+Packet.byteArrayToInt_Little(sensor.mSensorId)+" misc:"+sensor.mMisc);
                    }
                    break;
                // Connection status codes, labelled by the strings set for them. 5112 and 5115 are
                // dropped without a log, unlike unknown codes.
                case 5001:
                    displayInfo = "ioCtrlHandler, CONN_INFO_CONNECTING";
                    break;
                case 5099:
                    displayInfo = "ioCtrlHandler, CONN_INFO_CONNECTED";
                    break;
                case 5112:
                case 5115:
                    break;
                case 5006:
                    displayInfo = "ioCtrlHandler, CONN_INFO_SESSION_CLOSED";
                    Log.w(TAG, displayInfo);
                    showAlertDialog(getText(R.string.tips), getText(R.string.info_session_closed).toString());
                    break;
                case 5005:
                    // On this code the handle's connection is stopped before the alert is shown.
                    if (camera != null)
                        camera.stopConn(true);
                    showAlertDialog(getText(R.string.tips), "CONNECT_FAIL");
                    break;
                case 5003:
                    showAlertDialog(getText(R.string.tips), "CONNECT_WRONG_DID");
                    break;
                case 5004:
                    Log.d(TAG, "ioCtrlHandler, CONN_INFO_CONNECT_WRONG_PWD");
                    showAlertDialog(getText(R.string.tips), getText(R.string.info_connect_wrong_pwd).toString());
                    break;
                default:
                    Log.w(TAG, "get not handle command:" + msg.what);
            }
        }
    };

    /**
     * Writes position 0 into the current sensor and sends it again as armed; ACTION_PAN_RESET uses
     * this.
     */
    private int addDevicesAtDefaultPosition() {
        mSensorInfo.mPosition = (byte)0;

        return sendAddDevices(true);
    }

    /**
     * One request serves add, save and delete: armed=true is sent for add and save, armed=false
     * for delete. Returns -1 without a camera; callers show a success toast only when the result
     * is > 0.
     */
    private int sendAddDevices(boolean armed) {
        int ret = -1;

        if (camera != null) {
            byte[] bytes = mSensorInfo.getAddDevicesSetByte(armed);

            ret = camera.sendIOCtrl_outer(Ex_IOCTRLSensorSetup.SET_RF_ADD_DEVICE_REQ, bytes);
        }

        Log.d(TAG, "setRfAddDevices, index:"+mSensorInfo.mIndex+
                " pos:"+mSensorInfo.mPosition+
                " type:"+mSensorInfo.mType+
                " ID:"+ Packet.byteArrayToInt_Little(mSensorInfo.mSensorId)+
                " name:"+mSensorInfo.mSensorName);
        return ret;
    }

    /**
     * Asks the camera to start RF pairing for the given sensor type; the result arrives later as
     * SET_RF_PAIRING_RESP. Returns -1 without a camera.
     */
    private int sendPairingRequest(byte type) {
        int ret = -1;

        if (camera!= null) {
            byte[] bytes = Ex_IOCTRLSensorSetup.getBytsForSensorPairring(type);
            ret = camera.sendIOCtrl_outer(Ex_IOCTRLSensorSetup.SET_RF_PAIRING_REQ, bytes);
            Log.d(TAG, "setRfPairring type:"+type);
        }
        return ret;
    }

    /**
     * Starts the stream the pan page shows; does nothing when no camera is set.
     */
    private void startCameraAV() {
        if (camera==null) {
            return;
        }

        camera.startAV(1, 3, (byte)0, 0L, false);

    }

    /**
     * Nulls the field, so a repeated call or a later fetch finds no old timer to cancel.
     */
    private void cancelFetchTimer() {
        if (fetchTimer!=null) {
            fetchTimer.cancel();
            fetchTimer = null;
        }
    }

    /**
     * Detaches the render surface before stopping the stream.
     */
    private void stopCameraAV() {
        if (camera==null) {
            return;
        }

        camera.setSurface(null);

        camera.stopAV();
    }

    /**
     * Page state, title and buttons change even when the fragment swap throws. Fragments added by
     * a transaction are never in-layout, so each call builds a new fragment. Video starts only
     * after the commit succeeds.
     */
    private void showPanControl() {
        currentPage = SensorSetupPage.PAN_CONTROL;
        titleView.setText(getString(R.string.SS_Title_PanControl));
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        if (panControlFragment==null || !panControlFragment.isInLayout()) {
            try {
                panControlFragment = new FragmentPanControl();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.sensor_setup_container, panControlFragment);
                // The pan page decodes as the app's hardware decoding setting says.
                boolean decodec = MainApplication.getInstance().hardwareDecoderAccelerateEnabled();
                Bundle args = new Bundle();
                args.putBoolean(DECODEC, decodec);
                panControlFragment.setArguments(args);
                fragmentTransaction.commitAllowingStateLoss();
                startCameraAV();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the type picker, whose choice comes back as ACTION_DEVICE_SELECTED.
     */
    private void showSelectDevice() {
        currentPage = SensorSetupPage.SELECT_DEVICE;
        titleView.setText(getString(R.string.SS_Title_SelectDevice));
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);

        if (sensorSelecterFragment==null || !sensorSelecterFragment.isInLayout()) {
            try {
                sensorSelecterFragment = new FragmentSensorSelecter();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.sensor_setup_container, sensorSelecterFragment);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Back is hidden and cancel is shown, so the user leaves this page only through cancel, which
     * returns to the list. The paired type goes to the fragment as SENSOR_TYPE.
     */
    private void showSensorAdd(byte type) {
        currentPage = SensorSetupPage.SENSOR_ADD;
        titleView.setText(getString(R.string.SS_Title_SensorSetup));
        backButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        if (sensorAddFragment==null || !sensorAddFragment.isInLayout()) {
            try {
                sensorAddFragment = new FragmentSensorAdd();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.sensor_setup_container, sensorAddFragment);
                Bundle args = new Bundle();
                args.putByte(SENSOR_TYPE, type);
                sensorAddFragment.setArguments(args);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * PAN_SUPPORT is true only when the sensor supports PT locate and the camera reports advanced
     * PTZ. Reading the camera params needs a non-null camera.
     */
    private void showSensorEdit() {
        currentPage = SensorSetupPage.SENSOR_MODIFY;
        titleView.setText(getString(R.string.SS_Title_SensorEdit));
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);

        if (sensorEditorFragment==null || !sensorEditorFragment.isInLayout()) {
            try {
                sensorEditorFragment = new FragmentSensorEditor();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.sensor_setup_container, sensorEditorFragment);
                boolean pantSupport = mSensorInfo.isPTLocateSupported() && camera.getParams().isSupportPTZ_Advanced();
                Bundle args = new Bundle();
                args.putBoolean(PAN_SUPPORT, pantSupport);
                sensorEditorFragment.setArguments(args);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Shown at start, after each fetch, and when back or cancel is pressed.
     */
    private void showSensorList() {
        currentPage = SensorSetupPage.SENSOR_LIST;
        titleView.setText(getString(R.string.SS_Title_SensorSetup));
        backButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);

        if (sensorListFragment==null || !sensorListFragment.isInLayout()) {
            try {
                sensorListFragment = new FragmentSensorList();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.sensor_setup_container, sensorListFragment);
                fragmentTransaction.commitAllowingStateLoss();


            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the pairing request for the type set by ACTION_DEVICE_SELECTED before it swaps in the
     * pairing page. The reply decides whether the add or edit page comes next.
     */
    private void showPairing() {
        currentPage = SensorSetupPage.PAIRRING;
        titleView.setText(getString(R.string.SS_Title_Pairing));
        backButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        sendPairingRequest(mSensorInfo.mType);

        if (sensorPairingFragment==null || !sensorPairingFragment.isInLayout()) {
            try {
                sensorPairingFragment = new FragmentSensorPairing();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.sensor_setup_container, sensorPairingFragment);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Image for the type of the current shared sensor.
     */
    public static Drawable getImage(Context context) {
        return getImage(context, mSensorInfo.mType);
    }

    /**
     * Name for the type of the current shared sensor, numbered from its slot.
     */
    public static String getSensorName() {
        return getSensorName(mSensorInfo.mType);
    }

    /**
     * Compares sensor IDs by content and stops at the first match; an empty list gives false.
     */
    private boolean isSensorExist(SensorInfo sensor) {
        boolean exist = false;

        for(SensorInfo fetchSensor:mSensorList) {
            exist = Arrays.equals(sensor.mSensorId, fetchSensor.mSensorId);
            Log.v(TAG,"checkSensorExist, "+fetchSensor.mIndex+":"+fetchSensor.mPosition+" "+fetchSensor.mSensorName+" exist?"+exist);

            if (exist)
                break;
        }

        return exist;
    }

    /**
     * Tries slots 3 up to 3+max-1 in order and returns the first one not held by an enabled
     * sensor, so slots of disabled sensors are reused. Example: max 4 with enabled sensors at 3
     * and 4 gives 5; if all of 3 to 6 are enabled, the result is -1.
     */
    private int getUnusedIndex() {
        int max = getResources().getInteger(R.integer.rf_sensor_pairing_max);

        for (int i = DEV_SENSOR_INDEX_MAIN; i < DEV_SENSOR_INDEX_MAIN+max; i++) {
            boolean unused = true;
            for (SensorInfo sensor:mSensorList) {
                if ((sensor.getindex() == i) && sensor.isEnable()) {
                    unused = false;
                    break;
                }
            }

            if (unused) {
                Log.d(TAG, "getUnusedIndex, index:"+i);
                return i;
            }
        }

        Log.w(TAG, "getUnusedIndex, Index FULL");

        return -1;
    }

    private void finishActivity() {

        finish();
    }

    /**
     * On the list page the activity closes after a 250 ms delay. Leaving the pan page also stops
     * the stream, after the list page is shown. Every other page goes back to the list.
     */
    private void onBackClicked(View v) {
        switch (currentPage) {
            case SENSOR_LIST:
                (new Handler()).postDelayed(() -> finishActivity(), 250);
                break;

            case PAN_CONTROL:
                showSensorList();
                stopCameraAV();
                break;

            default:
                showSensorList();
        }

    }

    /**
     * Every page, including the add page where only cancel is visible, returns to the list.
     */
    private void onCancelClicked(View v) {
        switch (currentPage) {
            case SENSOR_LIST:
            case SENSOR_MODIFY:
            case PAIRRING:
            case SELECT_DEVICE:
            default:
                showSensorList();
        }
    }

    @Override
    public void fragmentCallBack(Bundle b) {
        int action = b.getInt(CALL_BACK_ACTION);

        switch (action) {
            case ACTION_SELECT_DEVICES:
                showSelectDevice();
                break;
            case ACTION_PAN_CANCEL:
                stopCameraAV();
                fetchSensorList();
                break;
            case ACTION_DEVICE_SELECTED:
                // The chosen type is stored before showPairing, which sends it in the pairing
                // request.
                mSensorInfo.mType = b.getByte(SENSOR_TYPE);
        		showPairing();
                break;

            // Sends the named, armed sensor. With PT locate and advanced PTZ it goes straight to
            // the pan page. Otherwise it fetches the list now and again after a second send made
            // in the background.
            case ACTION_DEVICE_ADDED:
                mSensorInfo.mSensorName = b.getString(SENSOR_NAME);
                mSensorInfo.mType = b.getByte(SENSOR_TYPE);
                sendAddDevices(true);

                if (mSensorInfo.isPTLocateSupported() && camera.getParams().isSupportPTZ_Advanced())
                    showPanControl();
                else
                    fetchSensorList();

                Log.d(TAG, "ACTION_DEVICE_ADDED, "+"index:"+ mSensorInfo.mIndex+" pos:"+ mSensorInfo.mPosition+" name:"+ mSensorInfo.mSensorName);

                if (mSensorInfo.isPTLocateSupported() && camera.getParams().isSupportPTZ_Advanced()) {
                    break;
                }

                // Off the UI thread, it sets chime melody index 1 and waits 500 ms before
                // resending. The following fetch has to run on the UI thread because it creates a
                // dialog and a timer.
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mSensorInfo.setDoorChimeMelodyIndex((byte)1);
                            Thread.sleep(500);
                            sendAddDevices(true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fetchSensorList();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                th.start();

                break;

            case ACTION_PAN_CONTROL:
                // Moves the camera to the sensor's stored position before the pan page opens.
                sendPanAction(mSensorInfo.mPosition);
                showPanControl();
                break;

            case ACTION_PAN_UP:
            case ACTION_PAN_DOWN:
            case ACTION_PAN_LEFT:
            case ACTION_PAN_RIGHT:
                // One step in the live view's PT directions (2 up, 1 down, 4 left, 3 right);
                // sendPanAction sends the locate command 12 with a stored position.
                if (camera != null)
                    camera.sendIOCtrl_PTAction(new int[] {2, 1, 4, 3}[action - ACTION_PAN_UP], 1);
                break;

            case ACTION_DEVICE_REPAIR:
                // Resends pairing for the same type without leaving the page.
                sendPairingRequest(mSensorInfo.mType);
                break;

            case ACTION_DEVICE_MODIFY:
                // LIST_INDEX is a position in mSensorList. The shared sensor becomes that same
                // object, so later saves change the list entry too.
                int index = b.getInt(LIST_INDEX);
                mSensorInfo = mSensorList.get(index);
                showSensorEdit();

                Log.v(TAG, "ACTION_DEVICE_MODIFY, list "+index+" index:"+ mSensorInfo.mIndex+" pos:"+ mSensorInfo.mPosition+" name:"+ mSensorInfo.mSensorName);
                break;
            case ACTION_DEVICE_DELETE:
                // Sends the current sensor unarmed, then fetches the list again.
                sendAddDevices(false);
                fetchSensorList();
                break;
            case ACTION_PAN_RESET:
                // Stores position 0 and re-adds the sensor; the toast appears only when the send
                // returns > 0. The list is fetched either way.
                if (addDevicesAtDefaultPosition() > 0) {
                    CharSequence textResetSuccess = getText(R.string.panControlResetSuccess);
                    Toast.makeText(activityContext, textResetSuccess, Toast.LENGTH_SHORT).show();
                }
                fetchSensorList();
                break;
            case ACTION_DEVICE_SAVE:
                sendAddDevices(true);
                fetchSensorList();
                break;
            case ACTION_PAN_SAVE:
                // Stores the sensor's slot as its position, which ACTION_PAN_CONTROL later sends
                // with command 12; slot 5 stores position 5.
                mSensorInfo.mPosition = (byte)mSensorInfo.mIndex;

                if (sendAddDevices(true) > 0) {
                    CharSequence textResetSuccess = getText(R.string.tips_save8);
                    Toast.makeText(activityContext, textResetSuccess, Toast.LENGTH_SHORT).show();
                }

                stopCameraAV();
                fetchSensorList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_sensor_main);

        activityContext = this;

        FrameLayout sensorSetupContainer = findViewById(R.id.sensor_setup_container);
        backButton = findViewById(R.id.sensor_setup_back);
        cancelButton = findViewById(R.id.sensor_setup_cancel);
        titleView = findViewById(R.id.sensor_setup_page_title);
        cancelButton.setVisibility(View.INVISIBLE);

        backButton.setOnClickListener(backClickListener);
        cancelButton.setOnClickListener(cancelClickListener);

        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        // Without the index extra, no list is fetched and the static camera keeps whatever value
        // it already had. The list starts empty, so a lost reply shows no sensors; the reply
        // listener is registered before the request (onResume comes after a quick reply).
        int devIndex = intent.getIntExtra("P2PDev_index", -1);
        if (devIndex != -1) {
            camera = P2PDevHelper.getInstance(activityContext).getMsDevs().get(devIndex);
            mSensorList = new ArrayList<>();
            camera.regRecvIOCtrlListener(this);
            fetchSensorList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Both listeners are removed while the activity is paused and added again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (camera != null) {
            camera.unregAVListener(this);
            camera.unregRecvIOCtrlListener(this);
        }
    }



    @Override
    public void onRecvIOCtrlData(int type, Object deviceHandle, byte[] data) {
        // Called by the camera side with a reply. It is repackaged as a Message so ioCtrlHandler
        // handles it on the main thread; type becomes what and the handle becomes obj.
        Message msg = ioCtrlHandler.obtainMessage();
        msg.what = type;
        msg.obj = deviceHandle;

        if (data != null) {
            Bundle b = new Bundle();
            b.putByteArray("data", data);
            msg.setData(b);
        }

        ioCtrlHandler.sendMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (camera != null) {
            // Registering again also covers the first resume after onCreate registered the reply
            // listener.
            camera.regAVListener(this);
            camera.regRecvIOCtrlListener(this);
        }
    }

    /**
     * Cancels the fallback timer so a lost list reply does not switch pages behind the alert. OK
     * only closes the dialog.
     */
    protected void showAlertDialog(CharSequence title, String message) {
        cancelFetchTimer();

        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), (dialogInterface, i) -> {
                }).show();
    }



    @Override
    public void updateVFrame(Bitmap frame, Object user) {
        if (panControlFragment!=null && panControlFragment.isInLayout()) {

        }
    }

    @Override
    public void updateAVInfo(int type, Object user, int value1, int value2) {
        Message msg = ioCtrlHandler.obtainMessage();
        msg.what = type;
        msg.arg1 = value1;
        msg.arg2 = value2;
        msg.obj = user;
        ioCtrlHandler.sendMessage(msg);
    }

    @Override
    public void updateAVInfo2(int type, Object user, int value1, int value2) {
    }

    /**
     * Only the prefix depends on type; the number always comes from the shared sensor's slot minus
     * 3. Example: type 17 with slot 5 gives "PIR#2", and an unknown type with slot 3 gives
     * "Sensor#0".
     */
    public static String getSensorName(byte type) {
        String name = "Sensor#";

        if (type == 16) {
            name = "MAG#";
        } else if (type == 17) {
            name = "PIR#";
        } else if (type == 38) {
            name = "POWER_SW#";
        } else if (type == 37) {
            name = "SIREN#";
        } else if (type == 55) {
            name = "SMOKE#";
        } else if (type == 22) {
            name = "REMOTE#";
        } else if (type == 40) {
            name = "CHIME#";
        } else if ((type == 21) || (type == 26)) {
            name = "BUTTON#";
        } else if (type == 56) {
            name = "WATER_LEAK#";
        } else if (type == 27) {
            name = "SMART_PANEL#";
        }

        return name+(mSensorInfo.mIndex-DEV_SENSOR_INDEX_MAIN);
    }

    /**
     * Uses the same type table as getSensorName; an unknown type returns null rather than a
     * drawable.
     */
    public static Drawable getImage(Context cxt, byte type) {
        int imageResID = -1;

        if (type == 16) {
            imageResID = R.mipmap.img_mag01_sensorsetup;
        } else if (type == 17) {
            imageResID = R.mipmap.img_pir01_sensorsetup;
        } else if (type == 38) {
            imageResID = R.mipmap.img_power01_sensorsetup;
        } else if (type == 37) {
            imageResID = R.mipmap.img_indoor_siren01_sensorsetup;
        } else if (type == 55) {
            imageResID = R.mipmap.img_smoke01_sensorsetup;
        } else if (type == 22) {
            imageResID = R.mipmap.img_remote01_sensorsetup;
        } else if (type == 40) {
            imageResID = R.mipmap.img_chime01_sensorsetup;
        } else if ((type == 21) || (type == 26)) {
            imageResID = R.mipmap.img_button01_sensorsetup;
        } else if (type == 56) {
            imageResID = R.mipmap.img_water_leak01_sensorsetup;
        } else if (type == 27) {
            imageResID = R.mipmap.img_smart_pane01_sensorsetup;
        }

        Drawable drawable = (imageResID == -1) ? null :cxt.getResources().getDrawable(imageResID);


        return drawable;
    }
}
