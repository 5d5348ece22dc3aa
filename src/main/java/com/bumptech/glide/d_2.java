package com.bumptech.glide;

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
public class d_2 {
    /** The open wallet's handle; 0 means no wallet is open. */
    public static long a;
    /** The logcat process writing the debug log, or null when debug logging is off. */
    public static Process b_2;
    /** The broadcast action of a log line; its text is the extra "log_line". */
    public static final String LOG_LINE_ACTION = "com.fenvatec.network.goldigapp.LOG_LINE";
    /** The application context that log lines are broadcast through, once one is known. */
    public static Context context;

    /** Logs a line and broadcasts it to the log panel. */
    public static void K(String line) {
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

    /** Starts debug logging: logcat writes into the log file until b_2 is destroyed. */
    public static void U(Context ctx) {
        try {
            b_2 = new ProcessBuilder("logcat", "-f", logFile(ctx).getAbsolutePath()).start();
        } catch (IOException e) {
            Log.e("AppLog", "Could not start logcat", e);
        }
    }
}
