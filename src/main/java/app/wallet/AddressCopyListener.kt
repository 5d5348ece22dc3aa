/*
 * Copies a wallet address to the system clipboard when its list row is tapped, then confirms with
 * a short toast.
 */
package app.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.wallet.data.WalletAddress

class AddressCopyListener(
    private val holder: AddressViewHolder,
    private val item: WalletAddress
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = holder.itemView.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is only clip metadata; item.address is the text that gets pasted.
        val clip = ClipData.newPlainText("WalletAddress", item.address)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Address copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
