package com.zenrelin;

// PLACEHOLDER: an empty screen so that its callers build; the issue that brings the screen replaces it.

public class GuideGoogleActivity extends android.app.Activity {
}
