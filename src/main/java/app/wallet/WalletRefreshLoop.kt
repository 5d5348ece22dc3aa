/*
 * Waits ten minutes, then refetches wallet data for the selected node every ten minutes until its
 * coroutine is cancelled.
 */
package app.wallet

import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import kotlinx.coroutines.delay

/**
 * Continuously refresh wallet data every 10 minutes (600,000 ms).
 */
suspend fun walletRefreshLoop(activity: ManageWalletActivity) {

    delay(600_000)

    while (true) {

        activity.fetchWalletData(activity.getSelectedNode())

        delay(600_000)
    }
}
