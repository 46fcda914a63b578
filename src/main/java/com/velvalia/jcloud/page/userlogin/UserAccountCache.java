/*
 * Holds the current account in a process-wide singleton and mirrors the email and cloud ID into a
 * private SharedPreferences file. newInstance(Context) must be called on the instance before any
 * setter or isSkip, because it supplies the context and preferences those methods use. newInstance
 * then reloads the stored values through the setters, so each value is written back. Login state
 * is judged only from the in-memory email, while a separate skip flag is read from or written to
 * preferences on every call.
 */
package com.velvalia.jcloud.page.userlogin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class UserAccountCache {

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static UserAccountCache instance = null;

    private String userName;
    private String passWord;
    private String userEmail;
    private String cloudUserID;
    private String userSkip;

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public static final String SHARE_ACCOUNT_SKIP = "share_account_user";
    public static final String SHARE_ACCOUNT_USER = "share_account_user";
    public static final String SHARE_ACCOUNT_USER_EMAIL_KEY = "account_user_email_key";
    public static final String SHARE_ACCOUNT_USER_PASSWORD_KEY = "account_user_password_key";
    public static final String SHARE_ACCOUNT_USER_CLOUD_DID_KEY = "account_user_cloud_did_key";
    public static final String SHARE_ACCOUNT_USER_SKIP = "account_user_user_skip";


    private UserAccountCache(){
        String TAG = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * Each value goes through its setter, which also commits it back. A stored password is
     * therefore read into memory and then removed from the file. A missing key yields null, and
     * putString treats null as a removal.
     */
    private void loadSavedAccount(){
        final Map<String,?> prefsMap = preferences.getAll();
        String userEmail = (String) prefsMap.get(SHARE_ACCOUNT_USER_EMAIL_KEY);
        UserAccountCache.getInstance().setUserEmail(userEmail);

        String userPassword = (String) prefsMap.get(SHARE_ACCOUNT_USER_PASSWORD_KEY);
        UserAccountCache.getInstance().setPassWord(userPassword);

        String userCloudDID = (String) prefsMap.get(SHARE_ACCOUNT_USER_CLOUD_DID_KEY);
        UserAccountCache.getInstance().setCloudUserID(userCloudDID);
    }

    public static UserAccountCache getInstance(){
        if (null == instance){
            instance = new UserAccountCache();
        }
        return instance;
    }

    public String getCloudUserID() {
        return cloudUserID;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Reads the flag from preferences on every call. A missing entry defaults to the empty string,
     * so only a non-empty stored value counts as skipped.
     */
    public boolean isSkip(){
        SharedPreferences preferences = context.getSharedPreferences(SHARE_ACCOUNT_SKIP,
                Context.MODE_PRIVATE);
        userSkip = preferences.getString(SHARE_ACCOUNT_USER_SKIP, "");
        return userSkip != null && !userSkip.isEmpty();
    }

    /**
     * True only when an email is held in memory. A null or empty email, as after loading a file
     * with no email key, means guest.
     */
    public boolean isUserLogin(){
        return userEmail != null && !userEmail.isEmpty();
    }

    /**
     * Configures the existing singleton rather than creating one. Calling it again with another
     * context reopens the file and reloads the values.
     */
    public void newInstance(Context context){
        this.context = context;
        preferences = this.context.getSharedPreferences(SHARE_ACCOUNT_USER, Context.MODE_PRIVATE);
        loadSavedAccount();
    }

    public void setCloudUserID(String cloudUserID) {
        this.cloudUserID = cloudUserID;
        // Each setter uses commit, which writes synchronously and blocks until the file is
        // written.
        editor = preferences.edit();

        editor.putString(SHARE_ACCOUNT_USER_CLOUD_DID_KEY, cloudUserID).commit();
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
        editor = preferences.edit();

        // kept in memory only: no password stays in the preferences, where it was plain text
        editor.remove(SHARE_ACCOUNT_USER_PASSWORD_KEY).commit();
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        editor = preferences.edit();

        editor.putString(SHARE_ACCOUNT_USER_EMAIL_KEY, userEmail).commit();
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Stores the value only in preferences, not in the userSkip field; isSkip refreshes that field
     * when it reads.
     */
    public void setUserSkip(String userSkip) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_ACCOUNT_SKIP, Context.MODE_PRIVATE);
        preferences.edit().putString(SHARE_ACCOUNT_USER_SKIP, userSkip).commit();
    }
}
