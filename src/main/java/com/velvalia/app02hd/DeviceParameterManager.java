/*
 * Maps option codes reported for a camera (quality, flip, environment, detect mode, siren and
 * similar settings) to localized display labels, reading every string from the resources of the
 * Context last passed to getInstance. One shared instance is handed out, but getInstance
 * overwrites the static Context on every call, so getInstance must run before any label method or
 * sContext is null. List methods return an array parallel to the input, with the same length and
 * order. Most return null for null input, and several also for empty input. Codes a method does
 * not know leave that entry null, empty or, for video quality, holding the previous label.
 */
package com.velvalia.app02hd;

import android.content.Context;

import com.torriza.sighthd.R;

public class DeviceParameterManager {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static DeviceParameterManager sInstance = null;
    /**
     * Static, so shared by the instance; each getInstance call replaces it, and all label lookups
     * use whichever Context was set last.
     */
    private static Context sContext;

    /**
     * Synchronized so two first calls cannot create two instances; the Context is stored even when
     * the instance already exists.
     */
    public static synchronized DeviceParameterManager getInstance(
            Context c) {
        sContext = c;
        if (sInstance == null)
            sInstance = new DeviceParameterManager();
        return sInstance;
    }

    /**
     * When the traditional-naming flag resource is true every model qualifies; otherwise the model
     * qualifies if it starts with any entry of the model list, e.g. an entry "AB1" matches model
     * "AB1234".
     */
    private boolean isTraditionalNamingModel(String model) {
        if (sContext.getResources().getBoolean(
                R.bool.setting_advanced_video_quality_traditional_naming)) {
            return true;
        } else {
            String[] modelList = sContext
                    .getResources()
                    .getStringArray(
                            com.lorsatec.ipcamapi.R.array.video_quality_traditional_naming_model_list);
            for (String str : modelList) {
                if (model.startsWith(str)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Passes no model, so a 3-entry list always gets the resolution names (1080p, 720p, VGA), and
     * neither the traditional-naming check nor the "GM" prefix test ever applies.
     */
    public String[] ParseVideoQualityList(byte[] Qualitys) {
        return getVideoQualityNames(Qualitys, null);
    }

    /**
     * Buckets a percentage: up to 20 gives 0, 21 to 50 gives 1, 51 to 100 gives 2; above 100 falls
     * back to 0, and negatives also give 0 through the first test. Example: 35 fails the first
     * test and passes the second, giving 1.
     */
    int percentToIndex(int percent) {
        if (percent <= 20)
            return 0;
        if (percent <= 50)
            return 1;
        if (percent <= 100)
            return 2;
        return 0;
    }

    /**
     * Reverse of percentToIndex using the bucket tops, so 35 maps to index 1 and back to 50, not
     * 35; any index outside 0 to 2 yields 50.
     */
    int indexToPercent(int index) {
        switch (index) {
            case 0:
                return 20;
            case 1:
                return 50;
            case 2:
                return 100;
        }
        return 50;
    }

    /**
     * Each volume value is used directly as an index into the siren_volume string array, so values
     * must lie within that array or an ArrayIndexOutOfBoundsException is thrown; null or empty
     * input gives null.
     */
    String[] getSirenVolumeNames(int[] volumes) {
        if (volumes == null || volumes.length == 0) {
            return null;
        }

        String[] sirenVolumes = sContext.getResources().getStringArray(
                R.array.siren_volume);

        String[] names = new String[volumes.length];
        for (int i = 0; i < volumes.length; i++) {
            names[i] = sirenVolumes[volumes[i]];
        }

        return names;
    }

    /**
     * Appends the siren-duration unit after each number, e.g. 30 becomes "30 " followed by the
     * unit string; null or empty input gives null.
     */
    String[] getSirenLabels(int[] sirens) {

        if (sirens == null || sirens.length == 0) {
            return null;
        }
        String[] names = new String[sirens.length];
        for (int i = 0; i < sirens.length; i++) {
            names[i] = sirens[i] + " " + sContext.getString(R.string.txtSirenDuringUnit);
        }
        return names;
    }

    String getSecondsLabel(int seconds) {
        return seconds + " " + sContext.getString(R.string.txt_seconds);
    }

    // video channel label
    String[] getChannelNames(byte[] channelTotal) {
        // Only the array's length is used, not its byte values: entry i is the channel prefix, a
        // space and i + 1, so a length of 2 yields prefix 1 and prefix 2. An empty array gives an
        // empty array rather than null.
        if (channelTotal == null) {
            return null;
        }
        String[] channelName = new String[channelTotal.length];

        int i = 0;

        if (channelTotal.length > 0) {
            i = 0;
            for (; i < channelTotal.length; i++) {
                String name = sContext.getString(R.string.camera_channel_prefix_name) + " ";
                channelName[i] = name + (i + 1);
            }
        }
        return channelName;
    }

    /**
     * Same numbering scheme as getChannelNames but with the brightness prefix; byte values are
     * ignored, and empty input gives an empty array.
     */
    String[] getBrightnessNames(byte[] brightnessTotal) {
        if (brightnessTotal == null) {
            return null;
        }
        String[] brightnessName = new String[brightnessTotal.length];

        int i = 0;

        for (; i < brightnessTotal.length; i++) {
            String name = sContext.getString(R.string.video_brightness_prefix_name) + " ";
            brightnessName[i] = name + (i + 1);
        }

        return brightnessName;
    }

    /**
     * Codes 0 and 1 are the indoor 50 Hz and 60 Hz settings and 2 is outdoor; any other byte
     * leaves an empty string in that slot.
     */
    String[] getEnvironmentNames(byte[] Environment) {
        if (Environment == null) {
            return null;
        }
        String[] environmentName = new String[Environment.length];

        int i = 0;

        if (Environment.length > 0) {
            i = 0;
            for (byte env : Environment) {
                String name = "";
                switch (env) {
                    case 2:
                        name = sContext
                                .getString(R.string.video_environment_outdoor);
                        break;
                    case 1:
                        name = sContext
                                .getString(R.string.video_environment_indoor60hz);
                        break;
                    case 0:
                        name = sContext
                                .getString(R.string.video_environment_indoor50hz);
                        break;
                }

                environmentName[i] = name;

                i++;
            }
        }

        return environmentName;
    }

    /**
     * 0 is normal, 1 flip, 2 mirror and 3 flip and mirror; any other code produces an empty
     * string.
     */
    String[] getScreenFlipNames(byte[] ScreenFlip) {
        if (ScreenFlip == null) {
            return null;
        }
        String[] screenFlipName = new String[ScreenFlip.length];
        int i = 0;

        if (ScreenFlip.length > 0) {
            i = 0;
            for (byte screen : ScreenFlip) {
                String name = "";
                switch (screen) {
                    case 3:
                        name = sContext
                                .getString(R.string.video_screen_flip_and_mirror);
                        break;
                    case 2:
                        name = sContext.getString(R.string.video_screen_mirror);
                        break;
                    case 1:
                        name = sContext.getString(R.string.video_screen_flip);
                        break;
                    case 0:
                        name = sContext.getString(R.string.video_screen_normal);
                        break;
                }

                screenFlipName[i] = name;

                i++;
            }
        }

        return screenFlipName;
    }

    /**
     * The labelling scheme is picked by how many quality codes the device reports. Four codes, or
     * a model starting with "GM" at any length, give 6 and 5 separate HD labels. Three codes use
     * descriptive names for traditional-naming models and resolution names otherwise. Two codes
     * use descriptive names, with 6 and 5 sharing one HD label. Any other length without a "GM"
     * model leaves every entry null. Example: {6, 4, 2} with no model gives 1080p, 720p, VGA.
     */
    String[] getVideoQualityNames(byte[] videoQuality, String model) {
        if (videoQuality == null) {
            return null;
        }
        String[] videoQualityName = new String[videoQuality.length];
        int i = 0;
        String name = "";

        // && binds tighter than ||, so this reads: the length is 4, or the model is non-null and
        // starts with "GM".
        if (videoQuality.length == 4 || model != null && model.startsWith("GM")) {
            for (byte quality : videoQuality) {
                switch (quality) {
                    case 6:
                        name = sContext.getString(R.string.video_quality_hd_better);
                        break;
                    case 5:
                        name = sContext.getString(R.string.video_quality_hd_normal);
                        break;
                    case 4:
                        name = sContext.getString(R.string.video_quality_better_image);
                        break;
                    case 2:
                        name = sContext.getString(R.string.video_quality_better_streaming);
                        break;
                }

                // name is declared outside the loop and never reset, so an unknown code repeats
                // the previous entry's label, or an empty string if it comes first; e.g. {6, 9, 4,
                // 2} gives the HD-better label twice.
                videoQualityName[i++] = name;
            }
        } else if (videoQuality.length == 3) {
            // A null model skips the naming check and takes the resolution names.
            if (model != null && isTraditionalNamingModel(model)) {
                for (byte quality : videoQuality) {
                    switch (quality) {
                        case 6:
                        case 5:
                            name = sContext.getString(R.string.video_quality_hd_video);
                            break;
                        case 4:
                            name = sContext.getString(R.string.video_quality_better_image);
                            break;
                        case 2:
                            name = sContext.getString(R.string.video_quality_better_streaming);
                            break;
                    }

                    videoQualityName[i++] = name;
                }

            } else {
                for (byte quality : videoQuality) {
                    switch (quality) {
                        case 6:
                        case 5:
                            name = sContext.getString(R.string.video_quality_1080p);
                            break;
                        case 4:
                            name = sContext.getString(R.string.video_quality_720p);
                            break;
                        case 2:
                            name = sContext.getString(R.string.video_quality_vga);
                            break;

                    }
                    videoQualityName[i++] = name;
                }
            }
        } else if (videoQuality.length == 2) {
            for (byte quality : videoQuality) {
                switch (quality) {
                    case 6:
                    case 5:
                        name = sContext.getString(R.string.video_quality_hd_video);
                        break;
                    case 4:
                        name = sContext.getString(R.string.video_quality_better_image);
                        break;
                    case 2:
                        name = sContext.getString(R.string.video_quality_better_streaming);
                        break;
                }

                videoQualityName[i++] = name;
            }
        }

        return videoQualityName;
    }

    /**
     * 0 is manual, 1 sunrise and 2 trigger; any other value leaves null, and empty input returns
     * an empty array.
     */
    String[] getLightAutoNames(int[] lightAutos) {
        if (lightAutos == null) {
            return null;
        }
        String[] lightAutoNames = new String[lightAutos.length];
        for (int i = 0; i < lightAutos.length; i++) {
            if (lightAutos[i] == 0) {
                lightAutoNames[i] = sContext
                        .getString(R.string.light_auto_by_manual);
            } else if (lightAutos[i] == 1) {
                lightAutoNames[i] = sContext
                        .getString(R.string.light_auto_by_sunrise);
            } else if (lightAutos[i] == 2) {
                lightAutoNames[i] = sContext
                        .getString(R.string.light_auto_by_trigger);
            }
        }
        return lightAutoNames;
    }

    /**
     * 0 is off, 1 low and 2 high; any other code leaves null in that slot.
     */
    String[] getMotionDetectionNames(byte[] motionDetections) {
        if (motionDetections == null) {
            return null;
        }
        String[] motionDetectionNames = new String[motionDetections.length];
        for (int i = 0; i < motionDetections.length; i++) {
            if (motionDetections[i] == 0) {
                motionDetectionNames[i] = sContext
                        .getString(R.string.motion_detection_off);
            } else if (motionDetections[i] == 1) {
                motionDetectionNames[i] = sContext
                        .getString(R.string.motion_detection_low);
            } else if (motionDetections[i] == 2) {
                motionDetectionNames[i] = sContext
                        .getString(R.string.motion_detection_high);
            }
        }
        return motionDetectionNames;
    }


    /**
     * Array form of getSecondsLabel; unlike several list methods here, empty input also returns
     * null.
     */
    String[] getSecondsLabels(int[] seconds) {
        if (seconds == null || seconds.length == 0) {
            return null;
        }
        String[] names = new String[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            names[i] = seconds[i] + " "
                    + sContext.getString(R.string.txt_seconds);
        }
        return names;
    }

    /**
     * The string "0" becomes the mute label, and anything else is the value plus the
     * siren-duration unit; entries must be non-null, since equals is called on each.
     */
    String[] getSirenDuringNames(String[] sirenDurings) {
        if (sirenDurings == null || sirenDurings.length == 0) {
            return null;
        }

        String[] names = new String[sirenDurings.length];
        for (int i = 0; i < sirenDurings.length; i++) {
            if (sirenDurings[i].equals("0")) {
                names[i] = sContext.getString(R.string.txt_mute);
            } else {
                names[i] = sirenDurings[i]
                        + " "
                        + sContext.getString(R.string.txtSirenDuringUnit);
            }
        }
        return names;
    }

    /**
     * Returns null, not an empty array, for empty input.
     */
    String[] intsToStrings(int[] ints) {
        if (ints == null || ints.length == 0) {
            return null;
        }
        String[] sints = new String[ints.length];
        for (int i = 0; i < ints.length; i++) {
            sints[i] = Integer.toString(ints[i]);
        }
        return sints;
    }

    /**
     * Codes outside the five listed leave null entries; only a null array yields null, while an
     * empty one yields an empty array.
     */
    String[] getDetectModeNames(byte[] detectModes, boolean pirSupported) {
        if (detectModes != null) {
            final String[] names = new String[detectModes.length];
            // detect mode codes: 0 off, 1 PIR, 3 software, 11 IPD, 48 ROI
            for (int i = 0; i < detectModes.length; i++) {
                if (detectModes[i] == 0) {
                    names[i] = sContext.getString(R.string.detect_mode_off);
                } else if (detectModes[i] == 1) {
                    names[i] = sContext.getString(R.string.detect_mode_pir);
                } else if (detectModes[i] == 3) {
                    names[i] = sContext.getString(R.string.detect_mode_software);
                } else if (detectModes[i] == 11) {
                    names[i] = sContext.getString(R.string.detect_mode_ipd);
                } else if (detectModes[i] == 48) {
                    names[i] = sContext.getString(R.string.detect_mode_roi);
                }
            }

            return names;
        }

        return null;
    }

    /**
     * Always three labels, in the order off, mid, high, independent of any device data.
     */
    String[] getLedAdjustmentNames() {
        return new String[]{
                sContext.getString(R.string.led_adjustment_off),
                sContext.getString(R.string.led_adjustment_mid),
                sContext.getString(R.string.led_adjustment_high)
        };
    }

    String[] getDetectModePirNames() {
        return new String[]{
                sContext.getString(R.string.detect_mode_pir)
        };
    }

    /**
     * Every entry starts from the off label, so 0 and any code other than 1 or 2 show off, and
     * entries are never null; null or empty input gives null.
     */
    String[] getExtDoorChimeTypeNames(final byte[] extDoorChimeTypes) {
        if (extDoorChimeTypes == null || extDoorChimeTypes.length == 0) {
            return null;
        }

        String[] extDoorChimeTypeNames = new String[extDoorChimeTypes.length];
        int i = 0;
        for (byte type : extDoorChimeTypes) {
            int nameResId = R.string.ext_door_chime_type_off;
            switch (type) {
                case 1:
                    nameResId = R.string.ext_door_chime_type_traditional;
                    break;
                case 2:
                    nameResId = R.string.ext_door_chime_type_digital;
                    break;
                default:
                    break;
            }

            extDoorChimeTypeNames[i++] = sContext.getString(nameResId);
        }

        return extDoorChimeTypeNames;
    }

    /**
     * When the cloud-storage flag resource is true, every model is supported. Otherwise the first
     * four characters of the model are compared with each whitelist entry, e.g. model "ABCD-100"
     * checks "ABCD". A model shorter than four characters throws StringIndexOutOfBoundsException
     * once the whitelist has an entry.
     */
    boolean isCloudStorageSupported(String model) {
        // Ignore whitelist
        if (sContext.getResources().getBoolean(R.bool.setting_advanced_cloud_storage_enabled)) {
            return true;
        }

        String[] whitelist = sContext.getResources().getStringArray(R.array.cloud_storege_support_model_white_list);
        for (String item : whitelist) {
            if (model.substring(0, 4).equals(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts from the no-cloud label, so type 0 and any unknown type return it; types 1 to 5
     * select a named cloud service label.
     */
    CharSequence getCloudName(int type) {
        CharSequence message = sContext.getResources().getString(R.string.txtCloudNull);

        switch (type) {
            case 0:
                break;//null
            case 1:
                message = sContext.getResources().getString(R.string.txtCloudGoogle);
                break;
            case 2:
                message = sContext.getResources().getString(R.string.txtCloudDropbox);
                break;
            case 3:
                message = sContext.getResources().getString(R.string.txtCloudiCLoud);
                break;
            case 4:
                message = sContext.getResources().getString(R.string.txtCloudOneDrive);
                break;
            case 5:
                message = sContext.getResources().getString(R.string.txtCloudBaiduCloud);
                break;
        }

        return message;
    }
}
