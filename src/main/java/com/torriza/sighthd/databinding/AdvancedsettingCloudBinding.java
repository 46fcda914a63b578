/*
 * Gives typed access to the controls in R.layout.advancedsetting_cloud: a SwitchButton, a Spinner,
 * two Buttons, several TextViews and three LinearLayout containers. Control runs from either
 * inflate method into bind, or straight into bind for a tree that already exists. bind resolves
 * all eleven children in the order the fields are declared before calling the private constructor.
 * A missing child stops the lookup at once and raises an exception naming that child's id, so a
 * partly built holder never escapes.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * concrete class.
 */
public final class AdvancedsettingCloudBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The field name matches its id R.id.CheckCloudStorageOverwrite letter for letter, including
     * the leading capital, as every field here matches the id it is bound from.
     */
    @NonNull
    public final SwitchButton CheckCloudStorageOverwrite;

    @NonNull
    public final LinearLayout linoutCloudDetail;

    @NonNull
    public final LinearLayout linoutCloudExpendLayout;

    @NonNull
    public final LinearLayout linoutCloudTips;

    @NonNull
    public final TextView settingAdvancedCloudLimit;

    @NonNull
    public final Button settingAdvancedCloudLinkBtn;

    @NonNull
    public final TextView settingAdvancedCloudName;

    @NonNull
    public final TextView settingAdvancedCloudNameTitle;

    @NonNull
    public final Button settingAdvancedCloudSignOut;

    @NonNull
    public final Spinner settingAdvancedCloudSpinner;

    @NonNull
    public final TextView settingAdvancedCloudTitle;

    private AdvancedsettingCloudBinding(@NonNull LinearLayout root,
            @NonNull SwitchButton CheckCloudStorageOverwrite,
            @NonNull LinearLayout linoutCloudDetail, @NonNull LinearLayout linoutCloudExpendLayout,
            @NonNull LinearLayout linoutCloudTips, @NonNull TextView settingAdvancedCloudLimit,
            @NonNull Button settingAdvancedCloudLinkBtn, @NonNull TextView settingAdvancedCloudName,
            @NonNull TextView settingAdvancedCloudNameTitle,
            @NonNull Button settingAdvancedCloudSignOut, @NonNull Spinner settingAdvancedCloudSpinner,
            @NonNull TextView settingAdvancedCloudTitle) {
        this.root = root;
        this.CheckCloudStorageOverwrite = CheckCloudStorageOverwrite;
        this.linoutCloudDetail = linoutCloudDetail;
        this.linoutCloudExpendLayout = linoutCloudExpendLayout;
        this.linoutCloudTips = linoutCloudTips;
        this.settingAdvancedCloudLimit = settingAdvancedCloudLimit;
        this.settingAdvancedCloudLinkBtn = settingAdvancedCloudLinkBtn;
        this.settingAdvancedCloudName = settingAdvancedCloudName;
        this.settingAdvancedCloudNameTitle = settingAdvancedCloudNameTitle;
        this.settingAdvancedCloudSignOut = settingAdvancedCloudSignOut;
        this.settingAdvancedCloudSpinner = settingAdvancedCloudSpinner;
        this.settingAdvancedCloudTitle = settingAdvancedCloudTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdvancedsettingCloudBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvancedsettingCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here; attaching by hand afterwards keeps the returned
        // view equal to the layout's root, which bind casts to LinearLayout, while the parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.advancedsetting_cloud, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which therefore requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvancedsettingCloudBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so that a missing view can be reported by its resource name.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are absent: with both
            // settingAdvancedCloudSignOut and settingAdvancedCloudTitle missing, the break after
            // the sign-out check fires first and only that id appears in the message.
            id = R.id.CheckCloudStorageOverwrite;
            SwitchButton CheckCloudStorageOverwrite = rootView.findViewById(id);
            if (CheckCloudStorageOverwrite == null) {
                break missingId;
            }

            id = R.id.linoutCloudDetail;
            LinearLayout linoutCloudDetail = rootView.findViewById(id);
            if (linoutCloudDetail == null) {
                break missingId;
            }

            id = R.id.linoutCloudExpendLayout;
            LinearLayout linoutCloudExpendLayout = rootView.findViewById(id);
            if (linoutCloudExpendLayout == null) {
                break missingId;
            }

            id = R.id.linoutCloudTips;
            LinearLayout linoutCloudTips = rootView.findViewById(id);
            if (linoutCloudTips == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudLimit;
            TextView settingAdvancedCloudLimit = rootView.findViewById(id);
            if (settingAdvancedCloudLimit == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudLinkBtn;
            Button settingAdvancedCloudLinkBtn = rootView.findViewById(id);
            if (settingAdvancedCloudLinkBtn == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudName;
            TextView settingAdvancedCloudName = rootView.findViewById(id);
            if (settingAdvancedCloudName == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudNameTitle;
            TextView settingAdvancedCloudNameTitle = rootView.findViewById(id);
            if (settingAdvancedCloudNameTitle == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudSignOut;
            Button settingAdvancedCloudSignOut = rootView.findViewById(id);
            if (settingAdvancedCloudSignOut == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudSpinner;
            Spinner settingAdvancedCloudSpinner = rootView.findViewById(id);
            if (settingAdvancedCloudSpinner == null) {
                break missingId;
            }

            id = R.id.settingAdvancedCloudTitle;
            TextView settingAdvancedCloudTitle = rootView.findViewById(id);
            if (settingAdvancedCloudTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view.
            return new AdvancedsettingCloudBinding((LinearLayout) rootView,
                    CheckCloudStorageOverwrite, linoutCloudDetail, linoutCloudExpendLayout,
                    linoutCloudTips, settingAdvancedCloudLimit, settingAdvancedCloudLinkBtn,
                    settingAdvancedCloudName, settingAdvancedCloudNameTitle,
                    settingAdvancedCloudSignOut, settingAdvancedCloudSpinner,
                    settingAdvancedCloudTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers are not forced to catch it and a layout
        // that lacks one of these ids fails on the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
