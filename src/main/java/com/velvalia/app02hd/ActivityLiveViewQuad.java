package com.velvalia.app02hd;

// PLACEHOLDER: an empty screen so that its callers build; the issue that brings the screen replaces it.

public class ActivityLiveViewQuad extends android.app.Activity {
}
