package com.velvalia.liveview;

// PLACEHOLDER: an empty screen so that its callers build; the issue that brings the screen replaces it.

public class VideoPlayback extends android.app.Activity {
}
