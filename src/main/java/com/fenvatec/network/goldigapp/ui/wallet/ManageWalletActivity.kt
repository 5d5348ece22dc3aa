/*
 * Runs a wallet screen that needs an open wallet handle in AppState; without one it opens the
 * unlock screen and finishes. onCreate loads stored data keyed by the primary address, binds a
 * RecyclerView to the shared items list, and starts background refresh and balance tasks that are
 * given the activity itself. Button, spinner and dialog callbacks call back into the public
 * methods here, which change items, save localData through WalletLocalStore, and notify the
 * adapter. onStart syncs from the selected node and starts a refresh loop held in syncJob, and
 * onStop cancels that loop.
 */
package com.fenvatec.network.goldigapp.ui.wallet

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.appcompat.app.AppCompatActivity

import app.binding.ListScreenBinding

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.wallet.data.WalletLocalData
import app.wallet.data.WalletLocalStore

import app.ui.SpinnerItemListener
import app.ui.SuspendCleanupTask

import app.wallet.AddressAdapter
import app.wallet.balanceLoader
import app.wallet.MainAddressLongClickListener
import app.wallet.ManageWalletButtonListener
import app.wallet.SubaddressOptionsHandler
import app.wallet.data.WalletAddress
import app.wallet.walletRefreshLoop
import app.wallet.walletRefreshTask
import app.wallet.walletSyncJob

class ManageWalletActivity : AppCompatActivity() {
    /**
     * Set in onCreate only after the handle check passes, so code that reads it must not run when
     * onCreate returned early.
     */
    lateinit var localData: WalletLocalData
    lateinit var binding: ListScreenBinding

