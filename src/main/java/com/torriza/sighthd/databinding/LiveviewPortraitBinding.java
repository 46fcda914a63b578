/*
 * Holds typed, final references to the widgets of the liveview_portrait layout, so callers reach
 * each widget through a field instead of looking it up again. Callers either pass an already
 * inflated root to bind, or call inflate, which inflates the layout, optionally adds it to a
 * parent, and then calls bind. bind looks up each id in a fixed order, stops at the first id that
 * finds nothing and throws a NullPointerException naming it. Only when every lookup succeeds does
 * it call the private constructor, which copies its arguments into the fields; nothing changes
 * after that, so a binding holds no state beyond these references.
 */
package com.torriza.sighthd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.GARTANEX.Avisonic.player.SphericalVideoPlayer;
import com.torriza.sighthd.R;
import com.lorsatec.utility.CircleProgressBar;
import com.lorsatec.view.BatteryView;
import com.lorsatec.view.SeekArc;
import com.lorsatec.view.TouchedTextureView;
import com.lorsatec.view.TouchedView;
import com.lorsatec.view.WaveProgressView;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the LinearLayout it was built on.
 * Every public widget field is final and set once from the matching constructor parameter, so a
 * binding never points at a different view later; to reach a freshly inflated tree, build a new
 * binding.
 */
