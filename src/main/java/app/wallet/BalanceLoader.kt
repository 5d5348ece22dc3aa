package app.wallet

import com.bumptech.glide.d_2
import com.fenvatec.network.goldigapp.ui.wallet.ManageWalletActivity
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun balanceLoader(activity: ManageWalletActivity){

    // With a zero handle the library is not called and the balance shows as 0.00000000.
    val balanceAtomic = if (d_2.a == 0L) 0L else FenvatecWalletLib.getBalance(d_2.a)
    val balanceTxt = String.format("%.8f", balanceAtomic.toDouble() / 100000000.0)

    withContext(Dispatchers.Main){
        BalanceUpdateCoroutine(null, activity, balanceTxt).invokeSuspend(Unit)
    }
}
