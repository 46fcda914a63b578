package com.velvalia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.torriza.sighthd.R;
import com.velvalia.helper.DatabaseHelper;
import com.velvalia.helper.P2PDevHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests do as the host: a new app process, and waiting while the main looper runs. */
public final class TestProcess {
    private TestProcess() {
    }

    /**
     * The app's singletons live as long as its process, and Robolectric keeps one process for all the
     * tests: the static fields of these classes that hold one of them are emptied, as in a new process.
     */
    public static void reset(Class<?>... singletons) throws IllegalAccessException {
        List<Class<?>> types = Arrays.asList(singletons);
        for (Class<?> c : singletons) {
            // Under the lock of the class's synchronized getInstance: a thread left over from the last
            // test can't reopen the last test's database before this process opens its own.
            synchronized (c) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && types.contains(f.getType())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
                if (c == DatabaseHelper.class) DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
            }
        }
    }

    /** The devices' helper started as ActivityMain starts it, against the stand-in camera and push server on loopback. */
    public static P2PDevHelper startHelper(Context context, int cameraPort, int pushPort) {
        System.setProperty("ppcs.server", "127.0.0.1:" + cameraPort);
        System.setProperty("fcm.server", "http://127.0.0.1:" + pushPort + "/");
        P2PDevHelper helper = P2PDevHelper.getInstance(context);
        helper.initAll(new Handler(Looper.getMainLooper()), context.getString(com.lorsatec.ipcamapi.R.string.pppp_init_params));
        helper.initFcmService(context.getPackageName(), context.getString(R.string.fcm_server_url),
                context.getString(R.string.fcm_pst), "install-1", false);
        return helper;
    }

    /** Waits up to 15 s while the main looper runs what the app's threads post to it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A finger's tap on the middle of the view: down and up through its window, as the screen gets them,
     * once the main looper has laid the window out; then the tap's own posted work runs.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lays the screen out on a 720 x 1280 phone and fails unless each view has a size there and shows
     * a word (its own or a child's) or a picture.
     */
    public static void shows(View screen, int... ids) {
        View root = screen.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        for (int id : ids) {
            View v = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            if (v.getWidth() == 0 || v.getHeight() == 0 || !v.isShown() || !showsSomething(v))
                fail(name + " shows nothing: " + v.getWidth() + "x" + v.getHeight());
        }
    }

    /** Fails unless the screen shows the string in one of its texts. */
    public static void says(View screen, int string) {
        ArrayList<View> found = new ArrayList<>();
        screen.getRootView().findViewsWithText(found, screen.getResources().getString(string), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(screen.getResources().getResourceEntryName(string) + " is not shown", found.stream().anyMatch(View::isShown));
    }

    private static boolean showsSomething(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return true;
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
        return v instanceof SwitchButton && ((SwitchButton) v).getTextOn().length() > 0;
    }
}
