/*
 * Installs one process-wide default uncaught-exception handler that sends each crash to one of two
 * optional callbacks, picked by whether the crashing thread is the main looper's thread.
 * Configuration is chained on the shared instance through the setters, and register then installs
 * the handler. The handler reads the three fields at crash time, not at register time, so setters
 * called after register still apply. Without debug mode the handler that was installed before is
 * not called.
 */
package com.pritania.util;

import android.app.Application;
import android.os.Looper;

/**
 * Catches uncaught exceptions and hands them to the main-thread or the other-thread handler. In
 * debug mode the exception then also goes on to the handler that was there before, which ends
 * the process as usual.
 */
public class NeverCrash {

    public interface MainCrashHandler {
        void mainException(Thread thread, Throwable throwable);
    }

    public interface UncaughtCrashHandler {
        void uncaughtException(Thread thread, Throwable throwable);
    }

    private static final NeverCrash instance = new NeverCrash();
    /**
     * False until setDebugMode(true), so the earlier handler is skipped by default.
     */
    private boolean debugMode;
    private MainCrashHandler mainCrashHandler;
    private UncaughtCrashHandler uncaughtCrashHandler;

    public static NeverCrash getInstance() {
        return instance;
    }

    public NeverCrash setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public NeverCrash setMainCrashHandler(MainCrashHandler mainCrashHandler) {
        this.mainCrashHandler = mainCrashHandler;
        return this;
    }

    public NeverCrash setUncaughtCrashHandler(UncaughtCrashHandler uncaughtCrashHandler) {
        this.uncaughtCrashHandler = uncaughtCrashHandler;
        return this;
    }

    public void register(Application application) {
        // Taken before the new handler replaces it, since debug mode hands each crash on to it; a
        // second register call captures the first lambda here.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // Compares thread identity with the main looper's thread; every other thread, worker
            // or pool, goes to the uncaught handler.
            if (thread == Looper.getMainLooper().getThread()) {
                if (mainCrashHandler != null) {
                    mainCrashHandler.mainException(thread, throwable);
                }
            } else if (uncaughtCrashHandler != null) {
                uncaughtCrashHandler.uncaughtException(thread, throwable);
            }
            // Runs after the app's callback in debug mode only; a null previous handler is
            // skipped.
            if (debugMode && previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
