/*
 * Collects typed references to the 23 views that R.layout.advancedsetting_detectmode must contain,
 * one of them wrapped in a nested ActionbarTitleBinding rather than held as a plain view. Both
 * inflate methods end in bind, which looks up each id in turn, hands the view under
 * action_bar_root to ActionbarTitleBinding.bind, and passes the results to the private constructor
 * only after every lookup succeeds. The first id that finds no view ends the search and is
 * reported by name in a NullPointerException. The class sets no listeners, values or adapters; it
 * only locates views, so the seek bars, switches and list behave as the layout and callers
 * configure them.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class AdvancedsettingDetectmodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A nested binding rather than a View, built from the view with id action_bar_root; that
     * subtree's children are reached through this object instead of through fields of this class.
     */
    @NonNull
    public final ActionbarTitleBinding actionBarRoot;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView ivIpdSensitivity;

    @NonNull
    public final LinearLayout linearLayoutIpdSensitivityLevel;

    @NonNull
    public final LinearLayout linearLayoutMotionDetectLevel;

    @NonNull
    public final LinearLayout linearLayoutMotionDetectLevelDay;

    @NonNull
    public final LinearLayout linearLayoutMotionDetectLevelNight;

    @NonNull
    public final LinearLayout linearLayoutRoiObjectSwitch;

    @NonNull
    public final ImageView listItemIvExpandArrow;

    /**
     * No adapter is assigned here, so lvContent shows no rows until a caller sets one.
     */
    @NonNull
    public final ListView lvContent;

    /**
     * The day, night and sensitivity seek bars get neither range nor progress from this class;
     * their starting values come from the layout attributes or from callers.
     */
    @NonNull
    public final SeekBar sBarMotionDetectionDay;

    @NonNull
    public final SeekBar sBarMotionDetectionNight;

    @NonNull
    public final SeekBar sBarSensitivity;

    /**
     * All four SwitchButton fields are plain references; their checked state is whatever the
     * layout or callers set.
     */
    @NonNull
    public final SwitchButton swPerson;

    @NonNull
    public final SwitchButton swPet;

    @NonNull
    public final SwitchButton swShowDetectionArea;

    @NonNull
    public final SwitchButton swVehicle;

    /**
     * Typed as LinearLayout, so the view under R.id.tvRegionOfInterest must be one; any other
     * class makes the assignment in bind throw ClassCastException rather than break to the error
     * path.
     */
    @NonNull
    public final LinearLayout tvRegionOfInterest;

    @NonNull
    public final TextView txtIpdHigh;

    @NonNull
    public final TextView txtIpdLow;

    @NonNull
    public final TextView txtIpdSensitivity;

    @NonNull
    public final TextView txtMotionDetectDay;

    @NonNull
    public final TextView txtMotionDetectNight;

    private AdvancedsettingDetectmodeBinding(@NonNull LinearLayout root,
            @NonNull ActionbarTitleBinding actionBarRoot, @NonNull ImageView image,
            @NonNull ImageView ivIpdSensitivity,
            @NonNull LinearLayout linearLayoutIpdSensitivityLevel,
            @NonNull LinearLayout linearLayoutMotionDetectLevel,
            @NonNull LinearLayout linearLayoutMotionDetectLevelDay,
            @NonNull LinearLayout linearLayoutMotionDetectLevelNight,
            @NonNull LinearLayout linearLayoutRoiObjectSwitch,
            @NonNull ImageView listItemIvExpandArrow, @NonNull ListView lvContent,
            @NonNull SeekBar sBarMotionDetectionDay, @NonNull SeekBar sBarMotionDetectionNight,
            @NonNull SeekBar sBarSensitivity, @NonNull SwitchButton swPerson,
            @NonNull SwitchButton swPet, @NonNull SwitchButton swShowDetectionArea,
            @NonNull SwitchButton swVehicle, @NonNull LinearLayout tvRegionOfInterest,
            @NonNull TextView txtIpdHigh, @NonNull TextView txtIpdLow,
            @NonNull TextView txtIpdSensitivity, @NonNull TextView txtMotionDetectDay,
            @NonNull TextView txtMotionDetectNight) {
        this.root = root;
        this.actionBarRoot = actionBarRoot;
        this.image = image;
        this.ivIpdSensitivity = ivIpdSensitivity;
        this.linearLayoutIpdSensitivityLevel = linearLayoutIpdSensitivityLevel;
        this.linearLayoutMotionDetectLevel = linearLayoutMotionDetectLevel;
        this.linearLayoutMotionDetectLevelDay = linearLayoutMotionDetectLevelDay;
        this.linearLayoutMotionDetectLevelNight = linearLayoutMotionDetectLevelNight;
        this.linearLayoutRoiObjectSwitch = linearLayoutRoiObjectSwitch;
        this.listItemIvExpandArrow = listItemIvExpandArrow;
        this.lvContent = lvContent;
        this.sBarMotionDetectionDay = sBarMotionDetectionDay;
        this.sBarMotionDetectionNight = sBarMotionDetectionNight;
        this.sBarSensitivity = sBarSensitivity;
        this.swPerson = swPerson;
        this.swPet = swPet;
        this.swShowDetectionArea = swShowDetectionArea;
        this.swVehicle = swVehicle;
        this.tvRegionOfInterest = tvRegionOfInterest;
        this.txtIpdHigh = txtIpdHigh;
        this.txtIpdLow = txtIpdLow;
        this.txtIpdSensitivity = txtIpdSensitivity;
        this.txtMotionDetectDay = txtMotionDetectDay;
        this.txtMotionDetectNight = txtMotionDetectNight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdvancedsettingDetectmodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToParent false; the root stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvancedsettingDetectmodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the call returns the layout's own root, which bind casts to
        // LinearLayout; had LayoutInflater attached, it would return parent instead.
        View root = inflater.inflate(R.layout.advancedsetting_detectmode, parent, false);
        if (attachToParent) {
            // Manual attachment after inflation; a true attachToParent with a null parent fails
            // here because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvancedsettingDetectmodeBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so that a missing view can be reported by its resource name.
        int id;
        // A labeled block replaces a chain of nested ifs: each break jumps past the return to the
        // error code below, and the block cannot end normally because it ends in a return.
        missingId: {
            // Found as a plain View because its contents are wrapped by ActionbarTitleBinding
            // rather than held in fields here.
            id = R.id.action_bar_root;
            View actionBarRoot = rootView.findViewById(id);
            if (actionBarRoot == null) {
                break missingId;
            }
            // Runs before the remaining 22 lookups, so whatever ActionbarTitleBinding.bind does
            // with the action bar subtree happens even if a later view of this layout turns out to
            // be missing.
            ActionbarTitleBinding binding_actionBarRoot = ActionbarTitleBinding.bind(actionBarRoot);

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivIpdSensitivity;
            ImageView ivIpdSensitivity = rootView.findViewById(id);
            if (ivIpdSensitivity == null) {
                break missingId;
            }

            id = R.id.linearLayoutIpdSensitivityLevel;
            LinearLayout linearLayoutIpdSensitivityLevel = rootView.findViewById(id);
            if (linearLayoutIpdSensitivityLevel == null) {
                break missingId;
            }

            id = R.id.linearLayoutMotionDetectLevel;
            LinearLayout linearLayoutMotionDetectLevel = rootView.findViewById(id);
            if (linearLayoutMotionDetectLevel == null) {
                break missingId;
            }

            id = R.id.linearLayoutMotionDetectLevelDay;
            LinearLayout linearLayoutMotionDetectLevelDay = rootView.findViewById(id);
            if (linearLayoutMotionDetectLevelDay == null) {
                break missingId;
            }

            id = R.id.linearLayoutMotionDetectLevelNight;
            LinearLayout linearLayoutMotionDetectLevelNight = rootView.findViewById(id);
            if (linearLayoutMotionDetectLevelNight == null) {
                break missingId;
            }

            id = R.id.linearLayoutRoiObjectSwitch;
            LinearLayout linearLayoutRoiObjectSwitch = rootView.findViewById(id);
            if (linearLayoutRoiObjectSwitch == null) {
                break missingId;
            }

            id = R.id.listItemIvExpandArrow;
            ImageView listItemIvExpandArrow = rootView.findViewById(id);
            if (listItemIvExpandArrow == null) {
                break missingId;
            }

            id = R.id.lvContent;
            ListView lvContent = rootView.findViewById(id);
            if (lvContent == null) {
                break missingId;
            }

            // Order matters only for reporting: if the day seek bar and txtIpdLow were both
            // absent, the message would name sBarMotionDetectionDay, the earlier check.
            id = R.id.sBarMotionDetectionDay;
            SeekBar sBarMotionDetectionDay = rootView.findViewById(id);
            if (sBarMotionDetectionDay == null) {
                break missingId;
            }

            id = R.id.sBarMotionDetectionNight;
            SeekBar sBarMotionDetectionNight = rootView.findViewById(id);
            if (sBarMotionDetectionNight == null) {
                break missingId;
            }

            id = R.id.sBarSensitivity;
            SeekBar sBarSensitivity = rootView.findViewById(id);
            if (sBarSensitivity == null) {
                break missingId;
            }

            id = R.id.swPerson;
            SwitchButton swPerson = rootView.findViewById(id);
            if (swPerson == null) {
                break missingId;
            }

            id = R.id.swPet;
            SwitchButton swPet = rootView.findViewById(id);
            if (swPet == null) {
                break missingId;
            }

            id = R.id.swShowDetectionArea;
            SwitchButton swShowDetectionArea = rootView.findViewById(id);
            if (swShowDetectionArea == null) {
                break missingId;
            }

            id = R.id.swVehicle;
            SwitchButton swVehicle = rootView.findViewById(id);
            if (swVehicle == null) {
                break missingId;
            }

            id = R.id.tvRegionOfInterest;
            LinearLayout tvRegionOfInterest = rootView.findViewById(id);
            if (tvRegionOfInterest == null) {
                break missingId;
            }

            id = R.id.txtIpdHigh;
            TextView txtIpdHigh = rootView.findViewById(id);
            if (txtIpdHigh == null) {
                break missingId;
            }

            id = R.id.txtIpdLow;
            TextView txtIpdLow = rootView.findViewById(id);
            if (txtIpdLow == null) {
                break missingId;
            }

            id = R.id.txtIpdSensitivity;
            TextView txtIpdSensitivity = rootView.findViewById(id);
            if (txtIpdSensitivity == null) {
                break missingId;
            }

            id = R.id.txtMotionDetectDay;
            TextView txtMotionDetectDay = rootView.findViewById(id);
            if (txtMotionDetectDay == null) {
                break missingId;
            }

            id = R.id.txtMotionDetectNight;
            TextView txtMotionDetectNight = rootView.findViewById(id);
            if (txtMotionDetectNight == null) {
                break missingId;
            }

            // Reached only when all 23 lookups succeeded; the cast requires the layout's root
            // element to be a LinearLayout.
            return new AdvancedsettingDetectmodeBinding((LinearLayout) rootView,
                    binding_actionBarRoot, image, ivIpdSensitivity, linearLayoutIpdSensitivityLevel,
                    linearLayoutMotionDetectLevel, linearLayoutMotionDetectLevelDay,
                    linearLayoutMotionDetectLevelNight, linearLayoutRoiObjectSwitch,
                    listItemIvExpandArrow, lvContent, sBarMotionDetectionDay,
                    sBarMotionDetectionNight, sBarSensitivity, swPerson, swPet, swShowDetectionArea,
                    swVehicle, tvRegionOfInterest, txtIpdHigh, txtIpdLow, txtIpdSensitivity,
                    txtMotionDetectDay, txtMotionDetectNight);
        }
        // id still holds the failed lookup. Example: with swPet missing, the lookups from
        // action_bar_root through swPerson succeed, the swPet break fires, and the message ends in
        // a name of the form package:id/swPet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
