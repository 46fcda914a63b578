/*
 * Drives the app's web-account, device-list and cloud-storage set-up screens under Robolectric
 * against a local OAuthServer and PortalServer that are started fresh for each test. start()
 * resets the app's process-wide singletons, points the app's server system properties at the two
 * servers and registers one account, and stop() shuts both servers down. Tests build screens with
 * start(Class, Intent) and play the WebView's part: get() fetches a page over HTTP, and the links
 * or redirects it returns are passed to navigate(). Results are read from the shared
 * JswOmgWebController, the started intents and the portal's recorded state, with waitFor() polling
 * for anything that does not appear synchronously.
 */
package com.zenrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.velvalia.TestProcess;
import com.velvalia.app02hd.ActivityMain;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;
import com.velvalia.jcloud.JCloudManagerActivity;
import com.velvalia.jcloud.page.userlogin.UserAccountCache;
import com.zenrelin.wizard.AdvGuideStorageActivity;
import com.zenrelin.wizard.AuthStateManager;
import com.zenrelin.wizard.CloudSettingWeb;
import com.zenrelin.wizard.CloudSetupCompleteActivity;
import com.zenrelin.wizard.CloudStorageWeb;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import standin.OAuthServer;
import standin.PortalServer;

/** The web account and cloud set-up screens against the stand-in portal and sign-in provider. */
@RunWith(RobolectricTestRunner.class)
public class WebAccountTest {
    /**
     * MAIL and PWD are the account that start() registers on the portal. PWD contains a space, so
     * the tests encode it as + in form fields. DID is the camera id that cameraFromWizard() leaves
     * in the controller.
     */
    private static final String MAIL = "ann@example.com", PWD = "secret 1", DID = "ABCD-123456-EFGHI";

    private OAuthServer oauth;
    private PortalServer portal;
    private Context context;
    /**
     * The app's shared controller, read in start() after the reset so that each test gets a new
     * instance.
     */
    private JswOmgWebController controller;

    @Before
    public void start() throws Exception {
        // The app's singletons live as long as its process; each test is a new process here.
        TestProcess.reset(CommonTools.class, AuthStateManager.class, UserAccountCache.class,
                P2PDevHelper.class, DatabaseHelper.class, JswOmgWebController.class);
        // Port 0 is passed, and the actual addresses are read back afterwards from base() and
        // getPort().
        oauth = new OAuthServer(0);
        oauth.start();
        // The portal is given oauth.base(), so oauth must be started before the portal is built.
        portal = new PortalServer(0, oauth.base());
        portal.start();
        // All four host keys resolve to the one portal, so each portal-facing address the app
        // reads from these properties reaches the same server.
        for (String host : new String[] {"portal.server", "cloud-portal.server", "vendor.server", "cloudportal.server"}) {
            System.setProperty(host, portal.base());
        }
        System.setProperty("google.accounts.server", oauth.base() + "/google");
        System.setProperty("dropbox.server", oauth.base() + "/dropbox");
        // Unlike the two provider keys above, this one takes host:port with no scheme or path.
        System.setProperty("oauth.server", "127.0.0.1:" + oauth.getPort());
        // Every test that calls signIn() or posts MAIL and PWD depends on this account existing.
        portal.addAccount(MAIL, PWD);
        context = RuntimeEnvironment.getApplication();
        controller = CommonTools.getWebController(context);
    }

    @After
    public void stop() {
        // The servers are stopped in the reverse of the order they were started.
        portal.stop();
        oauth.stop();
    }

    /**
     * setClass fills in the component, so callers can pass a bare Intent that carries only extras.
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * The condition is checked before each round. Each round idles the main looper so that posted
     * callbacks and UI updates run, then sleeps 20 ms, and the test fails once 15 seconds have
     * passed without the condition holding.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns only once the controller reports a signed-in session, so later steps can rely on it.
     */
    private void signIn() throws InterruptedException {
        controller.login(MAIL, PWD);
        waitFor(controller::isLogined);
    }

