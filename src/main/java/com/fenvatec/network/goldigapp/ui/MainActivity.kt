package com.fenvatec.network.goldigapp.ui

import app.ui.DialogClickListener

import com.fenvatec.network.goldigapp.AppState

import databinding.ActivityMainBinding

import navigation.NavigationListener

import settings.SettingsFragment

import wallet.WalletFragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fenvatec.network.goldigapp.R
import com.fenvatec.network.goldigapp.ui.wallet.UnlockWalletActivity

import mining.MiningFragment

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    lateinit var walletFragment: WalletFragment
    lateinit var miningFragment: MiningFragment
    lateinit var settingsFragment: SettingsFragment


    var currentFragment: Fragment? = null

    /** Whether the mining tab has MiningService running; the start/stop image flips it. */
    @JvmField var isMining = false
    /** The thread count chosen in the mining tab's spinner, sent to MiningService. */
    @JvmField var threadCount = 1
    @JvmField val storagePermissionRequestCode = 1001
    @JvmField val batteryOptimizationRequestCode = 1002
    /** Stripped from each log line before the log panel shows it: terminal colour codes. */
    @JvmField val logCleanupRegex = Regex("\u001B\\[[0-9;]*m")

    override fun attachBaseContext(newBase: Context) {

        // Retrieve saved font scale and apply it to the base context
        val prefs = newBase.getSharedPreferences("user_settings", MODE_PRIVATE)
        val defaultFontScale = 1.0f
        val scale = prefs.getFloat("textScaleFactor", defaultFontScale)
        var context = newBase
        val config = Configuration(context.resources.configuration)

        // Only rebuild the context when the stored scale differs, so the default 1.0 scale keeps
        // the original context. This must happen before super.attachBaseContext, because resources
        // are resolved from whatever context is attached.
        if (config.fontScale != scale) {
            config.fontScale = scale
            context = context.createConfigurationContext(config)
        }

        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppState.context = applicationContext

        /* Initialize Fragments */
        if (savedInstanceState == null) {
            // Create fragments
            walletFragment = WalletFragment()
            miningFragment = MiningFragment()
            settingsFragment = SettingsFragment()

            // Add fragments
            supportFragmentManager.beginTransaction().apply {

                // All three fragments share one container and are toggled with hide/show, so each
                // keeps its view and state across tab switches. The tags are the lookup keys used
                // on restore.
                add(R.id.NavHostFragment_wallet, walletFragment, "WALLET_TAG")
                add(R.id.NavHostFragment_wallet, miningFragment, "MINING_TAG")
                add(R.id.NavHostFragment_wallet, settingsFragment, "SETTINGS_TAG")

                // Hide mining and settings fragments from the user
                hide(miningFragment)
                hide(settingsFragment)

                commit()
            }

            // Wallet as the default selection
            currentFragment = walletFragment
            // This is set before the listener is attached, so the initial selection does not
            // trigger NavigationListener.
            binding.navigation.selectedItemId = R.id.navigation_wallet

        } else {
            // Fragments restore
            walletFragment = supportFragmentManager.findFragmentByTag("WALLET_TAG") as WalletFragment
            miningFragment = supportFragmentManager.findFragmentByTag("MINING_TAG") as MiningFragment
            settingsFragment = supportFragmentManager.findFragmentByTag("SETTINGS_TAG") as SettingsFragment

            // Restore the bottom navigation selection
            val selectedItemId = savedInstanceState.getInt("SELECTED_NAV_ID", R.id.navigation_wallet)
            binding.navigation.selectedItemId = selectedItemId

            // Decide which fragment is currently visible
            currentFragment = when (selectedItemId) {
                R.id.navigation_wallet -> walletFragment
                R.id.navigation_mining -> miningFragment
                R.id.navigation_settings -> settingsFragment
                else -> walletFragment
            }
        }

        val navigationListener = NavigationListener(this)
        binding.navigation.setOnItemSelectedListener(navigationListener)

    }


    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        // Save the currently selected bottom navigation item
        outState.putInt("SELECTED_NAV_ID", binding.navigation.selectedItemId)
    }

    override fun onStart() {
        super.onStart()
        // A wallet handle of zero means no wallet is open. finish() removes this activity, so Back
        // cannot return to it.
        if (AppState.walletHandle == 0L) {
            val unlockIntent = Intent(this, UnlockWalletActivity::class.java)
            startActivity(unlockIntent)
            finish()
        } else {
            askBatteryOptimizationOnce()
        }
    }

    /** Asks once (flag in user_settings) to exempt the app from battery optimisation. */
    private fun askBatteryOptimizationOnce() {
        val prefs = getSharedPreferences("user_settings", MODE_PRIVATE)
        val power = getSystemService(POWER_SERVICE) as PowerManager
        if (power.isIgnoringBatteryOptimizations(packageName) || prefs.getBoolean("batteryOptimizationAsked", false)) return
        prefs.edit().putBoolean("batteryOptimizationAsked", true).apply()
        AlertDialog.Builder(this)
            .setTitle(R.string.battery_optimization_title)
            .setMessage(R.string.battery_optimization_message)
            .setPositiveButton(android.R.string.ok, DialogClickListener(0, this))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows the mining state in the mining tab. */
    fun refreshMiningUi() {
        val mining = miningFragment.binding
        mining.root.findViewById<TextView>(R.id.textMiningState)!!
            .setText(if (isMining) R.string.mining_state_running else R.string.mining_state_stopped)
        mining.imageViewMining.contentDescription = getString(if (isMining) R.string.stop_mining else R.string.start_mining)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The debug logging that CheckedChangeListener asked the storage permission for.
        if (requestCode == storagePermissionRequestCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            AppState.startDebugLog(this)
            AppState.log("Debug logging activated.")
        }
    }

        fun showFragment(targetFragment: Fragment) {
        // Reselecting the visible fragment skips the transaction entirely.
        if (currentFragment == targetFragment) return

        supportFragmentManager.beginTransaction().apply {
            currentFragment?.let { hide(it) }
            show(targetFragment)  // Show the new fragment
            commit()
        }

        currentFragment = targetFragment
    }


}
