package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.util.Log;

import app.binding.ScrollFormBinding;

import checks.NullChecks;

import com.bumptech.glide.l_2;
import com.fenvatec.network.goldigapp.MainActivity;
import com.fenvatec.network.goldigapp.R;

import regex.CompiledRegex;

/**
 * Index 0 appends log_line broadcasts to firstText. Any other index reacts only to the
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
                // A missing intent or missing extra is ignored.
                String stringExtra = intent != null ? intent.getStringExtra("log_line") : null;
                if (stringExtra != null) {
                    CompiledRegex regex = this.activity.logCleanupRegex;
                    // Throws early if logCleanupRegex is null.
                    regex.getClass();
                    // Every match of the cleanup pattern is removed before display.
                    String strReplaceAll = regex.pattern.matcher(stringExtra).replaceAll("");
                    NullChecks.checkNotNullValue(strReplaceAll, "replaceAll(...)");
                    MainActivity mainActivity = this.activity;
                    ScrollFormBinding scrollFormBinding = mainActivity.binding;
                    if (scrollFormBinding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    String string = scrollFormBinding.firstText.getText().toString();
                    ScrollFormBinding scrollFormBinding2 = mainActivity.binding;
                    if (scrollFormBinding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // Each line is appended after a newline, so an empty firstText starts with a
                    // blank line.
                    scrollFormBinding2.firstText.setText(string + '\n' + strReplaceAll);
                    ScrollFormBinding scrollFormBinding3 = mainActivity.binding;
                    if (scrollFormBinding3 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    Layout layout = scrollFormBinding3.firstText.getLayout();
                    ScrollFormBinding scrollFormBinding4 = mainActivity.binding;
                    if (scrollFormBinding4 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // How far the text extends below the visible area
                    int lineTop = (layout != null ? layout.getLineTop(scrollFormBinding4.firstText.getLineCount()) : 0)
                            - scrollFormBinding4.firstText.getHeight();
                    // Example: text 1200 px tall in an 800 px view gives 400, scrolling the last
                    // line to the bottom edge. Without a layout yet the value is zero or negative
                    // and no scroll happens.
                    if (lineTop > 0) {
                        ScrollFormBinding scrollFormBinding5 = mainActivity.binding;
                        if (scrollFormBinding5 != null) {
                            scrollFormBinding5.firstText.scrollTo(0, lineTop);
                            return;
                        } else {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                // Intents with any other action are left untouched.
                if (!NullChecks.areEqual(intent != null ? intent.getAction() : null,
                        "com.fenvatec.network.goldigapp.ACTION_MINING_SERVICE_STOPPED")) break;
                Log.i("MainActivity", "MiningService signaled stop => reset isMining to false");
                MainActivity mainActivity2 = this.activity;
                // This reset mirrors the stop button, and also shows spinner and thirdText again.
                mainActivity2.isMining = false;
                mainActivity2.refreshMiningUi();
                ScrollFormBinding scrollFormBinding6 = mainActivity2.binding;
                if (scrollFormBinding6 != null) {
                    scrollFormBinding6.spinner.setVisibility(0);
                    ScrollFormBinding scrollFormBinding7 = mainActivity2.binding;
                    if (scrollFormBinding7 != null) {
                        scrollFormBinding7.thirdText.setVisibility(0);
                        ScrollFormBinding scrollFormBinding8 = mainActivity2.binding;
                        if (scrollFormBinding8 != null) {
                            scrollFormBinding8.layout.setVisibility(8);
                            l_2 request = (l_2) com.bumptech.glide.b.a(mainActivity2)
                                    .e
                                    .c(mainActivity2)
                                    .n(R.drawable.startmining)
                                    .e();
                            ScrollFormBinding scrollFormBinding9 = mainActivity2.binding;
                            if (scrollFormBinding9 != null) {
                                request.y(scrollFormBinding9.imageView);
                                break;
                            } else {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                        }
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
        }
    }
}
