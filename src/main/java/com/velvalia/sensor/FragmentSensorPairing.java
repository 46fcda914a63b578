/*
 * Shows a pairing screen for the sensor type taken from FragmentActivitySensorSetup.mSensorInfo,
 * with a type-specific animation, a progress counter and status texts. onActivityCreated wraps the
 * pairing progress animation in a CustomAnimationDrawable whose onFinish switches the screen to
 * the failure state. restartPairing then resets the timer, counter, texts and animations.
 * TimerRefresh drives onTimerUpdate, which shows the counter and stops the timer after 30. Tapping
 * the repair icon restarts pairing and sends action 8 to the host, and onPause stops the timer and
 * animations and cancels the finish callback.
 */
package com.velvalia.sensor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torriza.sighthd.R;
import com.velvalia.utility.TimerRefresh;
import com.velvalia.wizard.FragmentCallBack;

public class FragmentSensorPairing extends Fragment implements TimerRefresh.IUpdate {
    private FragmentCallBack callback = null;

    /**
     * Read once in onCreateView from the shared record; later changes to mType are not picked up.
     */
    private byte sensorType;
    /**
     * Points at the AnimationDrawable currently on sensorTypeImage, so onPause can stop it.
     */
    private AnimationDrawable animationDrawable = null;
    private CustomAnimationDrawable customAnimation = null;
    private RelativeLayout statusLayout;
    private ImageView progressImage;
    private TextView progressText;
    private TextView statusText;
    private TextView tipsText;
    private ImageView sensorTypeImage;
    private ImageView repairImage;
    /**
     * Created at construction with this fragment as its update target.
     */
    private TimerRefresh timer = new TimerRefresh(this);
    /**
     * The counter shown in progressText; each restart resets it to 0.
     */
    private int elapsedSeconds = 0;

    private View.OnClickListener repairClickListener = this::onRepairClick;

    /**
     * Needs the views from onCreateView. The onFinish override reads the customAnimation field,
     * stops that animation and shows the failure state. restartPairing is called last because it
     * starts customAnimation, so the field must already be set.
     */
    private void startPairingAnimation() {
        customAnimation = new CustomAnimationDrawable(
                (AnimationDrawable) getResources().getDrawable(R.drawable.animation_sensor_pairing)) {
            @Override
            void onFinish() {
                customAnimation.stop();
                showPairingFailed();
            }
        };
        this.progressImage.setImageDrawable(customAnimation);
        restartPairing();
    }

    /**
     * Restarts locally before telling the host, so the screen returns to the waiting state
     * whatever the host does with action 8.
     */
    private void onRepairClick(View v) {
        restartPairing();
        Bundle bundle = new Bundle();
        bundle.putInt("action", 8);
        callback.fragmentCallBack(bundle);
    }

