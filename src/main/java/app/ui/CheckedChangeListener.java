/*
 * Reacts to a switch that toggles debug logging in MainActivity. Turning it on starts logging
 * through AppState.startDebugLog, first asking for storage write permission on API levels below 29
 * when that permission is missing, and then shows textDebugLogActive. Turning it off destroys the
 * process held in AppState.logProcess, clears that field, logs the change and hides the indicator.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;

import app.binding.ScrollFormBinding;

import kotlin.jvm.internal.Intrinsics;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;

import androidx.core.content.ContextCompat;

/**
 * Index 0 expects a MainActivity as target and toggles debug logging. Any other index does
 * nothing.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (this.index) {
            case 0:
                // The cast throws ClassCastException if index 0 was built with a target that is
                // not a MainActivity.
                MainActivity mainActivity = (MainActivity) callback;
                if (isChecked) {
                    // Below API 29 (Q), logging starts only once WRITE_EXTERNAL_STORAGE is
                    // granted; from 29 on it starts at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                                != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is missing, this only sends the request with
                            // storagePermissionRequestCode; logging is not started on this path.
                            ActivityCompat.requestPermissions(
                                mainActivity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                mainActivity.storagePermissionRequestCode
                            );
                        } else {
                            AppState.startDebugLog(mainActivity);
                            AppState.log("Debug logging activated.");
                        }
                    } else {
                        AppState.startDebugLog(mainActivity);
                        AppState.log("Debug logging activated.");
                    }
                    // textDebugLogActive is shown whether or not logging started, including while
                    // the permission request is pending.
                    ScrollFormBinding scrollFormBinding = mainActivity.miningFragment.binding;
                    if (scrollFormBinding != null) {
                        scrollFormBinding.textDebugLogActive.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Log.i("LogcatFileHelper", "stopLogging: Called");
                    Process loggingProcess = AppState.logProcess;
                    if (loggingProcess != null) {
                        // destroy is skipped when no process is held, so turning logging off twice
                        // does not fail; the field is cleared either way.
                        loggingProcess.destroy();
                    }
                    AppState.logProcess = null;
                    Log.i("LogcatFileHelper", "stopLogging: Logging process stopped");
                    AppState.log("Debug logging deactivated.");
                    // Every branch of case 0 returns or throws, so control never falls into
                    // default.
                    ScrollFormBinding scrollFormBinding2 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding2 != null) {
                        scrollFormBinding2.textDebugLogActive.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            default:
                return;
        }
    }
}
