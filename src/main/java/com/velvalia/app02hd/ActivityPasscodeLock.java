/*
 * Runs a four-digit PIN screen in one of three flows chosen in onCreate: verify to log in, change
 * an existing PIN, or set a new one. Typing goes into a hidden EditText. The text watcher masks
 * one visible box per character. When the fourth character arrives, it posts the current mode to
 * PasscodeHandler after 200 ms, and the handler checks or stores the entry and moves the mode on.
 * The stored code lives in the shared static ActivityMain.m_tabPara_pin_code as a lock flag digit
 * followed by the PIN, and is written through DatabaseHelper.updatePinCode. The new and change
 * flows end in two entries that must match before saving.
 */
package com.velvalia.app02hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.helper.DatabaseHelper;
import com.util.Styles;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ActivityPasscodeLock extends Activity {
    LinearLayout pinLockLayout;
    TextView tipsText;
    CheckBox passlockCheckBox;
    /**
     * The four visible boxes only show masks; the digits themselves are read from hiddenInput.
     */
    private EditText[] pinBoxes = new EditText[4];
    /**
     * Holds the first entry of a new PIN until the second entry, in MODE_DO_VERIFY_TWICE, is
     * compared against it.
     */
    private String firstPinCode = "";
    EditText hiddenInput;
    ImageView backButton;

    private Handler handler;
    /**
     * Index of the next box to mask, from 0 to 4; it rises on each typed character and falls on
     * each delete.
     */
    private int pinIndex = 0;
    /**
     * Set after a delete so that the text change the delete causes in hiddenInput does not mask a
     * box again.
     */
    private boolean skipNextChange = false;
    /**
     * Selects which handler branch the next four-character entry goes to; the mode values double
     * as Message.what codes, and onCreate replaces this default.
     */
    private int mode = 3;

    private static final int MODE_DO_VERIFY = 1;
    private static final int MODE_DO_NEW = 3;
    private static final int MODE_DO_VERIFY_TWICE = 4;
    private static final int MODE_DO_CHANGE = 2;

    private View.OnClickListener backClickListener = this::onBackClicked;

    /**
     * Clearing hiddenInput fires afterTextChanged with empty text, which also drops any pending
     * skip.
     */
    private void clearPinInputs() {
        pinIndex = 0;
        for (int i = 0; i < 4; i++) {
            pinBoxes[i].setText("");
        }
        hiddenInput.setText("");
    }

    /**
     * Hides the soft keyboard through hiddenInput's window token before closing, so it does not
     * stay open over the previous screen.
     */
    private void hideKeyboardAndFinish() {
        if (hiddenInput != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(hiddenInput.getWindowToken(), 0);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        finish();
    }

    private void bindViews() {
        TextView title = findViewById(R.id.actionBarTitle);
        title.setText(R.string.setup_pinlock);
        pinLockLayout = findViewById(R.id.llPinLockChkBox);
        passlockCheckBox = findViewById(R.id.passlock_chk);
        tipsText = findViewById(R.id.passlock_tips);
        pinBoxes[0] = findViewById(R.id.passlock_editText1);
        pinBoxes[1] = findViewById(R.id.passlock_editText2);
        pinBoxes[2] = findViewById(R.id.passlock_editText3);
        pinBoxes[3] = findViewById(R.id.passlock_editText4);
        hiddenInput = findViewById(R.id.passlock_editTextHide);
        backButton = findViewById(R.id.actionBarBtnBack);
    }

    private void onBackClicked(View view) {
        hideKeyboardAndFinish();
    }

    /**
     * Rewrites only the flag digit of an existing stored code. With no stored code the toggle
     * saves nothing here; its state is read later, when a new PIN is saved.
     */
    private void onPinLockToggled(CompoundButton buttonView, boolean isChecked) {
        if (ActivityMain.m_tabPara_pin_code.length() == 0) {
            return;
        }
        savePinCode(this, isChecked, ActivityMain.m_tabPara_pin_code.substring(1));
    }

    /**
     * Prefixes the pin with 1 or 0 for the lock flag, then writes it to the database and the
     * shared static. For example, checked with "1234" stores "11234". A null pin leaves both
     * unchanged.
     */
    public static void savePinCode(Context context, boolean isChecked, String pinCode) {
        if (pinCode == null) {
            return;
        }
        String newPinCode = String.format(Locale.ROOT, "%d%s", isChecked ? 1 : 0, pinCode);
        DatabaseHelper.updatePinCode(context, newPinCode, ActivityMain.m_tabPara_id);
        ActivityMain.m_tabPara_pin_code = newPinCode;
    }

    // The stored pin code starts with the lock flag digit, followed by the pin itself
    private static boolean matchesStoredPin(String pin) {
        String stored = ActivityMain.m_tabPara_pin_code;
        return stored.length() > 0 && stored.substring(1).equals(pin);
    }

    /**
     * Only a delete key-down acts here: it steps pinIndex back and clears that box. It returns
     * false so hiddenInput still removes its last character.
     */
    private boolean onPinKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) return false;

        // With no boxes filled, the index stays at 0 and no skip is armed, since no box changes.
        if (--pinIndex < 0) {
            skipNextChange = false;
            pinIndex = 0;
            return false;
        }

        pinBoxes[pinIndex].setText("");
        skipNextChange = true;
        return false;
    }

    /**
     * Touching any box moves focus to hiddenInput and opens the keyboard for it, so all typing
     * lands in the hidden field.
     */
    private boolean onPinTouch(View v, MotionEvent event) {
        hiddenInput.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(hiddenInput.findFocus(), 2);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        backButton.setOnClickListener(backClickListener);
        passlockCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPinLockToggled(buttonView, isChecked));
        hiddenInput.addTextChangedListener(new MyTextWatcher());
        hiddenInput.setOnKeyListener((v, keyCode, event) -> onPinKey(v, keyCode, event));

        for (int i = 0; i < 4; i++) {
            pinBoxes[i].setOnTouchListener((v, event) -> onPinTouch(v, event));
        }
    }

    @SuppressLint("HandlerLeak")
    private class PasscodeHandler extends Handler {
        private WeakReference<ActivityPasscodeLock> activityRef;

        PasscodeHandler(ActivityPasscodeLock activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs 200 ms after the fourth character and handles the entry by the mode that was
         * posted. Every branch except a successful close clears the inputs for the next entry.
         */
        @Override
        public void handleMessage(Message message) {
            if (this.activityRef.get() == null) {
                return;
            }

            switch (message.what) {
                case MODE_DO_VERIFY_TWICE:
                    // A match saves the PIN with the checkbox state as the flag and closes the
                    // screen; a mismatch discards both entries and restarts at MODE_DO_NEW.
                    if (hiddenInput.getText().toString().equals(firstPinCode)) {
                        savePinCode(ActivityPasscodeLock.this, passlockCheckBox.isChecked(), firstPinCode);
                        System.out.println("Twice PIN code is OK");
                        hideKeyboardAndFinish();
                    } else {
                        clearPinInputs();
                        tipsText.setText(getText(R.string.pin_lock_enter1));
                        mode = MODE_DO_NEW;
                        new AlertDialog.Builder(ActivityPasscodeLock.this, 3)
                                .setTitle(getText(R.string.tips))
                                .setMessage(getText(R.string.pin_lock_dont_match))
                                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), null)
                                .show();
                    }
                    break;

                case MODE_DO_VERIFY:
                    String pin = hiddenInput.getText().toString();
                    // On success the main screen opens and this one closes; on failure the boxes
                    // are cleared for another try.
                    if (!matchesStoredPin(pin)) {
                        clearPinInputs();
                        Alert.showToast(ActivityPasscodeLock.this, getText(R.string.pin_lock_wrong_pin).toString());
                    } else {
                        hideKeyboardAndFinish();
                        Intent intent = new Intent(ActivityPasscodeLock.this, ActivityMain.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                    break;

                case MODE_DO_CHANGE:
                    String oldPin = hiddenInput.getText().toString();
                    // The old PIN must match before the checkbox row is shown and the flow
                    // switches to entering a new PIN.
                    if (!matchesStoredPin(oldPin)) {
                        clearPinInputs();
                        new AlertDialog.Builder(ActivityPasscodeLock.this, 3)
                                .setTitle(getText(R.string.tips))
                                .setMessage(getText(R.string.pin_lock_wrong_pin))
                                .setPositiveButton(Styles.getStyledDialogButtonText(getText(R.string.btn_ok)), null)
                                .show();
                    } else {
                        tipsText.setText(getText(R.string.pin_lock_enter1));
                        pinLockLayout.setVisibility(View.VISIBLE);
                        clearPinInputs();
                        mode = MODE_DO_NEW;
                    }
                    break;

                case MODE_DO_NEW:
                    tipsText.setText(getText(R.string.pin_lock_enter2));
                    // Keeps the first entry and switches to MODE_DO_VERIFY_TWICE, so the next four
                    // characters are compared with it.
                    firstPinCode = hiddenInput.getText().toString();
                    System.out.println(" m_strPinCodeFirst entered");
                    clearPinInputs();
                    mode = MODE_DO_VERIFY_TWICE;
                    break;
            }
        }
    }

    public class MyTextWatcher implements TextWatcher {
        MyTextWatcher() {
            hiddenInput.requestFocus();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text comes from clearPinInputs, so nothing is masked and any pending skip is
            // dropped.
            if (editable.length() == 0) {
                skipNextChange = false;
                return;
            }

            if (skipNextChange) {
                skipNextChange = false;
                return;
            }

            int length = editable.toString().length();

            // Each new character up to the fourth masks the box at pinIndex; for "12" then "123",
            // box 1 then box 2 gets "0". Longer text masks nothing and posts nothing.
            if (length <= 4) {
                pinBoxes[pinIndex].setText("0");
                pinIndex++;
            }

            if (length == 4) {
                handler.sendEmptyMessageDelayed(mode, 200L);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setSoftInputMode(5);

        setContentView(R.layout.passcodelock);
        this.handler = new PasscodeHandler(this);
        this.bindViews();
        this.setListeners();

        // Any nonzero DO_MODE_VERIFY_toLogin extra selects login verification, which hides the
        // checkbox row and the back button. Otherwise a stored code selects the change flow, and
        // an empty one the new flow.
        if (getIntent().getIntExtra("DO_MODE_VERIFY_toLogin", 0) != 0) {
            this.mode = MODE_DO_VERIFY;
            this.tipsText.setText(getText(R.string.pin_lock_verify));
            this.pinLockLayout.setVisibility(View.INVISIBLE);
            this.backButton.setVisibility(View.GONE);
            setTitle(R.string.pin_lock_verify_title);
        } else if (ActivityMain.m_tabPara_pin_code.length() != 0){
            this.mode = MODE_DO_CHANGE;
            this.tipsText.setText(getText(R.string.pin_lock_verify));
            this.pinLockLayout.setVisibility(View.INVISIBLE);

            System.out.println(" onCreate, m_tabPara_pin_code present");

            // Reflects the stored flag digit in the checkbox; setting it fires onPinLockToggled,
            // which writes the same flag back.
            if (ActivityMain.m_tabPara_pin_code.charAt(0) == '1') {
                this.passlockCheckBox.setChecked(true);
            } else {
                this.passlockCheckBox.setChecked(false);
            }
        } else {
            this.mode = MODE_DO_NEW;
            this.passlockCheckBox.setChecked(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key (code 4) closes the screen, and returning true consumes every key-down
        // here.
        if (keyCode == 4) {
            this.hideKeyboardAndFinish();
        }

        return true;
    }

}
