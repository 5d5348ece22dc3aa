package mining

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ScrollFormBinding
import app.ui.ButtonClickListener
import app.ui.CheckedChangeListener
import app.ui.LogReceiver
import app.ui.SpinnerItemListener
import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.R
import com.fenvatec.network.goldigapp.ui.MainActivity

/**
 * The mining tab (the old main screen): start/stop, thread count, debug logging, the log panel,
 * log upload and the community links.
 */
class MiningFragment : Fragment() {

    lateinit var binding: ScrollFormBinding

    private var logReceiver: LogReceiver? = null
    private var stopReceiver: LogReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = androidx.databinding.ViewDataBinding.inflateInternal(R.layout.fragment_mining, inflater, container) as ScrollFormBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val main = requireActivity() as MainActivity

        binding.imageViewMining.setOnClickListener(ButtonClickListener(main, 4))
        binding.buttonUploadLog.setOnClickListener(ButtonClickListener(main, 0))
        binding.imageButtonDiscord.setOnClickListener(ButtonClickListener(main, 1))
        binding.imageButtonTelegram.setOnClickListener(ButtonClickListener(main, 2))
        binding.imageButtonX.setOnClickListener(ButtonClickListener(main, 3))

        val threads = (1..Runtime.getRuntime().availableProcessors()).toList()
        binding.spinnerThreads.adapter = ArrayAdapter(main, android.R.layout.simple_spinner_dropdown_item, threads)
        binding.spinnerThreads.setSelection(threads.indexOf(main.threadCount).coerceAtLeast(0))
        binding.spinnerThreads.onItemSelectedListener = SpinnerItemListener(main, threads)

        binding.checkBoxDebugLogging.isChecked = AppState.logProcess != null
        binding.textDebugLogActive.visibility = if (AppState.logProcess != null) View.VISIBLE else View.GONE
        binding.checkBoxDebugLogging.setOnCheckedChangeListener(CheckedChangeListener(main, 0))

        val broadcasts = LocalBroadcastManager.getInstance(main)
        logReceiver = LogReceiver(main, 0).also { broadcasts.registerReceiver(it, IntentFilter(AppState.LOG_LINE_ACTION)) }
        stopReceiver = LogReceiver(main, 1).also {
            broadcasts.registerReceiver(it, IntentFilter("com.fenvatec.network.goldigapp.ACTION_MINING_SERVICE_STOPPED"))
        }
        main.refreshMiningUi()
    }

    override fun onDestroyView() {
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        logReceiver?.let { broadcasts.unregisterReceiver(it) }
        stopReceiver?.let { broadcasts.unregisterReceiver(it) }
        logReceiver = null
        stopReceiver = null
        super.onDestroyView()
    }
}
