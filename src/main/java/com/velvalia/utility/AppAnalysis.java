/*
 * Collects crash-report material: it locates a crash trace file and a gcm log file under a sandbox
 * directory, and assembles a text report. The report holds the trace, app version data, and
 * device, CPU and memory details. The class is a lazily created singleton, but the three paths are
 * static and stay null until setSandboxPath runs. That call must come first, because the File
 * constructors in the file checks would otherwise throw on a null path. CPU and memory details
 * come from running cat on /proc files and reading its standard output.
 */
package com.velvalia.utility;

import android.os.Build;
import android.util.Log;

import com.p2p.extend.Packet;
import com.p2p.pppp_api.PPCS_APIs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppAnalysis {
    private static String sandboxPath;
    private static String crashLogPath;
    private static String gcmLogPath;
    private static AppAnalysis instance;

    private String capitalize(String s) {
        // Null or empty input gives an empty string; otherwise only the first character is
        // upper-cased, so "samsung" becomes "Samsung".
        if (s == null || s.length() == 0) return "";
        char first = s.charAt(0);
        return Character.isUpperCase(first) ? s : Character.toUpperCase(first) + s.substring(1);
    }
    private String buildAppInfo(String appVersion, String buildTime) {
        // App version and build time are joined with no separator, so any spacing must come from
        // buildTime itself.
        return "\n\nAPP INFO\nApp Version:" + appVersion
                + buildTime + "\nAPI Version:" + Packet.getVersion_big(PPCS_APIs.ms_verAPI);
    }

    private String readCpuInfo() { return runCommand("cat /proc/cpuinfo"); }
    private String readMemInfo() { return runCommand("cat /proc/meminfo"); }
    private String buildDeviceInfo() {
        return "\n\nDevice INFO\nModel:" + getDeviceModel() + "\nOS Version:" + Build.VERSION.INCREMENTAL
                + "\nAnderoid Version:" + Build.VERSION.RELEASE + "API-" + Build.VERSION.SDK_INT
                + "\nCpu Abi:" + Build.CPU_ABI + "\nCpu Abi2:" + Build.CPU_ABI2 + "\nHardware:" + Build.HARDWARE;
    }
    /**
     * Returns null only when exec itself throws; read errors are logged inside readStream, and
     * whatever output was read is returned.
     */
    private String runCommand(String command) {
        String result = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(command);
            InputStream is = process.getInputStream();
            result = readStream(is).toString();
        } catch (IOException ioe) {
            Log.e("AppAnalysis", "------ get " + command + " IOException " + ioe.getMessage());
            return null;
        } finally {
            // The process is destroyed on every path, after its output has been read to the end.
            if (process != null) process.destroy();
        }

        return result;
    }
    /**
     * Appends "\n" after every line, including the last; the reader, and with it the stream, is
     * closed on every path.
     */
    private StringBuilder readStream(InputStream is) {
        StringBuilder contentBuffer = new StringBuilder();
        String line = "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            while((line = reader.readLine()) != null) {
                contentBuffer.append(line).append("\n");
            }
        } catch (IOException e) {
            Log.e("AppAnalysis", "getStringFromInputStream IOException, " + e.getMessage());
        }finally {
            try {
                reader.close();
            }catch (IOException e) {
                Log.e("AppAnalysis", "getStringFromInputStream IOException, " + e.getMessage());
            }
        }
        return contentBuffer;
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppAnalysis getInstance() {
        if (instance == null) instance =  new AppAnalysis();
        return instance;
    }

    public boolean GcmLogExist() {
        File gcmLog = new File(gcmLogPath);
        return gcmLog.exists();
    }
    public boolean crashLogExist() {
        File log = new File(crashLogPath);
        return log.exists();
    }
    public void deleteCrashLog() {
        File log = new File(crashLogPath);
        if (log.exists()) log.delete();
    }
    public String getCrashLog() {
        return crashLogPath;
    }
    public String getDeviceModel() {
        String vendor = getDeviceVender();
        String model = Build.MODEL;
        // The vendor is prefixed only when the model doesn't already start with it, ignoring case:
        // vendor "samsung" with model "samsung SM-X" gives "Samsung SM-X", and with model "SM-X"
        // also gives "Samsung SM-X".
        if (model.toLowerCase().startsWith(vendor.toLowerCase())) return capitalize(model);
        else return capitalize(vendor) + " " + model;
    }
    public String getDeviceVender() {
        return Build.MANUFACTURER;
    }
    public String getGcmLog() { return gcmLogPath; }
    public String getSandBoxPath() { return sandboxPath; }
    public String getSystemInfo() {
        // A failed command yields null, which string concatenation writes as the text "null" in
        // the report.
        return buildDeviceInfo()  + "\n\nCPU INFO\n" + readCpuInfo()
                + "\n\nMEMORY INFO\n" + readMemInfo();
    }

    public StringBuilder getTraceLog(String appVersion, String buildTime) {
        // Returns null when there is no trace file; if the file exists but cannot be read, the
        // report still holds the app and system sections without the trace.
        if (!crashLogExist()) return null;
        StringBuilder contentBuffer = new StringBuilder();
        File log = new File(getCrashLog());
        FileInputStream fis;
        try {
            fis = new FileInputStream(log);
            contentBuffer = readStream(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            Log.e("AppAnalysis", "getTraceLog FileNotFoundException, " + e.getMessage());
        } catch (IOException e) {
            Log.e("AppAnalysis", "getTraceLog IOException, " + e.getMessage());
        }
        return contentBuffer
                .append(buildAppInfo(appVersion, buildTime))
                .append(getSystemInfo());
    }

    public AppAnalysis setSandboxPath(String path) {
        sandboxPath = path;
        // Both log paths derive from the directory, e.g. "/data/x" gives "/data/x/stack.trace" and
        // "/data/x/gcm.log" where the separator is "/".
        crashLogPath = sandboxPath + File.separator + "stack.trace";
        gcmLogPath = sandboxPath + File.separator + "gcm.log";
        // Returns the static instance, which is null unless getInstance has already run.
        return instance;
    }

}
