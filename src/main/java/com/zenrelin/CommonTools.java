/*
 * Holds wizard state in static fields that every screen shares: the home Wi-Fi name and password
 * chosen during setup, and one JswOmgWebController created on first use. The controller getters
 * and addCamDevice return null or do nothing until getWebController has run at least once. Web
 * account credentials are stored in the private "Preference" shared preferences, and saving a
 * non-empty account also logs the controller in.
 */
package com.zenrelin;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvalia.P2PDev;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.model.ModelHelper;
import com.zenrelin.wizard.FirstGuideOnActivity;

public class CommonTools{

    /**
     * Created by the first getWebController call and kept for the life of the process. Only the
     * Context passed on that first call is used to build it.
     */
    private static JswOmgWebController webController=null;
    private static String strHomeWifi="";
    private static String strWifiPassword="";

    public static void setStrHomeWifi(String strWifi) {
        CommonTools.strHomeWifi = strWifi;
    }

    public static String getStrHomeWifi() {
        return strHomeWifi;
    }

    public static void setStrWifiPassword(String strWifiPassword) {
        CommonTools.strWifiPassword = strWifiPassword;
    }

    public static String getStrWifiPassword() {
        return strWifiPassword;
    }

    public static String getToken() {
        if(webController==null) return null;
        return webController.getToken();
    }

    public static JswOmgWebController getWebController(Context context) {
        if(webController==null)
            webController = new JswOmgWebController(context);
        return webController;
    }

    /**
     * Returns an empty string when no account has been saved, and so does loadWebPassword.
     */
    public static String loadWebAccount(Context context){
        SharedPreferences settings = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        return settings.getString("webaccount", "");
    }

    public static String loadWebPassword(Context context){
        SharedPreferences settings = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        return settings.getString("webpassword", "");
    }

    public static void saveWebInfo(Context context, String account, String password){
        SharedPreferences settings = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // Each key goes through its own editor and synchronous commit, so the account and password
        // are written to disk separately.
        settings.edit().putString("webaccount", account).commit();
        settings.edit().putString("webpassword", password).commit();
        // an empty account (sign-out) is not logged in
        if (account.length() > 0) getWebController(context).login(account, password);
    }

    public static String getDid(){
        if(webController==null) return null;
        return webController.getDid();
    }

    public static String getName(){
        if(webController==null) return null;
        return webController.getName();
    }

    public static String getPassword(){
        if(webController==null) return null;
        return webController.getPassword();
    }

    /** An OV camera's Wi-Fi setup: a sensor camera's (its model pairs RF sensors) from the home network, else from the camera's access point. */
    public static Class<?> getSetupActivity(String model) {
        return new ModelHelper(model).getRfSensorList().length > 0 ? HomeWifiSelActivity.class : FirstGuideOnActivity.class;
    }

    public static void addCamDevice(Context context){
        if(webController==null) return;
        // Stores the controller's current name, DID and password as a new camera row. It then
        // reads that row back as a P2PDev, so the helper connects using the stored copy. Nothing
        // is connected if the read returns null.
        long row_id = DatabaseHelper.addCamera(context, webController.getName(), webController.getDid(), webController.getPassword());
        P2PDev p2pdev = P2PDevHelper.getInstance(context).getDeviceFromDatabase(row_id);
        if(p2pdev !=null) {
            P2PDevHelper.getInstance(context).addDeviceToListAndStartConnect(p2pdev, 5);
        }
    }
}
