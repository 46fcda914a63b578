package com.velvalia.app02hd;

// PLACEHOLDER: an empty screen so that its callers build; the issue that brings the screen replaces it.

import android.app.Activity;

public class ActivitySettingAdvanced extends Activity {
}