    /**
     * Holds the refresh loop started in onStart so that it can be cancelled before a new one
     * starts and again in onStop; it is null while the screen is stopped.
     */
    var syncJob: Job? = null
    /**
     * The same list object is passed to AddressAdapter, so every change to it must be followed by
     * an adapter notify call.
     */
    @JvmField val items = ArrayList<WalletAddress>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A handle of 0 means no wallet is open
        if (AppState.walletHandle == 0L) {
            Toast.makeText(this, "Wallet not loaded. Please unlock first.", Toast.LENGTH_SHORT).show()
            // Finishing and returning skips all setup below, which leaves binding and localData
            // uninitialized for this instance.
            startActivity(Intent(this, UnlockWalletActivity::class.java))
            finish()
            return
        }

        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The inner check repeats the guard above, so the handle is always nonzero here; if the
        // library returns an empty address, the placeholder text below is shown instead.
        val mainAddr = if (AppState.walletHandle != 0L) FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle) else ""
        // Data is loaded per primary address, so each wallet keeps its own labels and mining
        // address.
        localData = WalletLocalStore.load(this, mainAddr)
        val adapter = AddressAdapter(items, SubaddressOptionsHandler(this@ManageWalletActivity))
        // Build the layout manager
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSubaddresses.layoutManager = layoutManager
        binding.recyclerViewSubaddresses.adapter = adapter

        // Both tasks run on the IO dispatcher inside lifecycleScope, so they are cancelled when
        // the activity is destroyed; only the refresh task receives the adapter.
        lifecycleScope.launch(Dispatchers.IO) { walletRefreshTask(this@ManageWalletActivity, adapter) }
        lifecycleScope.launch(Dispatchers.IO) { balanceLoader(this@ManageWalletActivity) }

        val displayAddr =
            if (mainAddr.isNotEmpty()) mainAddr else "(No main address found)"
        binding.textMainAddress.text = displayAddr

        binding.textMainAddress.setOnLongClickListener(
            MainAddressLongClickListener(this@ManageWalletActivity, mainAddr)
        )

        // Every button uses the same listener class, and only the integer code differs between
        // them.
        binding.buttonNewSubaddress.setOnClickListener( ManageWalletButtonListener(this, 0))
        binding.buttonSend.setOnClickListener( ManageWalletButtonListener(this, 1))
        binding.buttonReceive.setOnClickListener( ManageWalletButtonListener(this, 2))
        binding.buttonClose.setOnClickListener( ManageWalletButtonListener(this, 3))

        // Spinner setup
        val nodes = listOf("seed1.node.example:48081", "seed2.node.example:48081", "seed3.node.example:48081", "seed4.node.example:48081", "Custom")
        val nodeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, nodes)
        nodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerNodes.setAdapter(nodeAdapter)

        binding.spinnerNodes.setOnItemSelectedListener(SpinnerItemListener(nodes, this))

        binding.buttonSync.text = "Sync Now"
        binding.buttonSync.setOnClickListener(ManageWalletButtonListener(this, 4))

        // Uses the send button's color for the header when its background is a plain
        // ColorDrawable; with any other drawable the safe cast gives null and the fixed color is
        // used.
        val buttonColor = (binding.buttonSend.background as? ColorDrawable)?.color
        if (buttonColor != null) {
            binding.layoutHeader.setBackgroundColor(buttonColor)
        } else {
            val fallbackColor = Color.parseColor("#E7CBCF")
            binding.layoutHeader.setBackgroundColor(fallbackColor)
        }

        binding.textTitle.text = "Wallet Management"
        binding.textTitle.gravity = Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        // Mirrors the early return in onCreate, where binding was never set, so no sync is
        // attempted.
        if (AppState.walletHandle == 0L) return
        fetchWalletData(getSelectedNode())
        // Cancelling first keeps a single refresh loop even if onStart runs again before onStop.
        syncJob?.cancel()
        syncJob = lifecycleScope.launch(Dispatchers.IO) { walletRefreshLoop(this@ManageWalletActivity) }
    }

    override fun onStop() {
        super.onStop()
        syncJob?.cancel()
        syncJob = null
        lifecycleScope.launch(Dispatchers.IO) { SuspendCleanupTask(null, 3).invokeSuspend(Unit) }
    }


    fun copyAddressToClipboard(address: String) {
        // Any exception from getting the clipboard service or setting the clip is caught and shown
        // as a failure toast.
        try {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Goldig Address", address)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Address copied to clipboard", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Failed to copy address", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the spinner label, or the trimmed custom field when "Custom" is chosen, and an empty
     * string when nothing is selected; for example, " host:1 " becomes "host:1".
     */
    fun getSelectedNode(): String {
        val selected = binding.spinnerNodes.selectedItem?.toString() ?: ""
        return if (selected == "Custom") {
            binding.editTextCustomNode.text.toString().trim().toString()
        } else {
            selected
        }
    }


    fun setMiningAddress(address: String) {
        // Saved at once, so the mining address survives restarts.
        localData.miningAddress = address
        WalletLocalStore.save(this, localData)
        Toast.makeText(this, "Mining address set to:\n$address", Toast.LENGTH_SHORT).show()
    }

    /** Shows a new subaddress (empty when creation failed), keeps its label and lists it. */
    fun showSubaddress(address: String, label: String, dialog: DialogInterface) {
        // Dismissing first closes the dialog even when creation failed.
        dialog.dismiss()
        if (address.isEmpty()) {
            Toast.makeText(this, "Failed to create subaddress", Toast.LENGTH_SHORT).show()
            return
        }
        // The label is stored under the address and saved before the entry is appended to the
        // visible list.
        localData.subaddressLabels[address] = label
        WalletLocalStore.save(this, localData)
        items.add(WalletAddress(address, label))
        binding.recyclerViewSubaddresses.adapter?.notifyDataSetChanged()
        AlertDialog.Builder(this).setTitle("Subaddress created").setMessage("$label\n$address")
            .setPositiveButton("OK", null).show()
    }

    fun showWalletRemoved(position: Int, dialog: DialogInterface) {
        // The position must lie within items or removeAt throws. Only the displayed list changes,
        // and localData is not saved here.
        items.removeAt(position)
        binding.recyclerViewSubaddresses.adapter?.notifyDataSetChanged()
        dialog.dismiss()
        Toast.makeText(this, "Subaddress hidden", Toast.LENGTH_SHORT).show()
    }

    fun showRenameResult(position: Int, dialog: DialogInterface) {
        // Changes no data; it only redraws the row at position so it shows what that item now
        // holds.
        binding.recyclerViewSubaddresses.adapter?.notifyItemChanged(position)
        dialog.dismiss()
        Toast.makeText(this, "Tag updated", Toast.LENGTH_SHORT).show()
    }



    fun fetchWalletData(node: String) {
        // Unlike the refresh loop, this job is not stored in syncJob and is bound only to
        // lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) { walletSyncJob(this@ManageWalletActivity, node) }
    }

}