    /** The camera the set-up wizard leaves in the controller for the screens after it. */
    private void cameraFromWizard() {
        // The enrollment test later finds these same values on the portal's device record, with
        // view123 as pwd and Front door as name.
        controller.setDid(DID);
        controller.setName("Front door");
        controller.setPassword("view123");
    }

    private static WebView webView(Activity screen) {
        return screen.findViewById(R.id.webview);
    }

    /**
     * This is the last URL handed to the WebView's loadUrl. It is null until the screen loads
     * anything, which the device-list test waits on.
     */
    private static String loaded(Activity screen) {
        return shadowOf(webView(screen)).getLastLoadedUrl();
    }

    /** The screen's WebViewClient is given a navigation, as the WebView does. */
    private static boolean navigate(Activity screen, String url) {
        // Robolectric's WebView does not follow links, so the screen's own client is called
        // directly. The looper is then idled so that any startActivity or loadUrl the client posts
        // takes effect. The result is true when the client consumed the URL.
        WebViewClient client = shadowOf(webView(screen)).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(webView(screen), url);
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static String[] get(String url) throws Exception {
        // as a WebView sends it: a space in the address (GuideStorageActivity's name) goes as %20
        HttpURLConnection conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        // Redirects are not followed, so a test can pass the Location header to navigate() the way
        // a WebView hands each redirect to its client.
        conn.setInstanceFollowRedirects(false);
        // Reading a header sends the request. An error status makes getInputStream throw, which
        // fails the test.
        String location = conn.getHeaderField("Location");
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Index 0 is the redirect target, or null when there is none, and index 1 is the page
        // body.
        return new String[] {location, body};
    }

    private static String link(String page, String text) {
        // The regex takes the first anchor whose text is exactly the given label. The label goes
        // in unquoted, which is harmless because none of the labels used contain regex
        // metacharacters.
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(text + " in " + page, m.find());
        // HTML-escaped ampersands are undone so the URL can be fetched, so "a?x=1&amp;y=2" becomes
        // "a?x=1&y=2".
        return m.group(1).replace("&amp;", "&");
    }

    private static String form(String url, String fields) {
        // The fields are appended as a GET query, the way the pages' forms submit. For example,
        // ".../OmguardRegister.aspx" gets "?email=...", while a URL that already has "?uid=x" gets
        // "&email=..." instead.
        return url + (url.contains("?") ? "&" : "?") + fields;
    }

    private Intent nextIntent(Activity screen) {
        // Each call removes the intent from Robolectric's queue, so a second call returns the next
        // intent or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void signInWithAWrongThenTheRightPasswordEnrollsTheCamera() throws Exception {
        // A camera is set first, so that a successful sign-in has one to enroll under the account.
        cameraFromWizard();
        WebLoginActivity screen = start(WebLoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.editMail)).setText(MAIL);
        ((EditText) screen.findViewById(R.id.editPassword)).setText("wrong");
        screen.findViewById(R.id.btnSignin).performClick();
        // This waits until the latest alert shows the sign-in failure text, and only then checks
        // that no session exists.
        waitFor(() -> screen.getString(R.string.sc_signin_fail).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(controller.isLogined());

        ((EditText) screen.findViewById(R.id.editPassword)).setText(PWD);
        screen.findViewById(R.id.btnSignin).performClick();
        // The lambda stores the intent it takes, because taking it removes it from the queue and a
        // second call would return nothing.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextIntent(screen)) != null);
        assertEquals(WebDevListActivity.class.getName(), started[0].getComponent().getClassName());
        // A successful sign-in stores the account locally and sends the camera's name and password
        // to the portal under that owner.
        assertEquals(MAIL, CommonTools.loadWebAccount(context));
        PortalServer.Device camera = portal.getDevice(DID);
        assertEquals(MAIL, camera.owner);
        assertEquals("view123", camera.pwd);
        assertEquals("Front door", camera.name);
    }

    @Test
    public void signOutLeavesNoSessionAndShowsTheSignIn() throws Exception {
        signIn();
        // The account is stored first, so the empty value checked after sign-out shows that
        // sign-out cleared it.
        CommonTools.saveWebInfo(context, MAIL, PWD);
        WebManageActivity screen = start(WebManageActivity.class, new Intent());
        waitFor(() -> controller.isLogined());
        TestProcess.shows(screen.getWindow().getDecorView(), R.id.btnManage, R.id.btnAccount);
        EditText password = screen.findViewById(R.id.editPassword);
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        screen.findViewById(R.id.btnSignout).performClick();
        // The pause gives the sign-out time to finish, and the idle then runs the UI updates it
        // posts.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(controller.isLogined());
        assertEquals("", CommonTools.loadWebAccount(context));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.btnSignin).getVisibility());
        assertEquals(screen.getString(R.string.sc_web_account_mail_hint), ((EditText) screen.findViewById(R.id.editMail)).getHint().toString());
        assertEquals(screen.getString(R.string.sc_web_account_password_hint), password.getHint().toString());
        // Sign-out returns to the empty sign-in form without showing any alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void registerForgotAndAccountPagesLoadAndLeadOn() throws Exception {
        WebCreateActivity create = start(WebCreateActivity.class, new Intent());
        // The register page is on the portal, and submitting its form records the new password
        // there.
        assertEquals(portal.base() + "/Omguard/OmguardRegister.aspx", loaded(create));
        String page = get(form(loaded(create), "email=bob%40example.com&pwd=pw2"))[1];
        assertEquals("pw2", portal.getPassword("bob@example.com"));
        // true means the screen's client took over the Sign in link instead of letting the WebView
        // load it, and opened the native sign-in screen.
        assertTrue(navigate(create, link(page, "Sign in")));
        assertEquals(WebLoginActivity.class.getName(), nextIntent(create).getComponent().getClassName());

