package com.velvalia.jcloud;

// PLACEHOLDER: an empty screen so that its callers build; the issue that brings the screen replaces it.

public class JCloudManagerActivity extends android.app.Activity {
}