    /**
     * Chooses the normal animation for the type. A type with no branch keeps the drawable the view
     * already has.
     */
    private void updateSensorTypeImage() {
        if (sensorType == (byte) 0x11) { // pir
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_pir));
        } else if (sensorType == (byte) 0x10) { // magnetic
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_mag));
        } else if (sensorType == (byte) 0x26) { // power switch
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_power_switch));
        } else if (sensorType == (byte) 0x25) { // indoor siren
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_siren));
        } else if (sensorType == (byte) 0x37) { // smoke detector
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_smoke));
        } else if (sensorType == (byte) 0x16) { // remote
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_remote));
        } else if (sensorType == (byte) 0x28) { // door chime
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_door_chime));
        } else if (sensorType == (byte) 0x15 || sensorType == (byte) 0x1A) { // button
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_button));
        } else if (sensorType == (byte) 0x38) { // water leak detector
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_water_leak));
        } else if (sensorType == (byte) 0x1B) { // smart pane
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_smart_pane));
        }
    }

    /**
     * Hides the progress block and reveals the repair icon. Types 0x15, 0x1A, 0x38 and 0x1B have
     * no branch here, and 0x28 reuses its normal animation. Those types keep the drawable set by
     * updateSensorTypeImage, which is then restarted.
     */
    private void showPairingFailed() {
        statusLayout.setVisibility(View.INVISIBLE);
        repairImage.setVisibility(View.VISIBLE);

        if (sensorType == (byte) 0x11) { // pir
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_pir_repair));
        } else if (sensorType == (byte) 0x10) { // magnetic
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_mag_repair));
        } else if (sensorType == (byte) 0x26) { // power switch
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_power_switch_repair));
        } else if (sensorType == (byte) 0x25) { // indoor siren
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_siren_repair));
        } else if (sensorType == (byte) 0x37) { // smoke detector
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_smoke_repair));
        } else if (sensorType == (byte) 0x16) { // remote
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_remote_repair));
        } else if (sensorType == (byte) 0x28) { // door chime
            sensorTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_sensor_door_chime));
        }
        // Relies on the current drawable being an AnimationDrawable; the reference is kept for
        // onPause.
        animationDrawable = (AnimationDrawable) sensorTypeImage.getDrawable();
        animationDrawable.start();

        if (statusText != null) {
            statusText.setText(getString(R.string.pairringNotComplete));
        }
        if (tipsText != null) {
            tipsText.setText(getString(R.string.pairringNotCompleteTips));
        }
    }

    /**
     * Stops any running timer before starting it again with 1000. customAnimation must already
     * exist, and startPairingAnimation creates it before its first call here.
     */
    private void restartPairing() {
        timer.stopTimer();
        timer.startTimer(1000);
        elapsedSeconds = 0;
        repairImage.setVisibility(View.INVISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        updateSensorTypeImage();

        // Fetched after updateSensorTypeImage so the kept reference matches the drawable on
        // screen.
        animationDrawable = (AnimationDrawable) sensorTypeImage.getDrawable();
        animationDrawable.start();

        if (statusText != null) {
            statusText.setText(getString(R.string.pairringWaitingTips));
        }
        if (tipsText != null) {
            tipsText.setText(getString(R.string.pairringTips));
        }
        // Started last; when it finishes, onFinish switches the screen to the failure state.
        customAnimation.start();
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        startPairingAnimation();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (context instanceof Activity)
            this.callback = (FragmentActivitySensorSetup) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.setting_sensor_pairring, container, false);

        statusLayout = view.findViewById(R.id.rlPairingProgressStatus);
        progressImage = view.findViewById(R.id.iv_pairring_progress);
        repairImage = view.findViewById(R.id.ivPairingRepair);
        sensorTypeImage = view.findViewById(R.id.iv_pairingSensorType);
        statusText = view.findViewById(R.id.pairingStatus);
        tipsText = view.findViewById(R.id.pairingTips);
        progressText = view.findViewById(R.id.tv_pairring_progress);

        repairImage.setVisibility(View.INVISIBLE);
        repairImage.setOnClickListener(repairClickListener);

        // Must be set before updateSensorTypeImage, which branches on it.
        sensorType = FragmentActivitySensorSetup.mSensorInfo.mType;
        updateSensorTypeImage();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.stopTimer();
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // onResume restarts none of these, so after a pause pairing starts again only through the
        // repair icon or a new onActivityCreated.
        if (customAnimation != null) {
            customAnimation.stop();
            customAnimation.cancelFinishCallback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTimerUpdate() {
        // Trace: successive ticks show 0, 1, ..., 30 while the counter rises to 31. The next tick
        // finds 31 > 30 and stops the timer without changing the text. Stopping here does not mark
        // failure; only the animation's onFinish does.
        if (progressText != null) {
            if (elapsedSeconds > 30) {
                timer.stopTimer();
                return;
            }
            // Shows the count before incrementing it
            progressText.setText(String.valueOf(elapsedSeconds));
            elapsedSeconds++;
        }
    }

    /**
     * Legacy overload: below API 23 it sets the same callback as onAttach(Context); otherwise it
     * only calls the superclass.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            this.callback = (FragmentActivitySensorSetup) activity;
        }
        super.onAttach(activity);
    }
}
