/*
 * Binds one device row of a RecyclerView list. getInstance looks up the child views once and
 * stores the holder as the row view's tag. The update methods then set the name, status, snapshot,
 * connection icon and button visibility from a P2PDev. Several visibility rules share
 * isPasswordChangeNeeded and isDeviceOnline, and three status helpers pick icon, text and color
 * from the same three-way test. Clicks go through the listener stored by bindClickListeners.
 * setTag should run before updateButtonVisibility, because the quad icon reads the segment
 * button's tag.
 */
package com.velvalia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torriza.sighthd.R;
import com.syrevio.util.SynchronizedH264Decoder;
import com.lorsatec.utility.ScreenUtil;
import com.lorsatec.view.TouchedTextureView;
import com.velvalia.P2PDev;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.app02hd.CommonSettingsActivity;
import com.velvalia.app02hd.MainApplication;
import com.velvalia.helper.P2PDevHelper;

/**
 * Holds the view bindings for a single row in the devices list.
 */
public class DevicesListViewHolder extends RecyclerView.ViewHolder {
    protected View rowView;
    private RelativeLayout mainLayout;
    private LinearLayout camInfoLayout;
    private LinearLayout settingLayout;
    private TextView camNameView;
    private TextView camStatusView;
    private ImageView armStatusIcon;
    private ImageView screenShotView;
    private TouchedTextureView decodeView;
    private ImageView connectStatusIcon;
    private TextView connectStatusView;
    private LinearLayout settingButtonLayout;
    private LinearLayout deleteButtonLayout;
    private LinearLayout eventButtonLayout;
    private ImageView topEventButton;
    private ImageView segmentButton;
    /**
     * Set by bindClickListeners. Every dispatch method calls it directly, so a click before
     * binding throws NullPointerException.
     */
    private DevicesListListener listener;

