package com.zenrelin.wizard;

// PLACEHOLDER: an empty screen so that its callers build; the issue that brings the screen replaces it.

public class AdvGuideStorageActivity extends android.app.Activity {
}