        WebForgetActivity forget = start(WebForgetActivity.class, new Intent());
        // The @ is percent-encoded because the address travels in the query string.
        page = get(form(loaded(forget), "email=" + MAIL.replace("@", "%40")))[1];
        assertTrue(portal.isResetRequested(MAIL));
        navigate(forget, link(page, "Sign in"));
        assertEquals(WebLoginActivity.class.getName(), nextIntent(forget).getComponent().getClassName());

        signIn();
        WebAccountActivity account = start(WebAccountActivity.class, new Intent());
        // Only a signed-in controller can open the account page. Its form changes the stored
        // portal password, and its My cameras link leads to the native management screen.
        page = get(form(loaded(account), "newpwd=changed"))[1];
        assertEquals("changed", portal.getPassword(MAIL));
        navigate(account, link(page, "My cameras"));
        assertEquals(WebManageActivity.class.getName(), nextIntent(account).getComponent().getClassName());
    }

    @Test
    public void theEnrolledCameraIsInTheDeviceListAndABoundOneGoesBackToTheMain() throws Exception {
        signIn();
        cameraFromWizard();
        WebDevListActivity screen = start(WebDevListActivity.class, new Intent());
        // The list URL is loaded only after the screen has finished its work, so the test waits
        // for any load before comparing.
        waitFor(() -> loaded(screen) != null);
        assertEquals(controller.getDevListUrl(), loaded(screen));
        assertTrue(get(loaded(screen))[1].contains("Front door (" + DID + ")"));

        // Once the camera has a bound drive, a new list screen goes straight to ActivityMain and
        // asks it to reconnect, rather than showing the list.
        portal.bindDrive(DID, "Dropbox", "dbx-token");
        WebDevListActivity bound = start(WebDevListActivity.class, new Intent());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextIntent(bound)) != null);
        assertEquals(ActivityMain.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("needReconnect", false));
    }

    @Test
    public void deviceManagementPageListsTheAccountsCameras() throws Exception {
        signIn();
        portal.addDevice(MAIL, DID, "view123", "Garden");
        WebManageActivity manage = start(WebManageActivity.class, new Intent());
        manage.findViewById(R.id.btnManage).performClick();
        assertEquals(WebDevListActivity.class.getName(), nextIntent(manage).getComponent().getClassName());

        WebDevListActivity screen = start(WebDevListActivity.class, new Intent());
        // No camera was chosen in this test, so the screen loads the management URL, whereas the
        // test above with a camera loads the device-list URL.
        assertEquals(controller.getDevManageUrl(), loaded(screen));
        assertTrue(get(loaded(screen))[1].contains("Garden (" + DID + ")"));
    }

    @Test
    public void cloudManagementsSignOutOpensTheAccountScreens() throws Exception {
        signIn();
        CommonTools.saveWebInfo(context, MAIL, PWD);
        // The screen reads its management mode from an extra whose key is the text of the
        // btn_device_management string.
        AdvGuideStorageActivity guide = start(AdvGuideStorageActivity.class,
                new Intent().putExtra(context.getString(R.string.btn_device_management), true));
        guide.findViewById(R.id.btnSignout).performClick();
        // Sign-out here clears both the session and the stored account, and then opens the account
        // screen.
        assertEquals(WebManageActivity.class.getName(), nextIntent(guide).getComponent().getClassName());
        assertFalse(controller.isLogined());
        assertEquals("", CommonTools.loadWebAccount(context));
    }

    @Test
    public void cloudManagementsListInANewProcessShowsTheAccountsCameras() throws Exception {
        portal.addDevice(MAIL, DID, "view123", "Garden");
        signIn();   // the stored account, as ActivityMain signs it in when the process starts; no camera chosen
        AdvGuideStorageActivity guide = start(AdvGuideStorageActivity.class,
                new Intent().putExtra(context.getString(R.string.btn_device_management), true));
        guide.findViewById(R.id.btnList).performClick();
        // The intent the guide started is used as it is, so the list URL it carries is the one the
        // screen loads.
        CloudSettingWeb screen = Robolectric.buildActivity(CloudSettingWeb.class, nextIntent(guide)).setup().get();
        assertTrue(get(loaded(screen))[1].contains("Garden (" + DID + ")"));
    }

    @Test
    public void cloudSetupThroughCloudStorageWebBindsGoogleDrive() throws Exception {
        cameraFromWizard();
        GuideStorageActivity guide = start(GuideStorageActivity.class, new Intent());
        guide.findViewById(R.id.btnYes).performClick();
        Intent intent = nextIntent(guide);
        assertEquals(CloudStorageWeb.class.getName(), intent.getComponent().getClassName());

        CloudStorageWeb screen = Robolectric.buildActivity(CloudStorageWeb.class, intent).setup().get();
        // Posting the credentials answers with a redirect to the drive list. Only the Location is
        // kept, and that redirect is what hands the account to the client.
        String list = get(form(loaded(screen), "email=" + MAIL.replace("@", "%40") + "&pwd=" + PWD.replace(" ", "+")))[0];
        navigate(screen, list);
        assertEquals(MAIL, CommonTools.loadWebAccount(context));
        // From here on, each page the screen loads is fetched, and its redirect is passed back to
        // the client. The Google Drive choice leads to the provider callback, and the callback
        // leads to the done page, which opens the completion screen.
        String google = link(get(list)[1], "Google Drive");
        navigate(screen, google);
        String callback = get(loaded(screen))[0];
        navigate(screen, callback);
        String done = get(loaded(screen))[0];
        navigate(screen, done);

        assertEquals(CloudSetupCompleteActivity.class.getName(), nextIntent(screen).getComponent().getClassName());
        waitFor(controller::isLogined);
        // A status of 1 and a GoogleDrive binding show that the portal recorded the drive for this
        // camera.
        assertEquals(1, controller.getDIDStatus(DID));
        assertEquals("GoogleDrive", controller.getDriveObject(DID, "view123").getBindingDrive());
    }

    @Test
    public void cloudSetupThroughCloudSettingWebSignsInWithAppAuthAndBindsGoogleDrive() throws Exception {
        // a browser on the phone, which AppAuth hands the sign-in to
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        // AppAuth opens the authorization request in a browser, so one browsable activity that
        // accepts http and https views is registered.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        PackageInfo signed = new PackageInfo();
        signed.packageName = browser.getPackageName();
        // The package is installed with a signature, so its package info has one when queried.
        signed.signatures = new Signature[] {new Signature("0a0b")};
        shadowOf(context.getPackageManager()).installPackage(signed);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
        cameraFromWizard();
        AdvGuideStorageActivity guide = start(AdvGuideStorageActivity.class,
                new Intent().putExtra(context.getString(R.string.btn_device_management), true));
        guide.findViewById(R.id.btnYes).performClick();
        Intent intent = nextIntent(guide);
        assertEquals(CloudSettingWeb.class.getName(), intent.getComponent().getClassName());

        CloudSettingWeb screen = Robolectric.buildActivity(CloudSettingWeb.class, intent).setup().get();
        String list = get(form(loaded(screen), "email=" + MAIL.replace("@", "%40") + "&pwd=" + PWD.replace(" ", "+")))[0];
        navigate(screen, list);
        String before = loaded(screen);
        // The Google Drive link is consumed without a WebView load and handed to AppAuth instead.
        assertTrue(navigate(screen, link(get(list)[1], "Google Drive")));
        assertEquals(before, loaded(screen));
        ShadowActivity.IntentForResult[] auth = new ShadowActivity.IntentForResult[1];
        // Started-for-result intents are taken off the queue until one targets
        // AuthorizationManagementActivity, and any others are discarded.
        waitFor(() -> (auth[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && auth[0].intent.getComponent().getClassName().equals(AuthorizationManagementActivity.class.getName()));

        // AppAuth opens the provider's sign-in in the browser; the browser follows it and the
        // provider's redirect comes back to AppAuth's receiver
        ActivityController<AuthorizationManagementActivity> appAuth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, auth[0].intent).setup();
        Uri signIn = shadowOf(appAuth.get()).getNextStartedActivity().getData();
        assertTrue(signIn.toString(), signIn.toString().startsWith(oauth.base() + "/google/o/oauth2/auth?"));
        // The sign-in URL and the token endpoint both come from the provider configuration under
        // the oauth server's /google path.
        assertEquals(AuthStateManager.getInstance(context).getCurrent().getAuthorizationServiceConfiguration()
                .tokenEndpoint.toString(), oauth.base() + "/google/token");
        // Fetching the sign-in page stands in for the user signing in, and the provider answers
        // with a redirect to the app's redirect URI.
        String redirect = get(signIn.toString())[0];
        RedirectUriReceiverActivity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)).create().get();
        // The receiver forwards the redirect to AppAuth's management activity. Delivering it as a
        // new intent and resuming lets that activity finish with a result.
        appAuth.newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        // That result is handed back under the original request intent, so the screen matches it
        // to its AppAuth request.
        shadowOf(screen).receiveResult(auth[0].intent, shadowOf(appAuth.get()).getResultCode(), shadowOf(appAuth.get()).getResultIntent());

        // the portal's redirect page exchanges the code at the provider and finishes the set-up
        assertEquals(redirect, loaded(screen));
        // The screen loads the redirect page, which exchanges the code at the provider, and its
        // own redirect opens the completion screen.
        navigate(screen, get(redirect)[0]);
        assertEquals(CloudSetupCompleteActivity.class.getName(), nextIntent(screen).getComponent().getClassName());
        waitFor(controller::isLogined);
        assertEquals(1, controller.getDIDStatus(DID));
    }

    @Test
    public void setUpLaterAndCloseLeaveTheCloudPages() throws Exception {
        signIn();
        cameraFromWizard();
        // The controller's token is passed as otp, which is how the storage page below is opened
        // for this session.
        String later = portal.base() + "/SetUpLater.aspx?uid=x&otp=" + controller.getToken();
        CloudSettingWeb setting = start(CloudSettingWeb.class, new Intent().putExtra("loadUrl", controller.getWappDevListUrl()));
        String list = get(loaded(setting))[1];
        navigate(setting, link(list, "Set up later"));
        Intent intent = nextIntent(setting);
        assertEquals(AdvGuideStorageActivity.class.getName(), intent.getComponent().getClassName());
        // The guide opened from Set up later is in management mode, shown by the same extra key
        // the other tests use.
        assertTrue(intent.getBooleanExtra(context.getString(R.string.btn_device_management), false));
        TestProcess.shows(start(AdvGuideStorageActivity.class, intent).getWindow().getDecorView(), R.id.btnList);
        CloudSettingWeb closing = start(CloudSettingWeb.class, new Intent().putExtra("loadUrl", controller.getWappDevListUrl()));
        // The Close link found on the first page is given to a second screen, which then finishes.
        navigate(closing, link(list, "Close"));
        assertTrue(closing.isFinishing());

        CloudStorageWeb storage = start(CloudStorageWeb.class, new Intent().putExtra("loadUrl", later));
        // Both URLs are passed without a query, so the client decides from the page path alone.
        // Each path starts ActivityMain, and the close path also finishes the screen.
        navigate(storage, portal.base() + "/SetUpLater.aspx");
        assertEquals(ActivityMain.class.getName(), nextIntent(storage).getComponent().getClassName());
        navigate(storage, portal.base() + "/CloseWebView.aspx");
        assertEquals(ActivityMain.class.getName(), nextIntent(storage).getComponent().getClassName());
        assertTrue(storage.isFinishing());
    }

    @Test
    public void jcloudHomeShowsTheAccountSignsOutAndSkips() throws Exception {
        // The cached account is written straight into the shared preferences, including a password
        // under its own key.
        context.getSharedPreferences(UserAccountCache.SHARE_ACCOUNT_USER, Context.MODE_PRIVATE).edit()
                .putString(UserAccountCache.SHARE_ACCOUNT_USER_EMAIL_KEY, MAIL)
                .putString(UserAccountCache.SHARE_ACCOUNT_USER_CLOUD_DID_KEY, "cloud-7")
                .putString(UserAccountCache.SHARE_ACCOUNT_USER_PASSWORD_KEY, "secret-7").commit();
        JCloudManagerActivity screen = start(JCloudManagerActivity.class,
                new Intent().putExtra(context.getString(R.string.btn_device_management), true));
        // Opening the screen removes the stored password key while still showing the cached email
        // and cloud id.
        assertFalse("no plain-text password stays stored", context.getSharedPreferences(UserAccountCache.SHARE_ACCOUNT_USER,
                Context.MODE_PRIVATE).contains(UserAccountCache.SHARE_ACCOUNT_USER_PASSWORD_KEY));
        assertEquals(MAIL, ((TextView) screen.findViewById(R.id.accountEmail)).getText().toString());
        assertEquals("cloud-7", ((TextView) screen.findViewById(R.id.accountDID)).getText().toString());

        screen.findViewById(R.id.buttonSignOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-out, the cache reports no login, and the email field shows the guest text.
        assertFalse(UserAccountCache.getInstance().isUserLogin());
        assertEquals(screen.getString(R.string.account_setting_home_button_account_guest_text),
                ((TextView) screen.findViewById(R.id.accountEmail)).getText().toString());

        screen.findViewById(R.id.buttonLogin).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        // Skip marks the cache as skipped and finishes the screen.
        screen.findViewById(R.id.buttonSkip).performClick();
        assertTrue(UserAccountCache.getInstance().isSkip());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void jcloudHomeStillAnswersItsButtonsAfterARotation() {
        // recreate() rebuilds the activity as a configuration change does, so the button must
        // still finish the new instance.
        JCloudManagerActivity screen = Robolectric.buildActivity(JCloudManagerActivity.class).setup().recreate().get();
        screen.findViewById(R.id.buttonSkip).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void googleGuideOpensTheAccountPageAndComesBack() {
        GuideGoogleActivity guide = start(GuideGoogleActivity.class, new Intent());
        guide.findViewById(R.id.btnCreate).performClick();
        assertEquals(GoogleCreateActivity.class.getName(), nextIntent(guide).getComponent().getClassName());
        GoogleCreateActivity create = start(GoogleCreateActivity.class, new Intent());
        // The account-creation screen loads the provider's Google page, and the back key returns
        // to the guide instead of only closing.
        assertEquals(oauth.base() + "/google", loaded(create));
        create.onBackPressed();
        assertEquals(GuideGoogleActivity.class.getName(), nextIntent(create).getComponent().getClassName());
    }
}
