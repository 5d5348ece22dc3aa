package com.fenvatec.network.goldigapp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;

/**
 * App-wide state: the open wallet's handle, and the debug log (the logcat process and the log
 * lines that the mining tab shows).
 */
public class AppState {
    /** The open wallet's handle; 0 means no wallet is open. */
    public static long walletHandle;
    /** The logcat process writing the debug log, or null when debug logging is off. */
    public static Process logProcess;
    /** The broadcast action of a log line; its text is the extra "log_line". */
    public static final String LOG_LINE_ACTION = "com.fenvatec.network.goldigapp.LOG_LINE";
    /** The application context that log lines are broadcast through, once one is known. */
    public static Context context;

    /** Logs a line and broadcasts it to the log panel. */
    public static void log(String line) {
        Log.i("AppLog", line);
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(LOG_LINE_ACTION).putExtra("log_line", line));
        }
    }

    /** The debug log file in the app's storage. */
    public static File logFile(Context ctx) {
        return new File(ctx.getFilesDir(), "debug_log.txt");
    }

    /** Starts debug logging: logcat writes into the log file until logProcess is destroyed. */
    public static void startDebugLog(Context ctx) {
        try {
            logProcess = new ProcessBuilder("logcat", "-f", logFile(ctx).getAbsolutePath()).start();
        } catch (IOException e) {
            Log.e("AppLog", "Could not start logcat", e);
        }
    }
}