    public DevicesListViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Tablets always show the top event button. Otherwise it starts hidden and becomes visible
     * only when a password change is needed, the dev mode is nonzero and the
     * bottom_event_button_visible resource is false. For example, an online device with failing
     * authorization, mode 1 and that resource false gives VISIBLE.
     */
    private int topEventVisibility(Context context, P2PDev p2PDev) {
        boolean hidden = true;
        if (isTabletMode()) {
            return View.VISIBLE;
        } else if (isPasswordChangeNeeded(context, p2PDev)
                && p2PDev.getDevMode() != 0) {
            hidden = context.getResources().getBoolean(R.bool.bottom_event_button_visible);
        }
        if (hidden) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Uses the same password and dev-mode condition as the top button. It is VISIBLE when
     * eventBtnEnable holds and bottom_event_button_visible is true, or when deleteBtnEnable holds
     * and that resource is false. Every other case gives GONE.
     */
    private int eventButtonVisibility(Context context, P2PDev p2PDev, boolean deleteBtnEnable, boolean eventBtnEnable) {
        if (isPasswordChangeNeeded(context, p2PDev)
                && p2PDev.getDevMode() != 0) {

            if (eventBtnEnable && context.getResources().getBoolean(R.bool.bottom_event_button_visible)) {
                return View.VISIBLE;
            } else if (deleteBtnEnable && !context.getResources().getBoolean(R.bool.bottom_event_button_visible)) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Maps connection modes 0 and 1 to their strings, and any other value to unknown_service. It
     * is used only for the optional session suffix in bindCameraText.
     */
    private String connectionModeText(Context context, P2PDev p2PDev) {
        if (p2PDev.getConnMode() == 0) {
            return context.getString(R.string.Direct_Connection);
        } else if (p2PDev.getConnMode() == 1) {
            return context.getString(R.string.Relay_Connection);
        }
        return context.getString(R.string.unknown_service);
    }

    /**
     * The color, text and icon helpers below share one order of tests. Connected and authorized
     * wins first, then any connection info other than 5001, and only 5001 reaches the third
     * branch. Keep the three in step when changing one.
     */
    private int statusTextColor(P2PDev p2PDev) {
        if (p2PDev.isConnected() && p2PDev.isAuthorized()) {
            return R.color.gray_play;
        } else if (p2PDev.getConnInfo() != 5001) {
            return R.color.gray_disconnected;
        } else {
            return R.color.blue_loading;
        }
    }

    private int statusTextResId(P2PDev p2PDev) {
        if (p2PDev.isConnected() && p2PDev.isAuthorized()) {
            return R.string.info_Play;
        } else if (p2PDev.getConnInfo() != 5001) {
            return R.string.info_session_closed;
        } else {
            return R.string.info_connecting;
        }
    }

    private int statusIconResId(P2PDev p2PDev) {
        if (p2PDev.isConnected() && p2PDev.isAuthorized()) {
            return R.drawable.ic_btn_devicelist_play_default;
        } else if (p2PDev.getConnInfo() != 5001) {
            return R.drawable.ic_img_devicelist_disconnected;
        } else {
            return R.drawable.ic_img_devicelist_connecting;
        }
    }

    /**
     * A null device counts as offline. isPasswordChangeNeeded checks this first, so with a null
     * device its other getters are never reached.
     */
    private boolean isDeviceOnline(P2PDev p2PDev) {
        return p2PDev != null && p2PDev.isConnected();
    }

    private boolean isTabletMode() {
        return ScreenUtil.getInstance().isTabletsMode();
    }

    private void dispatchScreenShotClick(View v) {
        listener.onScreenShotOnClick(v);
    }

    private void dispatchSettingClick(View v) {
        listener.onSettingClick(v);
    }

    private void dispatchDeleteClick(View v) {
        listener.onDeleteClick(v);
    }

    private void dispatchEventClick(View v) {
        listener.onEventClick(v);
    }

    private void dispatchTopRightClick(View v) {
        listener.onTopRightActionClick(v);
    }

    private void dispatchSegmentClick(View v) {
        listener.onSegmentClick(v);
    }

    /**
     * True only for an online device whose authorization is failing, or one that is authorized
     * with a view password different from the device_default_security_psw resource. equals is
     * called on getView_pwd's result, so a null there throws NullPointerException.
     */
    private boolean isPasswordChangeNeeded(Context context, P2PDev p2PDev) {
        String defaultPsw = context.getResources().getString(R.string.device_default_security_psw);
        return isDeviceOnline(p2PDev)
                && (p2PDev.isAuthorizeFailing()
                || (p2PDev.isAuthorized() && !p2PDev.getView_pwd().equals(defaultPsw)));
    }

    /**
     * With delete enabled, the settings button shows for an offline device or when
     * isPasswordChangeNeeded holds. With delete disabled it is always GONE.
     */
    private int quadButtonVisibility(Context context, P2PDev p2PDev, boolean deleteBtnEnable) {
        if (deleteBtnEnable) {
            if (!isDeviceOnline(p2PDev) || isPasswordChangeNeeded(context, p2PDev)) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Use this factory instead of the constructor. It fills the bound fields and sets the holder
     * as the view's tag, so code that holds only the row view can get back to the holder. Calling
     * the constructor directly leaves every field null.
     */
    public static DevicesListViewHolder getInstance(View view) {
        DevicesListViewHolder holder = new DevicesListViewHolder(view);
        holder.rowView = view;
        holder.mainLayout = view.findViewById(R.id.relativeLayoutMain);
        holder.camInfoLayout = view.findViewById(R.id.layout_cam_info);
        holder.settingLayout = view.findViewById(R.id.dev_list_setting_layout);
        holder.camNameView = view.findViewById(R.id.cam_name1);
        holder.camStatusView = view.findViewById(R.id.cam_status1);
        holder.connectStatusView = view.findViewById(R.id.tvConnectStatus);
        holder.decodeView = view.findViewById(R.id.ttvHwDecodeView);
        holder.screenShotView = view.findViewById(R.id.ivScreenShot);
        holder.connectStatusIcon = view.findViewById(R.id.ivConnectStatus);
        holder.segmentButton = view.findViewById(R.id.img_segment);
        holder.settingButtonLayout = view.findViewById(R.id.linoutSettingInMain);
        holder.deleteButtonLayout = view.findViewById(R.id.linoutDeleteInMain);
        holder.eventButtonLayout = view.findViewById(R.id.linoutEventInMain);
        ImageView editButton = view.findViewById(R.id.img_edit1);
        ImageView deleteButton = view.findViewById(R.id.img_del1);
        ImageView eventBottomButton = view.findViewById(R.id.img_eventlist);
        holder.topEventButton = view.findViewById(R.id.img_eventlist_top);
        holder.armStatusIcon = view.findViewById(R.id.dev_list_ArmStatus);
        ImageView productIndicator = view.findViewById(R.id.product_type);
        view.setTag(holder);
        return holder;
    }

    /**
     * Picks the numbered quad icon for slots 0 to 3 using the device id in the view's tag. An
     * unassigned device shows the default icon only while a free slot remains, meaning
     * getNonUsedQuadViewIndex is above -1. When that is -1 or lower, the icon is cleared.
     */
    private void updateQuadButtonIcon(ImageView imageView) {
        int quadIndex = MainApplication.getInstance().getQuadViewIndex((String) imageView.getTag());
        switch (quadIndex) {
            case 0:
                imageView.setImageResource(R.drawable.ic_btn_devicelist_quad_set_selected_1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.ic_btn_devicelist_quad_set_selected_2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_btn_devicelist_quad_set_selected_3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_btn_devicelist_quad_set_selected_4);
                break;
            default:
                if (MainApplication.getInstance().getNonUsedQuadViewIndex() > -1) {
                    imageView.setImageResource(R.drawable.ic_btn_devicelist_quad_set_default);
                } else {
                    imageView.setImageDrawable(null);
                }
                break;
        }
    }

    /**
     * Hides the arm icon when the status is -1 or arming is unsupported. For statuses other than
     * -1, 0 and 1 the icon stays visible with whatever image it already had.
     */
    void updateArmStatus(Context context, P2PDev p2PDev) {
        if (p2PDev.getAmarmStatus() == -1 || !P2PDevHelper.getInstance(context).isArmedSupport(p2PDev)) {
            armStatusIcon.setVisibility(View.GONE);
        } else {
            if (p2PDev.getAmarmStatus() == 1) {
                armStatusIcon.setImageResource(R.mipmap.img_arm_devicelist);
            } else if (p2PDev.getAmarmStatus() == 0) {
                armStatusIcon.setImageResource(R.mipmap.img_disarm_devicelist);
            }
            armStatusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here. The battery-mode suffix is added to the name first and the status text
     * is chosen next. The wrong-password check runs last, so it overrides both the text and the
     * color set earlier.
     */
    void bindCameraText(Context context, P2PDev p2PDev) {
        String camName = p2PDev.getCam_name();
        if (p2PDev.isOvSerial() && p2PDev.isBatterySupported() && p2PDev.isConnected()) {
            if (p2PDev.getBatteryMode() == 1) {
                camName += " ( USB Mode )";
            } else if (p2PDev.getBatteryMode() == 0) {
                camName += " ( Battery Mode )";
            }
        }
        camNameView.setText(camName);
        camStatusView.setTextColor(ActivityMain.getInfoColor(context, p2PDev.m_nConnInfo));

        // Countdown case: with 12 seconds left it shows the countdown text, a space, 12, a space
        // and the second text. This branch skips the session info suffix.
        if (p2PDev.m_nConnInfo == 5008) {
            String second = context.getText(R.string.info_connect_countdown).toString();
            String countdown = String.valueOf(p2PDev.getCountdownTimeinSecond());
            String result = second + " " + countdown + " " + context.getText(R.string.info_second).toString();
            camStatusView.setText(result);
        } else {
            // Battery-powered OvSerial devices show the power-saving text for 5003 to 5006 instead
            // of the generic info string.
            if (p2PDev.isOvSerial() && p2PDev.isBatterySupported()) {
                if (p2PDev.m_nConnInfo == 5005
                        || p2PDev.m_nConnInfo == 5006
                        || p2PDev.m_nConnInfo == 5003
                        || p2PDev.m_nConnInfo == 5004) {
                    camStatusView.setText(context.getText(R.string.info_power_saving_mode));
                } else {
                    camStatusView.setText(ActivityMain.getInfoString(context, p2PDev.m_nConnInfo));
                }
            } else {
                camStatusView.setText(ActivityMain.getInfoString(context, p2PDev.m_nConnInfo));
            }

            // Appends the connection mode in parentheses to the status text just set, for example
            // the status plus the Direct_Connection string for mode 0.
            if (CommonSettingsActivity.showSessionInfoEnabled()) {
                String connectionInfo = camStatusView.getText().toString() + "(" + connectionModeText(context, p2PDev) + ")";
                camStatusView.setText(connectionInfo);
            }
        }

        // Any positive isViewPwdOK result replaces the status with the wrong-password text in the
        // status_disconnected color.
        if (p2PDev.isViewPwdOK() > 0) {
            camStatusView.setTextColor(context.getResources().getColor(R.color.status_disconnected));
            camStatusView.setText(context.getText(R.string.info_connect_wrong_pwd));
        }
    }

    /**
     * Stores the listener and attaches lambdas that forward each click with its view. The listener
     * can then find the row from the tag that setTag placed on that view.
     */
    void bindClickListeners(Context context, DevicesListListener devicesListListener) {
        listener = devicesListListener;
        this.screenShotView.setOnClickListener(v -> dispatchScreenShotClick(v));
        this.settingButtonLayout.setOnClickListener(v -> dispatchSettingClick(v));
        this.deleteButtonLayout.setOnClickListener(v -> dispatchDeleteClick(v));
        this.eventButtonLayout.setOnClickListener(v -> dispatchEventClick(v));

        // When the resource disables the top event button it is hidden here.
        // updateButtonVisibility later sets its visibility again from topEventVisibility.
        if (context.getResources().getBoolean(R.bool.top_event_button_visible)) {
            this.topEventButton.setOnClickListener(v -> dispatchTopRightClick(v));
        } else {
            this.topEventButton.setVisibility(View.GONE);
        }

        // The segment button gets a click listener only when quad view is enabled; otherwise none
        // is attached here.
        if (context.getResources().getBoolean(R.bool.quad_view_enabled)) {
            this.segmentButton.setOnClickListener(v -> dispatchSegmentClick(v));
        }
    }

    /**
     * Resizes the row container and shows the device's snapshot.
     */
    void updateSnapshot(Context context, int width, int height, P2PDev p2PDev) {
        // Applies the caller's width and height to the main layout, and switches the row from the
        // decode view to the still image on every call.
        ViewGroup.LayoutParams layoutParams = this.mainLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.mainLayout.setLayoutParams(layoutParams);
        this.mainLayout.invalidate();
        this.decodeView.setVisibility(View.GONE);
        this.screenShotView.setVisibility(View.VISIBLE);
        Bitmap fadeOutCamImage;
        // For 5001, 5004, 5005, 5008, 5010 and 5011 the image is cleared. For 5006 it is cleared
        // only while authorization is failing; otherwise 5006 falls through to the default
        // snapshot path.
        switch (p2PDev.getConnInfo()) {
            case 5001:
            case 5004:
            case 5005:
            case 5008:
            case 5010:
            case 5011:
                this.screenShotView.setImageBitmap(null);
                break;
            case 5006:
                if (p2PDev.isAuthorizeFailing()) {
                    this.screenShotView.setImageBitmap(null);
                    break;
                }
            default:
                // The default path prefers the live snapshot, drawn with
                // getTransparentSnapshot(50) for camera hubs. Without one it uses the offline
                // snapshot, faded with index 18 when fade_out_off_line_snapshot is true. When
                // neither snapshot exists, the image is cleared.
                fadeOutCamImage = p2PDev.getSnapshot();
                if (fadeOutCamImage != null) {
                    if (p2PDev.getParams().isCameraHub()) {
                        this.screenShotView.setImageBitmap(p2PDev.getTransparentSnapshot(50));
                    } else {
                        this.screenShotView.setImageBitmap(fadeOutCamImage);
                    }
                } else {
                    fadeOutCamImage = p2PDev.getOfflineSnapshot();
                    boolean fadePic = context.getResources().getBoolean(R.bool.fade_out_off_line_snapshot);
                    if (fadeOutCamImage != null) {
                        if (fadePic) {
                            int fadeoutIndex = 18;
                            fadeOutCamImage = SynchronizedH264Decoder.getTransparentBitmap(fadeOutCamImage, fadeoutIndex);
                        }
                        this.screenShotView.setImageBitmap(fadeOutCamImage);
                    } else {
                        this.screenShotView.setImageBitmap(null);
                    }
                }
        }
    }

    /**
     * All three outputs come from the helpers above, so the icon, text and color always match the
     * same branch for a given device state.
     */
    void updateConnectStatus(Context context, P2PDev p2PDev) {
        this.connectStatusIcon.setImageResource(statusIconResId(p2PDev));
        this.connectStatusView.setText(context.getString(statusTextResId(p2PDev)));
        this.connectStatusView.setTextColor(context.getResources().getColor(statusTextColor(p2PDev)));
    }

    /**
     * settingLayout hides only when both delete and event are disabled. Because && binds tighter
     * than ||, the segment test groups as (tablet and quadBtnEnable) or (((phone and delete) or
     * event) and quad_view_enabled and not OvSerial). So on tablets, quadBtnEnable alone shows the
     * segment button. The quad icon is refreshed last, from the segment button's tag.
     */
    void updateButtonVisibility(Context context, boolean deleteBtnEnable, boolean eventBtnEnable, boolean quadBtnEnable, P2PDev p2PDev) {
        this.topEventButton.setVisibility(topEventVisibility(context, p2PDev));
        int visibility = (!deleteBtnEnable && !eventBtnEnable) ? View.GONE : View.VISIBLE;
        this.settingLayout.setVisibility(visibility);
        this.settingButtonLayout.setVisibility(quadButtonVisibility(context, p2PDev, deleteBtnEnable));
        this.deleteButtonLayout.setVisibility(deleteBtnEnable ? View.VISIBLE : View.GONE);
        this.eventButtonLayout.setVisibility(eventButtonVisibility(context, p2PDev, deleteBtnEnable, eventBtnEnable));
        boolean segmentVisible = (isTabletMode() && quadBtnEnable)
                || ((!isTabletMode() && deleteBtnEnable) || eventBtnEnable)
                && (context.getResources().getBoolean(R.bool.quad_view_enabled)
                && !p2PDev.isOvSerial());
        this.segmentButton.setVisibility(segmentVisible ? View.VISIBLE : View.GONE);
        updateQuadButtonIcon(this.segmentButton);
    }

    /**
     * Row positions go on the views whose clicks reach the listener. The segment button gets the
     * device id instead, which updateQuadButtonIcon casts to String.
     */
    public void setTag(int position, P2PDev p2PDev) {
        this.camInfoLayout.setTag(position);
        this.screenShotView.setTag(position);
        this.settingButtonLayout.setTag(position);
        this.deleteButtonLayout.setTag(position);
        this.eventButtonLayout.setTag(position);
        this.topEventButton.setTag(position);
        this.segmentButton.setTag(p2PDev.getDev_id1());
    }
}
