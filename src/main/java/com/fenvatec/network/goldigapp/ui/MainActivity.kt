package com.fenvatec.network.goldigapp.ui

import session.AppSession

import databinding.ActivityMainBinding

import navigation.NavigationListener

import settings.SettingsFragment

import wallet.WalletFragment

import android.content.Context
import android.content.Intent
import android.os.Bundle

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

    override fun attachBaseContext(newBase: Context) {

        // Retrieve saved font scale and apply it to the base context
        val prefs = newBase.getSharedPreferences("user_settings", MODE_PRIVATE)
        val defaultFontScale = 1.0f
        val scale = prefs.getFloat("textScaleFactor", defaultFontScale)
        var context = newBase
        val config = context.resources.configuration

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
        // A sessionId of zero means there is no session. finish() removes this activity, so Back
        // cannot return to it.
        if (AppSession.sessionId == 0L) {
            val unlockIntent = Intent(this, UnlockWalletActivity::class.java)
            startActivity(unlockIntent)
            finish()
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
