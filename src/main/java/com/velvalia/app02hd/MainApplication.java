package com.velvalia.app02hd;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The application: an install id for the push server, and the app-wide settings the screens read
 * and write, kept in SharedPreferences. The instance is set in onCreate, so services started
 * without any screen (push) find it too.
 */
public class MainApplication extends Application {
    private static final String PREFS = "app_settings";
    private static final String KEY_UNIQUE_ID = "unique_id";
    private static final String KEY_BIOMETRIC = "biometric";
    private static final String KEY_HW_DECODER = "hw_decoder";
    private static final String KEY_EVENT_THUMBNAIL = "event_thumbnail";
    private static final String KEY_GDPR_AGREE = "gdpr_agree";
    private static final String KEY_GDPR_VERSION = "gdpr_version";
    private static final String KEY_ROI_ANIMATION_SEEN = "roi_animation_seen";
    /** Quad view slot n holds a camera's DID under this key + n; "" is an empty slot. */
    private static final String KEY_QUAD_SLOT = "quad_slot_";
    private static final int QUAD_SLOTS = 4;

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /** Makes the install id once; it stays for the life of the installation. */
    public void checkUniqueId() {
        if (prefs().getString(KEY_UNIQUE_ID, null) == null) {
            prefs().edit().putString(KEY_UNIQUE_ID, UUID.randomUUID().toString()).apply();
        }
    }

    public String getUniqueId() {
        checkUniqueId();
        return prefs().getString(KEY_UNIQUE_ID, null);
    }

    public boolean biometricEnabled() {
        return prefs().getBoolean(KEY_BIOMETRIC, false);
    }

    public void setBiometricEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_BIOMETRIC, enabled).apply();
    }

    public boolean hardwareDecoderAccelerateEnabled() {
        return prefs().getBoolean(KEY_HW_DECODER, false);
    }

    public void setHwDecoderAccelerate(boolean enabled) {
        prefs().edit().putBoolean(KEY_HW_DECODER, enabled).apply();
    }

    public boolean eventSnapshotThumbnailEnabled() {
        return prefs().getBoolean(KEY_EVENT_THUMBNAIL, true);
    }

    public void setEventSnapshotThumbnailEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_EVENT_THUMBNAIL, enabled).apply();
    }

    public boolean getGdprAgree() {
        return prefs().getBoolean(KEY_GDPR_AGREE, false);
    }

    public void setGdprAgree(boolean agree) {
        prefs().edit().putBoolean(KEY_GDPR_AGREE, agree).apply();
    }

    public int getGdprVersion() {
        return prefs().getInt(KEY_GDPR_VERSION, 0);
    }

    public void setGdprVersion(int versionCode) {
        prefs().edit().putInt(KEY_GDPR_VERSION, versionCode).apply();
    }

    public boolean isRoiSettingAnimateSeenItAlready() {
        return prefs().getBoolean(KEY_ROI_ANIMATION_SEEN, false);
    }

    public void roiSettingAnimateSeenItAlready() {
        prefs().edit().putBoolean(KEY_ROI_ANIMATION_SEEN, true).apply();
    }

    /** The DID in quad view slot (0 to 3), or "" when the slot is empty. */
    public String getQuadViewDeviceId(int slot) {
        return prefs().getString(KEY_QUAD_SLOT + slot, "");
    }

    public int getQuadViewCount() {
        int count = 0;
        for (int slot = 0; slot < QUAD_SLOTS; slot++) {
            if (!getQuadViewDeviceId(slot).isEmpty()) count++;
        }
        return count;
    }

    /** The slot that holds did, or -1. */
    public int getQuadViewIndex(String did) {
        for (int slot = 0; did != null && slot < QUAD_SLOTS; slot++) {
            if (did.equals(getQuadViewDeviceId(slot))) return slot;
        }
        return -1;
    }

    /** The first empty slot, or -1 when all four are used. */
    public int getNonUsedQuadViewIndex() {
        return getQuadViewIndex("");
    }

    /** Releases did's slot when it has one, else puts it in the first empty slot (if any). */
    public void swapQuadViewIndex(String did) {
        int slot = getQuadViewIndex(did);
        if (slot > -1) {
            clearQuadViewIndex(did);
        } else if ((slot = getNonUsedQuadViewIndex()) > -1) {
            prefs().edit().putString(KEY_QUAD_SLOT + slot, did).apply();
        }
    }

    public void clearQuadViewIndex(String did) {
        int slot = getQuadViewIndex(did);
        if (slot > -1) {
            prefs().edit().putString(KEY_QUAD_SLOT + slot, "").apply();
        }
    }
}