public final class LiveviewPortraitBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its type is LinearLayout because bind casts
     * the view it receives to LinearLayout before construction, so the layout's outermost element
     * must be a LinearLayout for bind to succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout autoregulation;

    /**
     * Typed as BatteryView to match the cast in bind, so the layout element with this id must be
     * that class or a subclass, or bind throws a ClassCastException at that cast.
     */
    @NonNull
    public final BatteryView batteryView;

    @NonNull
    public final Button btnAlarm;

    @NonNull
    public final Button btnCamSwitch;

    @NonNull
    public final Button btnDoorLock1;

    @NonNull
    public final Button btnDoorLock2;

    @NonNull
    public final Button btnIntercomm;

    @NonNull
    public final Button btnIntercommBig;

    @NonNull
    public final Button btnLight;

    @NonNull
    public final Button btnLiveAdjustVideo;

    @NonNull
    public final Button btnPtzZero;

    @NonNull
    public final Button btnRec;

    @NonNull
    public final Button btnRvdpDoorLock1;

    @NonNull
    public final Button btnRvdpDoorLock2;

    @NonNull
    public final Button btnRvdpHandUp;

    @NonNull
    public final Button btnSnapshot;

    @NonNull
    public final Button btnSound;

    @NonNull
    public final Button btnVideo;

    @NonNull
    public final ImageView imageViewArmLiveView;

    @NonNull
    public final ImageView imageViewNotifcationSwitch;

    @NonNull
    public final ImageView imgvUsingIntercom;

    @NonNull
    public final ImageView ivWiFiStrength;

    @NonNull
    public final LinearLayout layoutLighting;

    /**
     * Unlike the other fields this is a nested binding, not a View: bind finds the included view
     * by its id and passes it to TalkingVolumeReferenceBinding.bind, so the widgets inside the
     * included part are reached through this object's own fields, one level down.
     */
    @NonNull
    public final TalkingVolumeReferenceBinding layoutTalkingVolumeRef;

    @NonNull
    public final LinearLayout linoutAlarm;

    @NonNull
    public final LinearLayout linoutCamSwitch;

    @NonNull
    public final LinearLayout linoutCameraIndex;

    @NonNull
    public final LinearLayout linoutCameraInfoSet;

    @NonNull
    public final LinearLayout linoutDoorLock1;

    @NonNull
    public final LinearLayout linoutDoorLock2;

    @NonNull
    public final LinearLayout linoutFunctionsSet;

    @NonNull
    public final LinearLayout linoutIntercomm;

    @NonNull
    public final LinearLayout linoutLight;

    @NonNull
    public final LinearLayout linoutManualRecord;

    @NonNull
    public final LinearLayout linoutOffline;

    @NonNull
    public final LinearLayout linoutPTZ;

    @NonNull
    public final LinearLayout linoutRecordingNow;

    @NonNull
    public final LinearLayout linoutRemoteCameraInfoSet;

    @NonNull
    public final LinearLayout linoutSessionInfoSet;

    @NonNull
    public final LinearLayout linoutVideo;

    @NonNull
    public final LinearLayout linoutViewArea;

    @NonNull
    public final LinearLayout liveAdjustVideo;

    @NonNull
    public final LinearLayout liveViewLlArmDisarm;

    @NonNull
    public final LinearLayout liveViewNotifcationSwitch;

    @NonNull
    public final LinearLayout liveviewFunctionBar;

    @NonNull
    public final LinearLayout liveviewSnapshot;

    @NonNull
    public final LinearLayout liveviewSound;

    @NonNull
    public final LinearLayout llConversation;

    @NonNull
    public final LinearLayout llLiveviewBackground;

    @NonNull
    public final ImageView ptArrowDown;

    @NonNull
    public final ImageView ptArrowLeft;

    @NonNull
    public final ImageView ptArrowRight;

    @NonNull
    public final ImageView ptArrowUp;

    /**
     * Declared as RelativeLayout, matching the cast in bind, and looked up by the id
     * pt_linear_layout. Changing the element type in the layout without changing this field and
     * that cast makes bind fail with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout ptLinearLayout;

    @NonNull
    public final RelativeLayout relaoutViewParent;

    @NonNull
    public final RelativeLayout rlSeekArc;

    @NonNull
    public final SeekArc seekArc;

    @NonNull
    public final SeekBar seekBarLighting;

    /**
     * One of two SphericalVideoPlayer fields; this one comes from the id spherical_video_player
     * and videoPlayerSpherical from the id videoPlayerSpherical. They are separate views, so code
     * must pick the field for the view it means to drive.
     */
    @NonNull
    public final SphericalVideoPlayer sphericalVideoPlayer;

    /**
     * spinnerPlaybackSpeed and spnCameraIndex are separate Spinners from separate ids. Nothing
     * here gives them items or an adapter, so the code using the binding has to set those.
     */
    @NonNull
    public final Spinner spinnerPlaybackSpeed;

    @NonNull
    public final Spinner spnCameraIndex;

    @NonNull
    public final TextView textViewOfflineTips;

    /**
     * Shares its TouchedTextureView type with videoPlayerTextureView, but the two come from
     * different ids and are distinct widgets; a call on one has no effect on the other.
     */
    @NonNull
    public final TouchedTextureView tochvHwDecodeLiveView;

    @NonNull
    public final TouchedView tochvLiveView;

    /**
     * tvConnectStatus and txvConnectStatus are both TextViews found by their own ids, so setting
     * text on one leaves the other unchanged; pick the field whose id matches the widget in the
     * layout.
     */
    @NonNull
    public final TextView tvConnectStatus;

    @NonNull
    public final TextView txvAlarm;

    @NonNull
    public final TextView txvCamSwitch;

    @NonNull
    public final TextView txvCameraName;

    @NonNull
    public final TextView txvConnectStatus;

    @NonNull
    public final TextView txvIntercomm;

    @NonNull
    public final TextView txvLight;

    @NonNull
    public final TextView txvPTZ;

    @NonNull
    public final TextView txvRec;

    @NonNull
    public final TextView txvReso;

    @NonNull
    public final TextView txvSessionInfo;

    @NonNull
    public final TextView txvSnapshot;

    @NonNull
    public final TextView txvSound;

    @NonNull
    public final TextView txvUnlock1;

    @NonNull
    public final TextView txvUnlock2;

    @NonNull
    public final TextView txvVideo;

    @NonNull
    public final RelativeLayout videoBufferFrameLayout;

    @NonNull
    public final CircleProgressBar videoBufferProgressBar;

    @NonNull
    public final LinearLayout videoPlayerController;

    @NonNull
    public final ImageView videoPlayerIvFullScreen;

    @NonNull
    public final ImageView videoPlayerIvStatus;

    /**
     * Typed as a plain SeekBar, unlike videoBufferProgressBar, which is a CircleProgressBar; the
     * two are found by different ids and expose different APIs.
     */
    @NonNull
    public final SeekBar videoPlayerProgressBar;

    @NonNull
    public final SphericalVideoPlayer videoPlayerSpherical;

    @NonNull
    public final TouchedTextureView videoPlayerTextureView;

    @NonNull
    public final TextView videoPlayerTvTimeEnd;

    @NonNull
    public final TextView videoPlayerTvTimeStart;

    /**
     * Found by the id videoPlayerView_re_layout_parent; the field name is that id with underscores
     * folded into camel case, as with viewReLayoutParent from view_re_layout_parent and the
     * pt_arrow_* ids.
     */
    @NonNull
    public final RelativeLayout videoPlayerViewReLayoutParent;

    @NonNull
    public final RelativeLayout viewReLayoutParent;

    @NonNull
    public final WaveProgressView wpvLightingLevel;

    /**
     * Private, so bind is the only way to obtain an instance and the non-null guarantee on the
     * fields cannot be bypassed. Many parameters share a type, such as the sixteen Buttons and the
     * many LinearLayouts and TextViews, so the compiler cannot catch two arguments passed in
     * swapped positions. When adding or reordering widgets, the parameter list, the assignments
     * and the call in bind must stay in the same order.
     */
    private LiveviewPortraitBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout autoregulation, @NonNull BatteryView batteryView,
            @NonNull Button btnAlarm, @NonNull Button btnCamSwitch, @NonNull Button btnDoorLock1,
            @NonNull Button btnDoorLock2, @NonNull Button btnIntercomm,
            @NonNull Button btnIntercommBig, @NonNull Button btnLight,
            @NonNull Button btnLiveAdjustVideo, @NonNull Button btnPtzZero, @NonNull Button btnRec,
            @NonNull Button btnRvdpDoorLock1, @NonNull Button btnRvdpDoorLock2,
            @NonNull Button btnRvdpHandUp, @NonNull Button btnSnapshot, @NonNull Button btnSound,
            @NonNull Button btnVideo, @NonNull ImageView imageViewArmLiveView,
            @NonNull ImageView imageViewNotifcationSwitch, @NonNull ImageView imgvUsingIntercom,
            @NonNull ImageView ivWiFiStrength, @NonNull LinearLayout layoutLighting,
            @NonNull TalkingVolumeReferenceBinding layoutTalkingVolumeRef,
            @NonNull LinearLayout linoutAlarm, @NonNull LinearLayout linoutCamSwitch,
            @NonNull LinearLayout linoutCameraIndex, @NonNull LinearLayout linoutCameraInfoSet,
            @NonNull LinearLayout linoutDoorLock1, @NonNull LinearLayout linoutDoorLock2,
            @NonNull LinearLayout linoutFunctionsSet, @NonNull LinearLayout linoutIntercomm,
            @NonNull LinearLayout linoutLight, @NonNull LinearLayout linoutManualRecord,
            @NonNull LinearLayout linoutOffline, @NonNull LinearLayout linoutPTZ,
            @NonNull LinearLayout linoutRecordingNow,
            @NonNull LinearLayout linoutRemoteCameraInfoSet,
            @NonNull LinearLayout linoutSessionInfoSet, @NonNull LinearLayout linoutVideo,
            @NonNull LinearLayout linoutViewArea, @NonNull LinearLayout liveAdjustVideo,
            @NonNull LinearLayout liveViewLlArmDisarm,
            @NonNull LinearLayout liveViewNotifcationSwitch,
            @NonNull LinearLayout liveviewFunctionBar, @NonNull LinearLayout liveviewSnapshot,
            @NonNull LinearLayout liveviewSound, @NonNull LinearLayout llConversation,
            @NonNull LinearLayout llLiveviewBackground, @NonNull ImageView ptArrowDown,
            @NonNull ImageView ptArrowLeft, @NonNull ImageView ptArrowRight,
            @NonNull ImageView ptArrowUp, @NonNull RelativeLayout ptLinearLayout,
            @NonNull RelativeLayout relaoutViewParent, @NonNull RelativeLayout rlSeekArc,
            @NonNull SeekArc seekArc, @NonNull SeekBar seekBarLighting,
            @NonNull SphericalVideoPlayer sphericalVideoPlayer,
            @NonNull Spinner spinnerPlaybackSpeed, @NonNull Spinner spnCameraIndex,
            @NonNull TextView textViewOfflineTips, @NonNull TouchedTextureView tochvHwDecodeLiveView,
            @NonNull TouchedView tochvLiveView, @NonNull TextView tvConnectStatus,
            @NonNull TextView txvAlarm, @NonNull TextView txvCamSwitch,
            @NonNull TextView txvCameraName, @NonNull TextView txvConnectStatus,
            @NonNull TextView txvIntercomm, @NonNull TextView txvLight, @NonNull TextView txvPTZ,
            @NonNull TextView txvRec, @NonNull TextView txvReso, @NonNull TextView txvSessionInfo,
            @NonNull TextView txvSnapshot, @NonNull TextView txvSound, @NonNull TextView txvUnlock1,
            @NonNull TextView txvUnlock2, @NonNull TextView txvVideo,
            @NonNull RelativeLayout videoBufferFrameLayout,
            @NonNull CircleProgressBar videoBufferProgressBar,
            @NonNull LinearLayout videoPlayerController, @NonNull ImageView videoPlayerIvFullScreen,
            @NonNull ImageView videoPlayerIvStatus, @NonNull SeekBar videoPlayerProgressBar,
            @NonNull SphericalVideoPlayer videoPlayerSpherical,
            @NonNull TouchedTextureView videoPlayerTextureView,
            @NonNull TextView videoPlayerTvTimeEnd, @NonNull TextView videoPlayerTvTimeStart,
            @NonNull RelativeLayout videoPlayerViewReLayoutParent,
            @NonNull RelativeLayout viewReLayoutParent, @NonNull WaveProgressView wpvLightingLevel) {
        // Assignments only: no view is checked, cast or touched here, because bind has already
        // done every lookup and cast before calling.
        this.rootView = rootView;
        this.autoregulation = autoregulation;
        this.batteryView = batteryView;
        this.btnAlarm = btnAlarm;
        this.btnCamSwitch = btnCamSwitch;
        this.btnDoorLock1 = btnDoorLock1;
        this.btnDoorLock2 = btnDoorLock2;
        this.btnIntercomm = btnIntercomm;
        this.btnIntercommBig = btnIntercommBig;
        this.btnLight = btnLight;
        this.btnLiveAdjustVideo = btnLiveAdjustVideo;
        this.btnPtzZero = btnPtzZero;
        this.btnRec = btnRec;
        this.btnRvdpDoorLock1 = btnRvdpDoorLock1;
        this.btnRvdpDoorLock2 = btnRvdpDoorLock2;
        this.btnRvdpHandUp = btnRvdpHandUp;
        this.btnSnapshot = btnSnapshot;
        this.btnSound = btnSound;
        this.btnVideo = btnVideo;
        this.imageViewArmLiveView = imageViewArmLiveView;
        this.imageViewNotifcationSwitch = imageViewNotifcationSwitch;
        this.imgvUsingIntercom = imgvUsingIntercom;
        this.ivWiFiStrength = ivWiFiStrength;
        this.layoutLighting = layoutLighting;
        // Stores the nested binding object that bind built, not the raw included view that was
        // found by the id.
        this.layoutTalkingVolumeRef = layoutTalkingVolumeRef;
        this.linoutAlarm = linoutAlarm;
        this.linoutCamSwitch = linoutCamSwitch;
        this.linoutCameraIndex = linoutCameraIndex;
        this.linoutCameraInfoSet = linoutCameraInfoSet;
        this.linoutDoorLock1 = linoutDoorLock1;
        this.linoutDoorLock2 = linoutDoorLock2;
        this.linoutFunctionsSet = linoutFunctionsSet;
        this.linoutIntercomm = linoutIntercomm;
        this.linoutLight = linoutLight;
        this.linoutManualRecord = linoutManualRecord;
        this.linoutOffline = linoutOffline;
        this.linoutPTZ = linoutPTZ;
        this.linoutRecordingNow = linoutRecordingNow;
        this.linoutRemoteCameraInfoSet = linoutRemoteCameraInfoSet;
        this.linoutSessionInfoSet = linoutSessionInfoSet;
        this.linoutVideo = linoutVideo;
        this.linoutViewArea = linoutViewArea;
        this.liveAdjustVideo = liveAdjustVideo;
        this.liveViewLlArmDisarm = liveViewLlArmDisarm;
        this.liveViewNotifcationSwitch = liveViewNotifcationSwitch;
        this.liveviewFunctionBar = liveviewFunctionBar;
        this.liveviewSnapshot = liveviewSnapshot;
        this.liveviewSound = liveviewSound;
        this.llConversation = llConversation;
        this.llLiveviewBackground = llLiveviewBackground;
        this.ptArrowDown = ptArrowDown;
        this.ptArrowLeft = ptArrowLeft;
        this.ptArrowRight = ptArrowRight;
        this.ptArrowUp = ptArrowUp;
        this.ptLinearLayout = ptLinearLayout;
        this.relaoutViewParent = relaoutViewParent;
        this.rlSeekArc = rlSeekArc;
        this.seekArc = seekArc;
        this.seekBarLighting = seekBarLighting;
        this.sphericalVideoPlayer = sphericalVideoPlayer;
        this.spinnerPlaybackSpeed = spinnerPlaybackSpeed;
        this.spnCameraIndex = spnCameraIndex;
        this.textViewOfflineTips = textViewOfflineTips;
        this.tochvHwDecodeLiveView = tochvHwDecodeLiveView;
        this.tochvLiveView = tochvLiveView;
        this.tvConnectStatus = tvConnectStatus;
        this.txvAlarm = txvAlarm;
        this.txvCamSwitch = txvCamSwitch;
        this.txvCameraName = txvCameraName;
        this.txvConnectStatus = txvConnectStatus;
        this.txvIntercomm = txvIntercomm;
        this.txvLight = txvLight;
        this.txvPTZ = txvPTZ;
        this.txvRec = txvRec;
        this.txvReso = txvReso;
        this.txvSessionInfo = txvSessionInfo;
        this.txvSnapshot = txvSnapshot;
        this.txvSound = txvSound;
        this.txvUnlock1 = txvUnlock1;
        this.txvUnlock2 = txvUnlock2;
        this.txvVideo = txvVideo;
        this.videoBufferFrameLayout = videoBufferFrameLayout;
        this.videoBufferProgressBar = videoBufferProgressBar;
        this.videoPlayerController = videoPlayerController;
        this.videoPlayerIvFullScreen = videoPlayerIvFullScreen;
        this.videoPlayerIvStatus = videoPlayerIvStatus;
        this.videoPlayerProgressBar = videoPlayerProgressBar;
        this.videoPlayerSpherical = videoPlayerSpherical;
        this.videoPlayerTextureView = videoPlayerTextureView;
        this.videoPlayerTvTimeEnd = videoPlayerTvTimeEnd;
        this.videoPlayerTvTimeStart = videoPlayerTvTimeStart;
        this.videoPlayerViewReLayoutParent = videoPlayerViewReLayoutParent;
        this.viewReLayoutParent = viewReLayoutParent;
        // Last assignment; once it runs the object is complete, and bind hands it back unchanged.
        this.wpvLightingLevel = wpvLightingLevel;
    }

    /**
     * Returns the same view that was passed to bind, already cast to LinearLayout. After inflate
     * this is the layout's outermost view, whether or not it was added to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
     * LayoutInflater has no parent to create layout parameters from, so the layout_ attributes on
     * the outermost element are not turned into LayoutParams; pass a parent to the three-argument
     * form when those attributes matter.
     */
    @NonNull
    public static LiveviewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false means no parent is touched, so the returned root has no parent until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveviewPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot always false, so LayoutInflater returns the layout's own root
        // rather than the parent, which is the view bind needs. The parent, when given, is still
        // used to build the root's LayoutParams; attaching is done separately below.
        View root = inflater.inflate(R.layout.liveview_portrait, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. For example, inflate(inflater, container, true) adds the root as the last
        // child of container and still returns a binding whose getRoot is the inflated root, not
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so when an id is missing the root has already been
        // added to the parent by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Builds a binding for a view tree that is already inflated, whether by inflate or elsewhere.
     * rootView must be the outermost LinearLayout of this layout: each widget is looked up beneath
     * it, and it is cast to LinearLayout at the end. Lookups run in a fixed order and stop at the
     * first miss. A view that is found but is of the wrong class causes a ClassCastException at
     * its cast instead of the missing-view message.
     */
    @NonNull
    public static LiveviewPortraitBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed; each step assigns it just before its lookup for that reason.
        int id;
        // Labeled block used as a forward jump. Each failed lookup breaks out to the code after
        // the block, which reports the id, while success falls through to the return inside the
        // block, so the throw below is reached only on failure.
        missingId: {
            id = R.id.autoregulation;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id. Only a single view is returned per id, so an id repeated in the layout binds
            // just one of its views.
            RelativeLayout autoregulation = (RelativeLayout) rootView.findViewById(id);
            // Every check follows this shape: a null result leaves id set to this view's id and
            // skips all remaining lookups, so later widgets are never examined.
            if (autoregulation == null) {
                break missingId;
            }

            id = R.id.batteryView;
            BatteryView batteryView = (BatteryView) rootView.findViewById(id);
            // Example of the ordering: if the layout lacked both batteryView and btnAlarm, this
            // break is taken first and the message names batteryView. btnAlarm would only be
            // reported on a later run, after batteryView is restored.
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.btnAlarm;
            Button btnAlarm = (Button) rootView.findViewById(id);
            if (btnAlarm == null) {
                break missingId;
            }

            id = R.id.btnCamSwitch;
            Button btnCamSwitch = (Button) rootView.findViewById(id);
            if (btnCamSwitch == null) {
                break missingId;
            }

            id = R.id.btnDoorLock1;
            Button btnDoorLock1 = (Button) rootView.findViewById(id);
            if (btnDoorLock1 == null) {
                break missingId;
            }

            id = R.id.btnDoorLock2;
            Button btnDoorLock2 = (Button) rootView.findViewById(id);
            if (btnDoorLock2 == null) {
                break missingId;
            }

            id = R.id.btnIntercomm;
            Button btnIntercomm = (Button) rootView.findViewById(id);
            if (btnIntercomm == null) {
                break missingId;
            }

            id = R.id.btnIntercommBig;
            Button btnIntercommBig = (Button) rootView.findViewById(id);
            if (btnIntercommBig == null) {
                break missingId;
            }

            id = R.id.btnLight;
            Button btnLight = (Button) rootView.findViewById(id);
            if (btnLight == null) {
                break missingId;
            }

            id = R.id.btnLiveAdjustVideo;
            Button btnLiveAdjustVideo = (Button) rootView.findViewById(id);
            if (btnLiveAdjustVideo == null) {
                break missingId;
            }

            id = R.id.btnPtzZero;
            Button btnPtzZero = (Button) rootView.findViewById(id);
            if (btnPtzZero == null) {
                break missingId;
            }

            id = R.id.btnRec;
            Button btnRec = (Button) rootView.findViewById(id);
            if (btnRec == null) {
                break missingId;
            }

            id = R.id.btnRvdpDoorLock1;
            Button btnRvdpDoorLock1 = (Button) rootView.findViewById(id);
            if (btnRvdpDoorLock1 == null) {
                break missingId;
            }

            id = R.id.btnRvdpDoorLock2;
            Button btnRvdpDoorLock2 = (Button) rootView.findViewById(id);
            if (btnRvdpDoorLock2 == null) {
                break missingId;
            }

            id = R.id.btnRvdpHandUp;
            Button btnRvdpHandUp = (Button) rootView.findViewById(id);
            if (btnRvdpHandUp == null) {
                break missingId;
            }

            id = R.id.btnSnapshot;
            Button btnSnapshot = (Button) rootView.findViewById(id);
            if (btnSnapshot == null) {
                break missingId;
            }

            id = R.id.btnSound;
            Button btnSound = (Button) rootView.findViewById(id);
            if (btnSound == null) {
                break missingId;
            }

            id = R.id.btnVideo;
            Button btnVideo = (Button) rootView.findViewById(id);
            if (btnVideo == null) {
                break missingId;
            }

            id = R.id.imageViewArmLiveView;
            ImageView imageViewArmLiveView = (ImageView) rootView.findViewById(id);
            if (imageViewArmLiveView == null) {
                break missingId;
            }

            id = R.id.imageViewNotifcationSwitch;
            ImageView imageViewNotifcationSwitch = (ImageView) rootView.findViewById(id);
            if (imageViewNotifcationSwitch == null) {
                break missingId;
            }

            id = R.id.imgvUsingIntercom;
            ImageView imgvUsingIntercom = (ImageView) rootView.findViewById(id);
            if (imgvUsingIntercom == null) {
                break missingId;
            }

            id = R.id.ivWiFiStrength;
            ImageView ivWiFiStrength = (ImageView) rootView.findViewById(id);
            if (ivWiFiStrength == null) {
                break missingId;
            }

            id = R.id.layoutLighting;
            LinearLayout layoutLighting = (LinearLayout) rootView.findViewById(id);
            if (layoutLighting == null) {
                break missingId;
            }

            id = R.id.layoutTalkingVolumeRef;
            // Looked up as a plain View, not cast, because this id marks an included layout whose
            // widgets are reached through a nested binding rather than a single widget field.
            View layoutTalkingVolumeRef = rootView.findViewById(id);
            if (layoutTalkingVolumeRef == null) {
                break missingId;
            }
            // Delegates to the nested binding's bind, with the included view as its root. This
            // call sits in the middle of the sequence, so if it throws, that exception leaves this
            // method at once and the lookups after it, from linoutAlarm on, are not attempted.
            TalkingVolumeReferenceBinding binding_layoutTalkingVolumeRef = TalkingVolumeReferenceBinding.bind(layoutTalkingVolumeRef);

            id = R.id.linoutAlarm;
            LinearLayout linoutAlarm = (LinearLayout) rootView.findViewById(id);
            if (linoutAlarm == null) {
                break missingId;
            }

            id = R.id.linoutCamSwitch;
            LinearLayout linoutCamSwitch = (LinearLayout) rootView.findViewById(id);
            if (linoutCamSwitch == null) {
                break missingId;
            }

            id = R.id.linoutCameraIndex;
            LinearLayout linoutCameraIndex = (LinearLayout) rootView.findViewById(id);
            if (linoutCameraIndex == null) {
                break missingId;
            }

            id = R.id.linoutCameraInfoSet;
            LinearLayout linoutCameraInfoSet = (LinearLayout) rootView.findViewById(id);
            if (linoutCameraInfoSet == null) {
                break missingId;
            }

            id = R.id.linoutDoorLock1;
            LinearLayout linoutDoorLock1 = (LinearLayout) rootView.findViewById(id);
            if (linoutDoorLock1 == null) {
                break missingId;
            }

            id = R.id.linoutDoorLock2;
            LinearLayout linoutDoorLock2 = (LinearLayout) rootView.findViewById(id);
            if (linoutDoorLock2 == null) {
                break missingId;
            }

            id = R.id.linoutFunctionsSet;
            LinearLayout linoutFunctionsSet = (LinearLayout) rootView.findViewById(id);
            if (linoutFunctionsSet == null) {
                break missingId;
            }

            id = R.id.linoutIntercomm;
            LinearLayout linoutIntercomm = (LinearLayout) rootView.findViewById(id);
            if (linoutIntercomm == null) {
                break missingId;
            }

            id = R.id.linoutLight;
            LinearLayout linoutLight = (LinearLayout) rootView.findViewById(id);
            if (linoutLight == null) {
                break missingId;
            }

            id = R.id.linoutManualRecord;
            LinearLayout linoutManualRecord = (LinearLayout) rootView.findViewById(id);
            if (linoutManualRecord == null) {
                break missingId;
            }

            id = R.id.linoutOffline;
            LinearLayout linoutOffline = (LinearLayout) rootView.findViewById(id);
            if (linoutOffline == null) {
                break missingId;
            }

            id = R.id.linoutPTZ;
            LinearLayout linoutPTZ = (LinearLayout) rootView.findViewById(id);
            if (linoutPTZ == null) {
                break missingId;
            }

            id = R.id.linoutRecordingNow;
            LinearLayout linoutRecordingNow = (LinearLayout) rootView.findViewById(id);
            if (linoutRecordingNow == null) {
                break missingId;
            }

            id = R.id.linoutRemoteCameraInfoSet;
            LinearLayout linoutRemoteCameraInfoSet = (LinearLayout) rootView.findViewById(id);
            if (linoutRemoteCameraInfoSet == null) {
                break missingId;
            }

            id = R.id.linoutSessionInfoSet;
            LinearLayout linoutSessionInfoSet = (LinearLayout) rootView.findViewById(id);
            if (linoutSessionInfoSet == null) {
                break missingId;
            }

            id = R.id.linoutVideo;
            LinearLayout linoutVideo = (LinearLayout) rootView.findViewById(id);
            if (linoutVideo == null) {
                break missingId;
            }

            id = R.id.linoutViewArea;
            LinearLayout linoutViewArea = (LinearLayout) rootView.findViewById(id);
            if (linoutViewArea == null) {
                break missingId;
            }

            id = R.id.liveAdjustVideo;
            LinearLayout liveAdjustVideo = (LinearLayout) rootView.findViewById(id);
            if (liveAdjustVideo == null) {
                break missingId;
            }

            id = R.id.liveViewLlArmDisarm;
            LinearLayout liveViewLlArmDisarm = (LinearLayout) rootView.findViewById(id);
            if (liveViewLlArmDisarm == null) {
                break missingId;
            }

            id = R.id.liveViewNotifcationSwitch;
            LinearLayout liveViewNotifcationSwitch = (LinearLayout) rootView.findViewById(id);
            if (liveViewNotifcationSwitch == null) {
                break missingId;
            }

            id = R.id.liveviewFunctionBar;
            LinearLayout liveviewFunctionBar = (LinearLayout) rootView.findViewById(id);
            if (liveviewFunctionBar == null) {
                break missingId;
            }

            id = R.id.liveviewSnapshot;
            LinearLayout liveviewSnapshot = (LinearLayout) rootView.findViewById(id);
            if (liveviewSnapshot == null) {
                break missingId;
            }

            id = R.id.liveviewSound;
            LinearLayout liveviewSound = (LinearLayout) rootView.findViewById(id);
            if (liveviewSound == null) {
                break missingId;
            }

            id = R.id.llConversation;
            LinearLayout llConversation = (LinearLayout) rootView.findViewById(id);
            if (llConversation == null) {
                break missingId;
            }

            id = R.id.llLiveviewBackground;
            LinearLayout llLiveviewBackground = (LinearLayout) rootView.findViewById(id);
            if (llLiveviewBackground == null) {
                break missingId;
            }

            // The four arrow lookups use snake_case ids (pt_arrow_down and so on) while the fields
            // use camel case; a rename in the layout must change the id here, not the field name,
            // to keep the binding working.
            id = R.id.pt_arrow_down;
            ImageView ptArrowDown = (ImageView) rootView.findViewById(id);
            if (ptArrowDown == null) {
                break missingId;
            }

            id = R.id.pt_arrow_left;
            ImageView ptArrowLeft = (ImageView) rootView.findViewById(id);
            if (ptArrowLeft == null) {
                break missingId;
            }

            id = R.id.pt_arrow_right;
            ImageView ptArrowRight = (ImageView) rootView.findViewById(id);
            if (ptArrowRight == null) {
                break missingId;
            }

            id = R.id.pt_arrow_up;
            ImageView ptArrowUp = (ImageView) rootView.findViewById(id);
            if (ptArrowUp == null) {
                break missingId;
            }

            // Cast to RelativeLayout, the same type as the ptLinearLayout field; the layout
            // element with this id must be a RelativeLayout or a subclass, or this cast throws.
            id = R.id.pt_linear_layout;
            RelativeLayout ptLinearLayout = (RelativeLayout) rootView.findViewById(id);
            if (ptLinearLayout == null) {
                break missingId;
            }

            id = R.id.relaoutViewParent;
            RelativeLayout relaoutViewParent = (RelativeLayout) rootView.findViewById(id);
            if (relaoutViewParent == null) {
                break missingId;
            }

            id = R.id.rlSeekArc;
            RelativeLayout rlSeekArc = (RelativeLayout) rootView.findViewById(id);
            if (rlSeekArc == null) {
                break missingId;
            }

            id = R.id.seekArc;
            SeekArc seekArc = (SeekArc) rootView.findViewById(id);
            if (seekArc == null) {
                break missingId;
            }

            id = R.id.seekBarLighting;
            SeekBar seekBarLighting = (SeekBar) rootView.findViewById(id);
            if (seekBarLighting == null) {
                break missingId;
            }

            // This lookup and the later videoPlayerSpherical lookup both cast to
            // SphericalVideoPlayer but use different ids, so both views must exist in the layout
            // for bind to return.
            id = R.id.spherical_video_player;
            SphericalVideoPlayer sphericalVideoPlayer = (SphericalVideoPlayer) rootView.findViewById(id);
            if (sphericalVideoPlayer == null) {
                break missingId;
            }

            id = R.id.spinnerPlaybackSpeed;
            Spinner spinnerPlaybackSpeed = (Spinner) rootView.findViewById(id);
            if (spinnerPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.spnCameraIndex;
            Spinner spnCameraIndex = (Spinner) rootView.findViewById(id);
            if (spnCameraIndex == null) {
                break missingId;
            }

            id = R.id.textViewOfflineTips;
            TextView textViewOfflineTips = (TextView) rootView.findViewById(id);
            if (textViewOfflineTips == null) {
                break missingId;
            }

            // Both TouchedTextureView lookups, this one and videoPlayerTextureView, must succeed,
            // and a TouchedView must also exist under tochvLiveView, so the layout has to carry
            // all three widgets at once.
            id = R.id.tochvHwDecodeLiveView;
            TouchedTextureView tochvHwDecodeLiveView = (TouchedTextureView) rootView.findViewById(id);
            if (tochvHwDecodeLiveView == null) {
                break missingId;
            }

            id = R.id.tochvLiveView;
            TouchedView tochvLiveView = (TouchedView) rootView.findViewById(id);
            if (tochvLiveView == null) {
                break missingId;
            }

            // tvConnectStatus is looked up here and txvConnectStatus a few steps below; both ids
            // are required, and neither lookup stands in for the other.
            id = R.id.tvConnectStatus;
            TextView tvConnectStatus = (TextView) rootView.findViewById(id);
            if (tvConnectStatus == null) {
                break missingId;
            }

            id = R.id.txvAlarm;
            TextView txvAlarm = (TextView) rootView.findViewById(id);
            if (txvAlarm == null) {
                break missingId;
            }

            id = R.id.txvCamSwitch;
            TextView txvCamSwitch = (TextView) rootView.findViewById(id);
            if (txvCamSwitch == null) {
                break missingId;
            }

            id = R.id.txvCameraName;
            TextView txvCameraName = (TextView) rootView.findViewById(id);
            if (txvCameraName == null) {
                break missingId;
            }

            id = R.id.txvConnectStatus;
            TextView txvConnectStatus = (TextView) rootView.findViewById(id);
            if (txvConnectStatus == null) {
                break missingId;
            }

            id = R.id.txvIntercomm;
            TextView txvIntercomm = (TextView) rootView.findViewById(id);
            if (txvIntercomm == null) {
                break missingId;
            }

            id = R.id.txvLight;
            TextView txvLight = (TextView) rootView.findViewById(id);
            if (txvLight == null) {
                break missingId;
            }

            id = R.id.txvPTZ;
            TextView txvPTZ = (TextView) rootView.findViewById(id);
            if (txvPTZ == null) {
                break missingId;
            }

            id = R.id.txvRec;
            TextView txvRec = (TextView) rootView.findViewById(id);
            if (txvRec == null) {
                break missingId;
            }

            id = R.id.txvReso;
            TextView txvReso = (TextView) rootView.findViewById(id);
            if (txvReso == null) {
                break missingId;
            }

            id = R.id.txvSessionInfo;
            TextView txvSessionInfo = (TextView) rootView.findViewById(id);
            if (txvSessionInfo == null) {
                break missingId;
            }

            id = R.id.txvSnapshot;
            TextView txvSnapshot = (TextView) rootView.findViewById(id);
            if (txvSnapshot == null) {
                break missingId;
            }

            id = R.id.txvSound;
            TextView txvSound = (TextView) rootView.findViewById(id);
            if (txvSound == null) {
                break missingId;
            }

            id = R.id.txvUnlock1;
            TextView txvUnlock1 = (TextView) rootView.findViewById(id);
            if (txvUnlock1 == null) {
                break missingId;
            }

            id = R.id.txvUnlock2;
            TextView txvUnlock2 = (TextView) rootView.findViewById(id);
            if (txvUnlock2 == null) {
                break missingId;
            }

            id = R.id.txvVideo;
            TextView txvVideo = (TextView) rootView.findViewById(id);
            if (txvVideo == null) {
                break missingId;
            }

            id = R.id.videoBufferFrameLayout;
            RelativeLayout videoBufferFrameLayout = (RelativeLayout) rootView.findViewById(id);
            if (videoBufferFrameLayout == null) {
                break missingId;
            }

            id = R.id.videoBufferProgressBar;
            CircleProgressBar videoBufferProgressBar = (CircleProgressBar) rootView.findViewById(id);
            if (videoBufferProgressBar == null) {
                break missingId;
            }

            id = R.id.videoPlayerController;
            LinearLayout videoPlayerController = (LinearLayout) rootView.findViewById(id);
            if (videoPlayerController == null) {
                break missingId;
            }

            id = R.id.videoPlayerIvFullScreen;
            ImageView videoPlayerIvFullScreen = (ImageView) rootView.findViewById(id);
            if (videoPlayerIvFullScreen == null) {
                break missingId;
            }

            id = R.id.videoPlayerIvStatus;
            ImageView videoPlayerIvStatus = (ImageView) rootView.findViewById(id);
            if (videoPlayerIvStatus == null) {
                break missingId;
            }

            id = R.id.videoPlayerProgressBar;
            SeekBar videoPlayerProgressBar = (SeekBar) rootView.findViewById(id);
            if (videoPlayerProgressBar == null) {
                break missingId;
            }

            id = R.id.videoPlayerSpherical;
            SphericalVideoPlayer videoPlayerSpherical = (SphericalVideoPlayer) rootView.findViewById(id);
            if (videoPlayerSpherical == null) {
                break missingId;
            }

            id = R.id.videoPlayerTextureView;
            TouchedTextureView videoPlayerTextureView = (TouchedTextureView) rootView.findViewById(id);
            if (videoPlayerTextureView == null) {
                break missingId;
            }

            id = R.id.videoPlayerTvTimeEnd;
            TextView videoPlayerTvTimeEnd = (TextView) rootView.findViewById(id);
            if (videoPlayerTvTimeEnd == null) {
                break missingId;
            }

            id = R.id.videoPlayerTvTimeStart;
            TextView videoPlayerTvTimeStart = (TextView) rootView.findViewById(id);
            if (videoPlayerTvTimeStart == null) {
                break missingId;
            }

            // Snake_case ids with a mixed prefix, like videoPlayerView_re_layout_parent here and
            // view_re_layout_parent next, map to camel-case fields; search the layout for the id,
            // not the field name, when matching the two.
            id = R.id.videoPlayerView_re_layout_parent;
            RelativeLayout videoPlayerViewReLayoutParent = (RelativeLayout) rootView.findViewById(id);
            if (videoPlayerViewReLayoutParent == null) {
                break missingId;
            }

            id = R.id.view_re_layout_parent;
            RelativeLayout viewReLayoutParent = (RelativeLayout) rootView.findViewById(id);
            if (viewReLayoutParent == null) {
                break missingId;
            }

            // Last lookup in the chain; reaching the return after it means every required id
            // resolved to a view of the expected class.
            id = R.id.wpvLightingLevel;
            WaveProgressView wpvLightingLevel = (WaveProgressView) rootView.findViewById(id);
            if (wpvLightingLevel == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout comes only here, after all lookups, so a root
            // of another type still has its ids checked first and then fails with a
            // ClassCastException. Arguments follow the constructor's parameter order, with the
            // nested binding, not the raw included view, in the layoutTalkingVolumeRef slot.
            return new LiveviewPortraitBinding((LinearLayout) rootView, autoregulation, batteryView,
                    btnAlarm, btnCamSwitch, btnDoorLock1, btnDoorLock2, btnIntercomm,
                    btnIntercommBig, btnLight, btnLiveAdjustVideo, btnPtzZero, btnRec,
                    btnRvdpDoorLock1, btnRvdpDoorLock2, btnRvdpHandUp, btnSnapshot, btnSound,
                    btnVideo, imageViewArmLiveView, imageViewNotifcationSwitch, imgvUsingIntercom,
                    ivWiFiStrength, layoutLighting, binding_layoutTalkingVolumeRef, linoutAlarm,
                    linoutCamSwitch, linoutCameraIndex, linoutCameraInfoSet, linoutDoorLock1,
                    linoutDoorLock2, linoutFunctionsSet, linoutIntercomm, linoutLight,
                    linoutManualRecord, linoutOffline, linoutPTZ, linoutRecordingNow,
                    linoutRemoteCameraInfoSet, linoutSessionInfoSet, linoutVideo, linoutViewArea,
                    liveAdjustVideo, liveViewLlArmDisarm, liveViewNotifcationSwitch,
                    liveviewFunctionBar, liveviewSnapshot, liveviewSound, llConversation,
                    llLiveviewBackground, ptArrowDown, ptArrowLeft, ptArrowRight, ptArrowUp,
                    ptLinearLayout, relaoutViewParent, rlSeekArc, seekArc, seekBarLighting,
                    sphericalVideoPlayer, spinnerPlaybackSpeed, spnCameraIndex, textViewOfflineTips,
                    tochvHwDecodeLiveView, tochvLiveView, tvConnectStatus, txvAlarm, txvCamSwitch,
                    txvCameraName, txvConnectStatus, txvIntercomm, txvLight, txvPTZ, txvRec,
                    txvReso, txvSessionInfo, txvSnapshot, txvSound, txvUnlock1, txvUnlock2,
                    txvVideo, videoBufferFrameLayout, videoBufferProgressBar, videoPlayerController,
                    videoPlayerIvFullScreen, videoPlayerIvStatus, videoPlayerProgressBar,
                    videoPlayerSpherical, videoPlayerTextureView, videoPlayerTvTimeEnd,
                    videoPlayerTvTimeStart, videoPlayerViewReLayoutParent, viewReLayoutParent,
                    wpvLightingLevel);
        }
        // getResourceName turns the numeric id back into its full "package:type/entry" name for
        // the message. For example, a layout without btnAlarm yields "Missing required view with
        // ID: com.torriza.sighthd:id/btnAlarm". This only runs on failure, so a successful bind
        // never pays for the name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so bind either returns a fully populated binding or
        // none at all. The message carries the resource name resolved above, which points straight
        // to the id to add or restore in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
