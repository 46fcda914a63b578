package com.velvalia.wizard;

import android.net.wifi.ScanResult;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.p2p.extend.Ex_SWifiAp;

import java.util.ArrayList;
import java.util.List;

// PLACEHOLDER (to be replaced by the adding-cameras issue): the members the pages call, so that the build holds them.
public class FragmentActivityWizard extends FragmentActivity implements FragmentCallBack {
    public static int CAMERA_TYPE;
    public static String newPassword, wifiPassword;
    public static Ex_SWifiAp mWifi;

    public static int getCameraType() { return CAMERA_TYPE; }
    public static String getCameraSSID() { return null; }
    public static ArrayList<Ex_SWifiAp> getCameraWifiList() { return new ArrayList<>(); }
    public List<ScanResult> getWifiScanResult() { return new ArrayList<>(); }
    public boolean isCameraConnected() { return false; }
    public void initTitle(View page, int titleRes, View.OnClickListener back, View.OnClickListener start) {}
    public void startWizard() {}
    public void fragmentCallBack(android.os.Bundle bundle) {}
}
