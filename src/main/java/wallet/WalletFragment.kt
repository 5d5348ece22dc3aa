package wallet

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import app.ui.ButtonClickListener
import com.fenvatec.network.goldigapp.R
import com.fenvatec.network.goldigapp.ui.MainActivity

/** The wallet tab: Send, Receive and Manage wallet. */
class WalletFragment : Fragment(R.layout.fragment_wallet) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val main = requireActivity() as MainActivity
        view.findViewById<Button>(R.id.button_send)!!.setOnClickListener(ButtonClickListener(main, 5))
        view.findViewById<Button>(R.id.button_receive)!!.setOnClickListener(ButtonClickListener(main, 6))
        view.findViewById<Button>(R.id.button_manage_wallet)!!.setOnClickListener(ButtonClickListener(main, 7))
    }
}
