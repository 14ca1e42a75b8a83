/*
 * Process-wide crash hook: init makes the one instance the default uncaught-exception handler and
 * remembers the previous one, and each uncaught throwable is logged under MainApp.TAG with its
 * stack and then passed on to that earlier handler.
 */
package com.ixdavex.kfpt.newenterprise;

import android.content.Context;
import android.util.Log;

/**
 * 捕获异常工具：记录未捕获的异常，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skips a repeat init, which would otherwise store this instance as its own predecessor
        // and recurse on every crash.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(MainApp.TAG, "未捕获的异常: " + thread.getName(), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
