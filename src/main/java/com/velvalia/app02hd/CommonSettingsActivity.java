/*
 * Keeps four developer on/off switches in a private preferences file and shows them in the first
 * group of an expandable list. A second group has one entry, which opens the camera-order editor.
 * The static accessors read the stored value, or the default at the same index, so other code sees
 * a switch's effect whether or not this screen is open. Once the camera order has been stored, the
 * result stays 100, even if a switch is flipped afterwards.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.torriza.sighthd.R;
import com.torriza.sighthd.databinding.ActivityCommonSettingsBinding;
import com.velvalia.helper.P2PDevHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The engineering settings behind About's hidden entry: developer toggles that the camera list and the
 * connections read, kept in preferences, and the camera order (ActivityDevicesEditor).
 * Results for ActivityMain: 100 when the stored list changed, 101 when only a toggle changed.
 */
public class CommonSettingsActivity extends Activity {
    private static final String PREFS = "common_settings";
    /**
     * KEYS, DEFAULTS and TITLES are parallel arrays indexed by switch number 0 to 3, and the
     * accessors below hard-code those numbers, so a new switch needs an entry at the same index in
     * all three arrays.
     */
    private static final String[] KEYS = {"liveview_reconnect", "parallel_connect", "force_relay", "show_session_info"};
    private static final boolean[] DEFAULTS = {true, true, false, false};
    private static final int[] TITLES = {R.string.common_settings_liveview_reconnect,
            R.string.common_settings_parallel_connect, R.string.Relay_Connection, R.string.common_settings_show_session_info};
    private static final int RESULT_REQ_CAMERA_EDITOR = 8;
    private boolean listChanged;

    /**
     * Goes through the application instance set in MainApplication.onCreate, so the static
     * accessors work without this activity.
     */
    private static SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * For example, enabled(2) reads "force_relay" and gives false until that switch has been
     * stored once; an item outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private static boolean enabled(int item) {
        return prefs().getBoolean(KEYS[item], DEFAULTS[item]);
    }

    public static boolean liveviewReconnectEnabled() {
        return enabled(0);
    }

    public static boolean parallelConnectEnabled() {
        return enabled(1);
    }

    public static boolean forceRelayEnabled() {
        return enabled(2);
    }

    public static boolean showSessionInfoEnabled() {
        return enabled(3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCommonSettingsBinding binding = ActivityCommonSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        List<GroupEntity> groups = new ArrayList<>();
        GroupEntity connection = new GroupEntity(this, R.string.common_settings_connection);
        for (int i = 0; i < KEYS.length; i++) {
            // Each switch starts from the stored value, and the loop index is given as the item
            // id.
            connection.addSwitchItem(i, 0, TITLES[i]).checked = enabled(i);
        }
        groups.add(connection);
        GroupEntity cameras = new GroupEntity(this, R.string.common_settings_camera_list);
        cameras.addPlainItem(0, 0, R.string.common_settings_camera_order);
        groups.add(cameras);

        // A switch's item tag is its toggle's index.
        View.OnClickListener switchListener = v -> {
            int item = (int) v.getTag(R.id.tag_item);
            boolean checked = ((SwitchButton) v).isChecked();
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so an accessor called right after sees the new value.
            prefs().edit().putBoolean(KEYS[item], checked).apply();
            // Keeps the item model that seeded the switch in step with what was just stored.
            connection.getItem(item).checked = checked;
            // 100 (order stored) outranks 101, so a switch flipped after an editor save must not
            // replace it.
            if (!listChanged) {
                setResult(101);
            }
        };
        binding.expandableListView.setAdapter(new ExpandableListAdapter(this, binding.expandableListView, groups, switchListener));
        binding.expandableListView.setOnChildClickListener((parent, v, group, child, id) -> {
            // Only the camera group reacts here; clicks on connection rows are consumed with no
            // action, since their switches store themselves through switchListener.
            if (groups.get(group) == cameras) {
                startActivityForResult(new Intent(this, ActivityDevicesEditor.class), RESULT_REQ_CAMERA_EDITOR);
            }
            return true;
        });
        // Every group is opened at start, so all rows show without tapping a header.
        for (int i = 0; i < groups.size(); i++) {
            binding.expandableListView.expandGroup(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor reorders the list in memory; the new order is stored, and ActivityMain reloads it.
        if (requestCode == RESULT_REQ_CAMERA_EDITOR && resultCode == RESULT_OK) {
            // The order is stored before 100 is set, so the caller reloads the new order.
            P2PDevHelper.getInstance(this).sortCameraModelToDb();
            listChanged = true;
            setResult(100);
        }
    }
}
