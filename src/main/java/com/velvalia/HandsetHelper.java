/*
 * Routes call audio between loudspeaker and earpiece and, on the earpiece, uses the proximity
 * sensor to hold a screen-off wake lock while something is near. The constructor saves the current
 * AudioManager mode and speakerphone flag, applies the routing chosen by speakerOn and registers a
 * headset-plug receiver; unregisterAudioManagerAndHeadsetConnection restores the saved values and
 * drops the receiver, sensor listener and wake lock. proximityEnabled being true means speaker
 * routing with the sensor off, and SwapSpeakerChannel flips it. Subclasses hear of each routing
 * change through onSpeakerphoneOn and of a headset plugged in during speaker routing through
 * onProximityDetect.
 */
package com.velvalia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

public abstract class HandsetHelper {
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on a plug-in (state 1) while proximityEnabled is true; it clears the flag
            // without changing the routing itself.
            if (intent.getIntExtra("state", 0) != 1 || !HandsetHelper.this.proximityEnabled) {
                return;
            }
            HandsetHelper.this.proximityEnabled = !HandsetHelper.this.proximityEnabled;
            HandsetHelper.this.onProximityDetect();
        }
    }

    private Context context;
    private boolean savedSpeakerphoneOn;
    private int savedAudioMode;
    private AudioManager audioManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock proximityWakeLock;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * True while audio goes to the speaker and the proximity sensor is off; false in earpiece
     * mode.
     */
    private boolean proximityEnabled = true;
    private boolean speakerOn = true;
    /**
     * Set by onViaProximitySensor so that the next registerAudioManagerAndHeadsetConnection skips
     * reapplying routing once.
     */
    private boolean proximityTriggered = false;
    private HeadsetReceiver headsetReceiver = null;
    private SensorEventListener proximityListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Type 8 is Sensor.TYPE_PROXIMITY. A reading equal to the maximum range means nothing
            // is near, so the lock is released; any smaller reading takes it unless a wired
            // headset is connected.
            if (event.sensor.getType() == 8) {
                if (event.values[0] == HandsetHelper.this.proximitySensor.getMaximumRange()) {
                    HandsetHelper.this.releaseWakeLock();
                } else if (!audioManager.isWiredHeadsetOn()) {
                    HandsetHelper.this.acquireWakeLock();
                }
            }
        }
    };

    protected HandsetHelper(Context context1) {
        this.context = context1;
        initAudio();
        initPowerManager();
        registerAudioManagerAndHeadsetConnection();
    }

    private void initAudio() {
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.savedAudioMode = this.audioManager.getMode();
        this.savedSpeakerphoneOn = this.audioManager.isSpeakerphoneOn();
        headsetReceiver = new HeadsetReceiver();
    }

    private void initPowerManager() {
        this.powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= 21) {
            // Level 32 is PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK; below API 21 the lock stays
            // null and acquire and release do nothing.
            this.proximityWakeLock = this.powerManager.newWakeLock(32, "handset:wakeLockTag");
        }
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without a proximity sensor, in which case sensor registration is
        // skipped.
        this.proximitySensor = this.sensorManager.getDefaultSensor(8);
    }

    private void registerProximitySensor() {
        if (this.proximitySensor != null) {
            try {
                // Unregistering first keeps the listener from being registered twice; errors from
                // it are ignored.
                sensorManager.unregisterListener(proximityListener, proximitySensor);
            } catch (Exception e) {

            }
            sensorManager.registerListener(proximityListener, proximitySensor, 3);
        }
    }

    private void acquireWakeLock() {
        if (this.proximityWakeLock != null) {
            this.proximityWakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (this.proximityWakeLock != null) {
            // Turning off reference counting makes one release free the lock however many near
            // readings acquired it.
            this.proximityWakeLock.setReferenceCounted(false);
            this.proximityWakeLock.release();
        }
    }

    public void SwapSpeakerChannel() {
        this.proximityEnabled = !this.proximityEnabled;
        if (this.proximityEnabled) {
            changeToSpeaker();
            unregisterProximitySensor();
            return;
        }
        changeToHeadset();
        registerProximitySensor();
    }

    public void changeToHeadset() {
        // Mode 3 is MODE_IN_COMMUNICATION with the speakerphone off; changeToSpeaker uses
        // MODE_NORMAL (0) with it on.
        this.audioManager.setMode(3);
        this.audioManager.setSpeakerphoneOn(false);
        this.speakerOn = false;
        onSpeakerphoneOn(this.speakerOn);
    }

    public void changeToSpeaker() {
        this.audioManager.setMode(0);
        this.audioManager.setSpeakerphoneOn(true);
        this.speakerOn = true;
        onSpeakerphoneOn(this.speakerOn);
    }

    public void onViaProximitySensor() {
        if (this.proximityWakeLock != null && this.proximityWakeLock.isHeld()) {
            this.proximityTriggered = true;
        }
    }

    /**
     * Routing is reapplied from speakerOn and the sensor is registered only in earpiece mode; the
     * skip flag is cleared either way.
     */
    public void registerAudioManagerAndHeadsetConnection() {
        if (!this.proximityTriggered) {
            if (this.speakerOn) {
                changeToSpeaker();
            } else {
                changeToHeadset();
            }
            context.registerReceiver(headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
            if (!this.proximityEnabled) {
                registerProximitySensor();
            }
        }
        this.proximityTriggered = false;
    }

    public void unregisterAudioManagerAndHeadsetConnection() {
        try {
            // An exception, as when the receiver is not registered, is ignored so the saved audio
            // state is still restored.
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
        }
        this.audioManager.setMode(savedAudioMode);
        this.audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        unregisterProximitySensor();
    }

    public void unregisterProximitySensor() {
        if (proximitySensor != null) {
            sensorManager.unregisterListener(proximityListener, proximitySensor);
        }
        releaseWakeLock();
    }

    public abstract void onProximityDetect();

    public abstract void onSpeakerphoneOn(boolean speakerphoneOn);
}
