/*
 * Handles clicks for several MainActivity buttons, with the constructor's index choosing the
 * action. Index 0 starts a background coroutine, 1 to 3 open external web links with ACTION_VIEW,
 * 5 and 6 open the send and receive screens, and every other index opens wallet management. Index
 * 4 toggles mining: it flips MainActivity.isMining, refreshes the UI, starts or stops the
 * foreground mining service and updates views in the mining fragment's binding. The fragment's
 * binding must already be set when index 4 is clicked.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.binding.ScrollFormBinding;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvatec.network.goldigapp.ui.MainActivity;
import com.fenvatec.network.goldigapp.R;
import com.fenvatec.network.goldigapp.services.MiningService;
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity;
import com.fenvatec.network.goldigapp.ui.wallet.ReceiveGDGActivity;
import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Activity whose state and views every action reads or changes.
     */
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            case 0: {
                // BackgroundTask runs on the IO dispatcher in a fresh scope created for this call;
                // neither the scope nor the returned Job is kept, so nothing here can cancel it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(),
                        CoroutineStart.DEFAULT, new BackgroundTask(mainActivity, null));
                break;
            }
            case 1: {
                // Links open through an implicit VIEW intent, so the system chooses which app
                // handles them.
                mainActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse("https://discord.gg/exampleinvite"))
                );
                break;
            }
            case 2: {
                mainActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/examplechannel"))
                );
                break;
            }
            case 3: {
                mainActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse("https://x.com/examplehandle"))
                );
                break;
            }
            case 4:
                // isMining sets the direction of the toggle: true means this click stops mining,
                // and false means it starts. In both branches the flag is updated and
                // refreshMiningUi is called before the service call.
                if (mainActivity.isMining) {
                    mainActivity.isMining = false;
                    mainActivity.refreshMiningUi();
                    Intent intent = new Intent(mainActivity, MiningService.class);
                    // Unlike the service-stopped broadcast, this path hides layoutMining but leaves
                    // spinnerThreads and textThreads as they are.
                    mainActivity.stopService(intent);
                    ScrollFormBinding scrollFormBinding = mainActivity.miningFragment.binding;
                    // Each view access rereads miningFragment.binding; if it is null, Kotlin's
                    // throwUninitializedPropertyAccessException throws, and the throw null that
                    // follows only satisfies the compiler.
                    if (scrollFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    scrollFormBinding.layoutMining.setVisibility(View.GONE);
                    // The start image is loaded after stopping and the stop image after starting.
                    RequestBuilder request = Glide.with(mainActivity)
                            .load(R.drawable.startmining);
                    ScrollFormBinding scrollFormBinding2 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(scrollFormBinding2.imageViewMining);
                    Toast.makeText(mainActivity, "Mining stopped", Toast.LENGTH_SHORT).show();
                } else {
                    mainActivity.isMining = true;
                    mainActivity.refreshMiningUi();
                    // The thread count is read once here and passed as extra_threads; the toast
                    // below reads the field again.
                    int threads = mainActivity.threadCount;
                    Intent intent2 = new Intent(mainActivity, MiningService.class);
                    // The pool address, password and thread count reach MiningService as intent
                    // extras.
                    intent2.putExtra("extra_pool_url", "pool.miner.example:7272");
                    intent2.putExtra("extra_password", "x");
                    intent2.putExtra("extra_threads", threads);
                    // Starting uses startForegroundService, while stopping uses stopService with
                    // an intent naming the same class.
                    mainActivity.startForegroundService(intent2);
                    ScrollFormBinding scrollFormBinding3 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Starting shows layoutMining and hides spinnerThreads and textThreads, and the
                    // service-stopped broadcast reverses these.
                    scrollFormBinding3.layoutMining.setVisibility(View.VISIBLE);
                    ScrollFormBinding scrollFormBinding4 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    scrollFormBinding4.spinnerThreads.setVisibility(View.GONE);
                    ScrollFormBinding scrollFormBinding5 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    scrollFormBinding5.textThreads.setVisibility(View.GONE);
                    RequestBuilder request2 = Glide.with(mainActivity)
                            .load(R.drawable.stopmining);
                    ScrollFormBinding scrollFormBinding6 = mainActivity.miningFragment.binding;
                    if (scrollFormBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request2.into(scrollFormBinding6.imageViewMining);
                    Toast.makeText(
                                    mainActivity,
                                    "Mining started with " + mainActivity.threadCount + " threads",
                                    Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 5: {
                mainActivity.startActivity(new Intent(mainActivity, SendGDGActivity.class));
                break;
            }
            case 6: {
                mainActivity.startActivity(
                        new Intent(mainActivity, ReceiveGDGActivity.class));
                break;
            }
            // Any index outside 0 to 6, including a negative one, opens ManageWalletActivity.
            default: {
                mainActivity.startActivity(
                        new Intent(mainActivity, ManageWalletActivity.class));
                break;
            }
        }
    }
}
