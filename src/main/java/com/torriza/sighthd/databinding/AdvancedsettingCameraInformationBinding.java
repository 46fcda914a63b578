/*
 * Holds typed references to the views of R.layout.advancedsetting_camera_information so callers
 * reach them without repeated id lookups. Both inflate methods build the view tree and pass its
 * root to bind, which is also the entry point when the tree already exists. bind searches for each
 * child in a fixed order and either builds the holder or throws for the first child it cannot
 * find, so any instance it returns has every field filled. The references are final and set once,
 * so they describe the tree as it was at bind time.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.github.mikephil.charting.charts.LineChart;

public final class AdvancedsettingCameraInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Typed as LineChart from the charting library; if the view under this id is of another class,
     * the assignment in bind throws ClassCastException instead of reaching the null check.
     */
    @NonNull
    public final LineChart chartBatteryHistory;

    @NonNull
    public final LinearLayout infoBtnOk;

    @NonNull
    public final TextView txtChannelFwVersion;

    @NonNull
    public final TextView txtChannelLastLogin;

    @NonNull
    public final TextView txtChannelRemainingBattery;

    @NonNull
    public final TextView txtChannelWiFiVersion;

    @NonNull
    public final TextView txtDeviceModel;

    /**
     * Private, so bind is the only way to get an instance and its null checks always run first.
     */
    private AdvancedsettingCameraInformationBinding(@NonNull LinearLayout root,
            @NonNull LineChart chartBatteryHistory, @NonNull LinearLayout infoBtnOk,
            @NonNull TextView txtChannelFwVersion, @NonNull TextView txtChannelLastLogin,
            @NonNull TextView txtChannelRemainingBattery, @NonNull TextView txtChannelWiFiVersion,
            @NonNull TextView txtDeviceModel) {
        this.root = root;
        this.chartBatteryHistory = chartBatteryHistory;
        this.infoBtnOk = infoBtnOk;
        this.txtChannelFwVersion = txtChannelFwVersion;
        this.txtChannelLastLogin = txtChannelLastLogin;
        this.txtChannelRemainingBattery = txtChannelRemainingBattery;
        this.txtChannelWiFiVersion = txtChannelWiFiVersion;
        this.txtDeviceModel = txtDeviceModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdvancedsettingCameraInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached;
        // the caller must add getRoot() to a view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvancedsettingCameraInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, because LayoutInflater would then return the parent instead of
        // the layout's root and bind would receive the wrong view; the parent is still passed so
        // that layout params are generated for the root.
        View root = inflater.inflate(R.layout.advancedsetting_camera_information, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvancedsettingCameraInformationBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so that a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.chartBatteryHistory;
            LineChart chartBatteryHistory = rootView.findViewById(id);
            if (chartBatteryHistory == null) {
                break missingId;
            }

            id = R.id.infoBtnOk;
            LinearLayout infoBtnOk = rootView.findViewById(id);
            if (infoBtnOk == null) {
                break missingId;
            }

            id = R.id.txtChannelFwVersion;
            TextView txtChannelFwVersion = rootView.findViewById(id);
            if (txtChannelFwVersion == null) {
                break missingId;
            }

            id = R.id.txtChannelLastLogin;
            TextView txtChannelLastLogin = rootView.findViewById(id);
            if (txtChannelLastLogin == null) {
                break missingId;
            }

            id = R.id.txtChannelRemainingBattery;
            TextView txtChannelRemainingBattery = rootView.findViewById(id);
            if (txtChannelRemainingBattery == null) {
                break missingId;
            }

            id = R.id.txtChannelWiFiVersion;
            TextView txtChannelWiFiVersion = rootView.findViewById(id);
            if (txtChannelWiFiVersion == null) {
                break missingId;
            }

            id = R.id.txtDeviceModel;
            TextView txtDeviceModel = rootView.findViewById(id);
            if (txtDeviceModel == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast requires the layout's root
            // element to be a LinearLayout.
            return new AdvancedsettingCameraInformationBinding((LinearLayout) rootView,
                    chartBatteryHistory, infoBtnOk, txtChannelFwVersion, txtChannelLastLogin,
                    txtChannelRemainingBattery, txtChannelWiFiVersion, txtDeviceModel);
        }
        // Any break lands here with id holding the first missing view, and later lookups are
        // skipped. Example: if txtChannelLastLogin is absent, getResourceName yields a name of the
        // form package:id/txtChannelLastLogin, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
