package com.velvalia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && types.contains(f.getType())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Waits up to 15 s while the main looper runs what the app's threads post to it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
