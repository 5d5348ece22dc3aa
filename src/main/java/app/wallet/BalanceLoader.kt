/*
 * Reads the wallet balance off the main thread and hands the formatted text to the UI on the main
 * dispatcher.
 */
package app.wallet

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun balanceLoader(activity: ManageWalletActivity){

    val balanceAtomic = if (AppState.walletHandle == 0L) 0L else FenvatecWalletLib.getBalance(AppState.walletHandle)
    // Converts atomic units to eight decimals, so 150000000 becomes "1.50000000"; a zero handle
    // shows 0.00000000.
    val balanceTxt = String.format("%.8f", balanceAtomic.toDouble() / 100000000.0)

    withContext(Dispatchers.Main){
        BalanceUpdateCoroutine(null, activity, balanceTxt).invokeSuspend(Unit)
    }
}
