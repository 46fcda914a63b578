/*
 * Turns the model name a camera reports into a fixed set of capabilities. The constructor keeps
 * the name as given, then matches a trimmed form, upper-cased with Locale.US, exactly against the
 * switch in createModel, so " rvdp-rcs" and "RVDP-RCS" pick the same class. The chosen object is
 * built once and held for the helper's life. Every interface method forwards to it; only
 * getModeName answers from this class itself.
 */
package com.velvalia.model;

import java.util.Locale;

/**
 * The capabilities of one camera, looked up by the model name the camera reports. Every
 * ModelInterface call goes to the Model* class named after the model ("RVDP-RCS" is
 * ModelRVDP_RCS); a name without a class of its own gets the all-off ModelTypeBase.
 */
public class ModelHelper implements ModelInterface
{
    /**
     * The name as the caller passed it, with null replaced by "". It is never trimmed or
     * upper-cased, so it can differ from the text createModel matched.
     */
    private final String modelName;
    /**
     * Never null, because createModel returns an instance on every path and falls back to
     * ModelTypeBase. The forwards below therefore need no null check.
     */
    private final ModelInterface model;

    /**
     * A null name counts as an unknown model, and getModeName then returns "".
     */
    public ModelHelper(String modelName)
    {
        // The null check must come first, because trim() on a null name would throw in the next
        // line.
        this.modelName = modelName == null ? "" : modelName;
        // Normalising before the lookup makes matching blind to case and to surrounding spaces.
        // For example, " wapp-js\n" trims to "wapp-js" and upper-cases to "WAPP-JS". Locale.US
        // keeps the mapping fixed: in a Turkish locale a lower-case i would become a dotted
        // capital, and "rvdp-dsi" would then miss "RVDP-DSI".
        this.model = createModel(this.modelName.trim().toUpperCase(Locale.US));
    }

    /**
     * Expects the name already normalised, so a case label here containing lower-case letters or
     * spaces could never match. Each call builds a new instance, so two helpers for the same model
     * do not share one delegate object.
     */
    private static ModelInterface createModel(String name)
    {
        // Matching is on the whole string. A name that only starts with a known model, such as
        // "RVDP-RCSX", does not borrow that model's class and falls to the default. So does the
        // empty name made from null.
        switch (name) {
            // The labels are in alphabetical order only for reading; order has no effect on which
            // case is taken, and Java rejects a duplicate label at compile time. A new model needs
            // its upper-case name added here.
            case "DC-X2": return new ModelDC_X2();
            case "DC-X2L": return new ModelDC_X2L();
            case "DC-X2LR": return new ModelDC_X2LR();
            case "DC-X2R": return new ModelDC_X2R();
            case "DC-X4": return new ModelDC_X4();
            case "DC-X8": return new ModelDC_X8();
            case "DP-D1": return new ModelDP_D1();
            case "DP-D1L": return new ModelDP_D1L();
            case "DP-D2A": return new ModelDP_D2A();
            case "DWH": return new ModelDWH();
            case "DWS": return new ModelDWS();
            case "GMAPP": return new ModelGMAPP();
            case "GMAPP2": return new ModelGMAPP2();
            case "GMAPP3": return new ModelGMAPP3();
            case "GMAPP3D": return new ModelGMAPP3D();
            case "GMAPP3F": return new ModelGMAPP3F();
            case "GMPT": return new ModelGMPT();
            // These two class names do not follow the hyphen-to-underscore spelling the other
            // cases use, so a search by the model name alone will not find them.
            case "HD-NVR4": return new ModelHdNvr4();
            case "HD-NVR9": return new ModelHdNvr9();
            case "LC-RAS": return new ModelLC_RAS();
            case "LC-RCM": return new ModelLC_RCM();
            case "LC-RDM": return new ModelLC_RDM();
            case "LC-REM": return new ModelLC_REM();
            case "LC-RFM": return new ModelLC_RFM();
            case "LC-W2": return new ModelLC_W2();
            case "RVDP-DSI": return new ModelRVDP_DSI();
            case "RVDP-EGS": return new ModelRVDP_EGS();
            case "RVDP-ES": return new ModelRVDP_ES();
            case "RVDP-HSR": return new ModelRVDP_HSR();
            case "RVDP-JS": return new ModelRVDP_JS();
            case "RVDP-OCSRO": return new ModelRVDP_OCSRO();
            case "RVDP-RAS": return new ModelRVDP_RAS();
            case "RVDP-RASR": return new ModelRVDP_RASR();
            case "RVDP-RASRA": return new ModelRVDP_RASRA();
            case "RVDP-RASU": return new ModelRVDP_RASU();
            case "RVDP-RCS": return new ModelRVDP_RCS();
            case "RVDP-RCSR": return new ModelRVDP_RCSR();
            case "RVDP-RCSU": return new ModelRVDP_RCSU();
            case "SAPP-IS": return new ModelSAPP_IS();
            case "SMH-T1R": return new ModelSMH_T1R();
            case "WAPP": return new ModelWAPP();
            case "WAPP-CS": return new ModelWAPP_CS();
            case "WAPP-EI2R": return new ModelWAPP_EI2R();
            case "WAPP-ES": return new ModelWAPP_ES();
            case "WAPP-ESR": return new ModelWAPP_ESR();
            case "WAPP-JS": return new ModelWAPP_JS();
            case "WAPP-JSP": return new ModelWAPP_JSP();
            case "WAPP-JSR": return new ModelWAPP_JSR();
            case "WAPP-LS": return new ModelWAPP_LS();
            case "WAPP-LSC": return new ModelWAPP_LSC();
            case "WAPP-LSE": return new ModelWAPP_LSE();
            case "WAPP-LSEA": return new ModelWAPP_LSEA();
            case "WAPP-LSEP": return new ModelWAPP_LSEP();
            case "WAPP-MS": return new ModelWAPP_MS();
            case "WAPP-NS": return new ModelWAPP_NS();
            case "WAPP-PS": return new ModelWAPP_PS();
            case "WAPP-PSB": return new ModelWAPP_PSB();
            case "WAPP-QS": return new ModelWAPP_QS();
            case "WAPP-QSR": return new ModelWAPP_QSR();
            case "WAPP-RAS": return new ModelWAPP_RAS();
            case "WAPP-RCS": return new ModelWAPP_RCS();
            case "WAPP-RJS": return new ModelWAPP_RJS();
            case "WAPP-RS": return new ModelWAPP_RS();
            // Any name not listed above ends here, so an unrecognised camera still gets a working
            // ModelInterface rather than an exception or null.
            default: return new ModelTypeBase();
        }
    }

