package com.velvalia;

import android.content.Context;

import com.velvalia.app02hd.MainApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception's stack trace to <sandboxPath>/stack.trace, where AppAnalysis
 * finds it for the bug report, then hands the crash on to the handler that was installed before.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previousHandler;
    private final String sandboxPath;

    /**
     * The screen to restart, the application and the report address (null here) are taken as
     * ActivityMain gives them; the crash itself still ends the process.
     */
    public CustomExceptionHandler(Context context, Class<?> restartActivity, MainApplication application,
                                  String sandboxPath, String reportUrl) {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.sandboxPath = sandboxPath;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(sandboxPath, "stack.trace")))) {
            throwable.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
