/*
 * Submits a transfer through the wallet library off the main thread, then passes the boolean
 * result to SendResultCoroutine on the main dispatcher.
 */
package app.wallet

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.wallet.SendGDGActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends transaction and shows result.
 */
suspend fun sendTransactionTask(destAddress: String, amount: Long, activity: SendGDGActivity) {
    val ok = FenvatecWalletLib.sendTransaction(AppState.walletHandle, destAddress, amount)
    
    val onMainThread = suspend  {
        SendResultCoroutine(ok, activity, null).invokeSuspend(Unit)
    }

    // The send call has already returned when this switch runs, so the UI only sees the final
    // result.
    withContext(Dispatchers.Main){
        onMainThread()
    }

}