    /**
     * The model name as the camera reported it, not upper-cased.
     */
    public String getModeName()
    {
        // Use this only for display or storage. Comparing it with the labels in createModel can
        // fail where the lookup succeeded: " rvdp-rcs" found ModelRVDP_RCS, yet it is returned
        // here unchanged.
        return modelName;
    }

    /**
     * Every override from here on only forwards to the delegate chosen in the constructor and
     * holds no logic of its own. To change what a model supports, edit its Model* class, not this
     * one.
     */
    @Override
    public boolean isSupportAudio()
    {
        return model.isSupportAudio();
    }

    @Override
    public boolean isSupportInstantAlarm()
    {
        return model.isSupportInstantAlarm();
    }

    @Override
    public boolean isRVDP()
    {
        return model.isRVDP();
    }

    @Override
    public boolean isSupportMotionTracking()
    {
        return model.isSupportMotionTracking();
    }

    @Override
    public boolean isSupportDoorbellSpeakerVolume()
    {
        return model.isSupportDoorbellSpeakerVolume();
    }

    @Override
    public boolean isSupportIntercom()
    {
        return model.isSupportIntercom();
    }

    @Override
    public boolean isSupportBiDirectionalIntercom()
    {
        return model.isSupportBiDirectionalIntercom();
    }

    @Override
    public boolean isCameraHub()
    {
        return model.isCameraHub();
    }

    @Override
    public boolean isSupportExtensionDoorbell()
    {
        return model.isSupportExtensionDoorbell();
    }

    @Override
    public boolean isSupportSecurityDisable()
    {
        return model.isSupportSecurityDisable();
    }

    /**
     * The answer comes from the most specific override in the delegate's class chain. A
     * "RVDP-RCSU" name builds ModelRVDP_RCSU, which returns false here while its other answers
     * still come from ModelRVDP_RCS.
     */
    @Override
    public boolean isSupportDoorLock1()
    {
        return model.isSupportDoorLock1();
    }

    @Override
    public boolean isSupportDoorLock2()
    {
        return model.isSupportDoorLock2();
    }

    @Override
    public boolean isSupportMelody()
    {
        return model.isSupportMelody();
    }

    @Override
    public boolean isSupportNextMelodyTrack()
    {
        return model.isSupportNextMelodyTrack();
    }

    @Override
    public boolean isSupportAudioNotification()
    {
        return model.isSupportAudioNotification();
    }

    @Override
    public boolean isSupportMotionMask()
    {
        return model.isSupportMotionMask();
    }

    @Override
    public boolean isSupportRealMultiChannel()
    {
        return model.isSupportRealMultiChannel();
    }

    @Override
    public boolean isSupportDoorChimeMelody()
    {
        return model.isSupportDoorChimeMelody();
    }

    @Override
    public boolean isSupportLiveViewPassword()
    {
        return model.isSupportLiveViewPassword();
    }

