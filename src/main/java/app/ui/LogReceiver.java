/*
 * Broadcast receiver bound to MainActivity whose behavior depends on the constructor's index. The
 * log path strips regex matches from each incoming line, appends it to the textLog view and
 * scrolls so the newest line stays visible. The stop path resets MainActivity.isMining and returns
 * the mining fragment's views to their idle layout: thread spinner and label shown, mining layout
 * hidden, start image loaded. Both paths need the mining fragment's binding to be set, and both do
 * their UI work directly inside onReceive.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import app.binding.ScrollFormBinding;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.R;

import kotlin.text.Regex;

/**
 * Index 0 appends log_line broadcasts to textLog. Any other index reacts only to the
 * mining-service-stopped action.
 */
public final class LogReceiver extends BroadcastReceiver {
    public final int index;
    public final MainActivity activity;

    public LogReceiver(MainActivity mainActivity, int index) {
        super();
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.index) {
            case 0:
                // A null intent or a missing log_line extra ends the call without touching the
                // view.
                String line = intent != null ? intent.getStringExtra("log_line") : null;
                if (line != null) {
                    // Every match of logCleanupRegex is removed from the line; the getClass call
                    // throws NullPointerException if the regex field is null.
                    Regex regex = this.activity.logCleanupRegex;
                    regex.getClass();
                    String cleanLine = regex.replace(line, "");
                    Intrinsics.checkNotNullExpressionValue(cleanLine, "replaceAll(...)");
                    MainActivity mainActivity = this.activity;
                    ScrollFormBinding scrollFormBinding = mainActivity.miningFragment.binding;
                    if (scrollFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The whole current text is read and rewritten, so each appended line costs
                    // time in proportion to the total length of the log.
                    String text = scrollFormBinding.textLog.getText().toString();
                    ScrollFormBinding scrollFormBinding2 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Each line is appended after a newline, so an empty textLog starts with a
                    // blank line.
                    scrollFormBinding2.textLog.setText(text + '\n' + cleanLine);
                    ScrollFormBinding scrollFormBinding3 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getLayout can be null before the view is laid out; 0 is then used for the
                    // text bottom, the difference below is not positive, and no scroll happens.
                    Layout layout = scrollFormBinding3.textLog.getLayout();
                    ScrollFormBinding scrollFormBinding4 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // How far the text extends below the visible area
                    int lineTop = (layout != null ? layout.getLineTop(scrollFormBinding4.textLog.getLineCount()) : 0)
                            - scrollFormBinding4.textLog.getHeight();
                    // Example: with the last line's bottom at 900 pixels in a view 600 pixels
                    // tall, the result is 300, so the view scrolls to y=300 and the last line sits
                    // at the bottom edge.
                    if (lineTop > 0) {
                        ScrollFormBinding scrollFormBinding5 = mainActivity.miningFragment.binding;
                        if (scrollFormBinding5 != null) {
                            scrollFormBinding5.textLog.scrollTo(0, lineTop);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                // Only the mining-service-stopped action is handled; any other action, or a null
                // intent, leaves the UI untouched.
                if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null,
                        "com.fenvatec.network.goldigapp.ACTION_MINING_SERVICE_STOPPED")) break;
                Log.i("MainActivity", "MiningService signaled stop => reset isMining to false");
                MainActivity mainActivity2 = this.activity;
                // This reset mirrors the stop button, and also shows spinnerThreads and textThreads
                // again.
                mainActivity2.isMining = false;
                // The nested null checks throw UninitializedPropertyAccessException at the first
                // null binding read, and view changes made before that point stay in place.
                mainActivity2.refreshMiningUi();
                ScrollFormBinding scrollFormBinding6 = mainActivity2.miningFragment.binding;
                if (scrollFormBinding6 != null) {
                    scrollFormBinding6.spinnerThreads.setVisibility(View.VISIBLE);
                    ScrollFormBinding scrollFormBinding7 = mainActivity2.miningFragment.binding;
                    if (scrollFormBinding7 != null) {
                        scrollFormBinding7.textThreads.setVisibility(View.VISIBLE);
                        ScrollFormBinding scrollFormBinding8 = mainActivity2.miningFragment.binding;
                        if (scrollFormBinding8 != null) {
                            scrollFormBinding8.layoutMining.setVisibility(View.GONE);
                            RequestBuilder request = Glide.with(mainActivity2)
                                    .load(R.drawable.startmining);
                            ScrollFormBinding scrollFormBinding9 = mainActivity2.miningFragment.binding;
                            if (scrollFormBinding9 != null) {
                                request.into(scrollFormBinding9.imageViewMining);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