    @Override
    public boolean isSupportDownloadVideoFile()
    {
        return model.isSupportDownloadVideoFile();
    }

    @Override
    public boolean isSupportEmailNotify()
    {
        return model.isSupportEmailNotify();
    }

    @Override
    public boolean isSupportCaptureLiveVideo()
    {
        return model.isSupportCaptureLiveVideo();
    }

    @Override
    public boolean isSupportLightControl()
    {
        return model.isSupportLightControl();
    }

    @Override
    public boolean isSupportWkLightControl()
    {
        return model.isSupportWkLightControl();
    }

    @Override
    public boolean isSupportLightAuto()
    {
        return model.isSupportLightAuto();
    }

    @Override
    public boolean isSupportAdvancedSetting()
    {
        return model.isSupportAdvancedSetting();
    }

    @Override
    public boolean isSupportFirmwareAutoUpgrade()
    {
        return model.isSupportFirmwareAutoUpgrade();
    }

    @Override
    public boolean isSupportCloud()
    {
        return model.isSupportCloud();
    }

    @Override
    public boolean isSupportTimeStamp()
    {
        return model.isSupportTimeStamp();
    }

    @Override
    public boolean isSupportLightSchedule()
    {
        return model.isSupportLightSchedule();
    }

    @Override
    public boolean isSupportFishEyeLens()
    {
        return model.isSupportFishEyeLens();
    }

    @Override
    public boolean isSocSolution()
    {
        return model.isSocSolution();
    }

    @Override
    public boolean isSupportMultiHD()
    {
        return model.isSupportMultiHD();
    }

    @Override
    public boolean isSupportPTZ()
    {
        return model.isSupportPTZ();
    }

    @Override
    public boolean isSupportPTZ_Advanced()
    {
        return model.isSupportPTZ_Advanced();
    }

    @Override
    public boolean isSupportADPCM()
    {
        return model.isSupportADPCM();
    }

    @Override
    public boolean isSupportRecordNow()
    {
        return model.isSupportRecordNow();
    }

    @Override
    public boolean isSupportOutdoorBellEnable()
    {
        return model.isSupportOutdoorBellEnable();
    }

    @Override
    public boolean isSupportPrivateMask()
    {
        return model.isSupportPrivateMask();
    }

    /**
     * Array results, this one and those below, are handed back exactly as the delegate returns
     * them. This class makes no copy, so a caller that edits the array edits whatever the delegate
     * gave out.
     */
    @Override
    public byte[] getCameraChannelList()
    {
        return model.getCameraChannelList();
    }

    @Override
    public String getVideoSubName()
    {
        return model.getVideoSubName();
    }

    @Override
    public byte[] getDetectModesList()
    {
        return model.getDetectModesList();
    }

    @Override
    public byte[] getVideoQualityList()
    {
        return model.getVideoQualityList();
    }

    @Override
    public int[] getVideoFrameRateList()
    {
        return model.getVideoFrameRateList();
    }

    @Override
    public byte[] getVideoEnvironmentList()
    {
        return model.getVideoEnvironmentList();
    }

    @Override
    public byte[] getVideoFlipList()
    {
        return model.getVideoFlipList();
    }

    @Override
    public byte[] getVideoBrightnessList()
    {
        return model.getVideoBrightnessList();
    }

    @Override
    public int[] getPowerSavingTimeList()
    {
        return model.getPowerSavingTimeList();
    }

    @Override
    public int[] getRecCycleTimeList()
    {
        return model.getRecCycleTimeList();
    }

    @Override
    public int[] getDoorChimeMelodyList()
    {
        return model.getDoorChimeMelodyList();
    }

    @Override
    public byte[] getExtDoorChimeTypeList()
    {
        return model.getExtDoorChimeTypeList();
    }

    /**
     * For "RVDP-RCSU" this yields the two-element array {0, 1} from ModelRVDP_RCSU; for other
     * models the result depends on their class.
     */
    @Override
    public byte[] getExtDoorChimeDuringList()
    {
        return model.getExtDoorChimeDuringList();
    }

    @Override
    public int[] getLightAutoModeList()
    {
        return model.getLightAutoModeList();
    }

    @Override
    public byte[] getMotionDetectList()
    {
        return model.getMotionDetectList();
    }

    @Override
    public int[] getSirenVolumeList()
    {
        return model.getSirenVolumeList();
    }

    @Override
    public int[] getSirenDuringList()
    {
        return model.getSirenDuringList();
    }

    /**
     * This is the last forward. A method added to ModelInterface needs its own forward here, or
     * callers holding a ModelHelper will not reach the chosen model's answer.
     */
    @Override
    public int[] getRfSensorList()
    {
        return model.getRfSensorList();
    }
}
