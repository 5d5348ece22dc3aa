package com.fenvatec.network.goldigapp.services

import app.wallet.data.WalletLocalStore

import app.window.ForegroundCompat

import stratum.StratumClient

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.fenvatec.network.goldigapp.AppState
import com.fenvatec.network.goldigapp.ui.MainActivity
import com.fenvatec.network.goldigapp.R
import com.fenvatec.network.goldigapp.RandomXBridge
import com.fenvatec.network.goldigapp.utils.FenvatecWalletLib

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MiningService : Service() {

    private var wakeLock: PowerManager.WakeLock? = null
    private var running = false
    private var miner: StratumClient? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Log.i("MiningService", "onCreate() => MiningService created.")

        // Create notification channel
        val channel = NotificationChannel(
            "MiningServiceChannel",
            "Mining Service Channel",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Channel for mining service"
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    // Periodic hashRate check every 10s
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 10 s until onDestroy removes it. It only reports while running is true
     * and a miner exists.
     */
    private val statusRunnable = object : Runnable {
        override fun run() {
            val client = miner
            if (running && client != null) {
                val hr = client.localHashRate
                FenvatecWalletLib.setHashRate(AppState.walletHandle, hr)
            }
            handler.postDelayed(this, 10_000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("MiningService", "onDestroy => stopping MiningService now.")

        // Stop the handler
        handler.removeCallbacks(statusRunnable)

        // Release WakeLock
        wakeLock?.release()
        Log.i("MiningService", "WakeLock released.")

        // Stop the stratum client
        miner?.stop()
        running = false

        // Destroy RandomX context
        RandomXBridge.destroyRandomX()

        // Remove foreground
        @Suppress("Deprecation")
        stopForeground(true)

        // Notify UI so it can reset mining state
        val stopIntent = Intent("com.fenvatec.network.goldigapp.ACTION_MINING_SERVICE_STOPPED")
        LocalBroadcastManager.getInstance(this).sendBroadcast(stopIntent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("MiningService", "onStartCommand => starting or continuing MiningService...")

        // 0) security check:
        if (AppState.walletHandle == 0L) {
            Log.e("MiningService", "Wallet not loaded (walletPtr=0). Aborting MiningService.")
            stopSelf()
            return START_NOT_STICKY
        }

        // 1) Extract params from Intent
        val poolUrl = intent?.getStringExtra("extra_pool_url") ?: "smartpool.goldi.ga:7272"
        val password = intent?.getStringExtra("extra_password") ?: "x"
        // -1 means automatic. startMining then picks the core count minus one.
        val threads = intent?.getIntExtra("extra_threads", -1) ?: -1

        // 2) Foreground notification
        val notifyIntent = Intent(this, MainActivity::class.java)
        // FLAG_IMMUTABLE is set because recent Android versions require every PendingIntent to
        // declare its mutability.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val title = getString(R.string.mining_service_notification_title)
        val text = getString(R.string.mining_service_notification_text)

        val fgNotification = NotificationCompat.Builder(this, "MiningServiceChannel").apply {
            setContentTitle(title)
            setContentText(text)
            setSmallIcon(R.drawable.ic_topbar_logo)
            setContentIntent(pendingIntent)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }

        // Android 10+ => startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.show(this, fgNotification.build())
        } else {
            startForeground(8888, fgNotification.build())
        }

        // 3) Acquire WakeLock => 24/7 CPU altijd op
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A repeated start command acquires the lock it already holds, not a second one.
        wakeLock = wakeLock ?: pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GoldigApp::MiningWakeLock").apply {
            // Not reference-counted, so the single release in onDestroy frees this lock however
            // many times it was acquired.
            setReferenceCounted(false)
        }
        // No timeout is given, so the CPU stays awake until onDestroy releases the lock.
        wakeLock?.acquire()
        Log.i("MiningService", "WakeLock acquired => CPU forced awake for mining.")

        // 4) Start hashRate updates + miner
        handler.post(statusRunnable)
        startMining(threads, poolUrl, password)

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    /**
     * Returns "" when no wallet is loaded. Callers treat a blank result as "no address".
     */
    private fun getMainAddress(): String? =
        if (AppState.walletHandle == 0L) "" else FenvatecWalletLib.getPrimaryAddress(AppState.walletHandle)

    private fun getMiningAddress(ctx: Context): String {
        if (AppState.walletHandle == 0L) {
            Log.e("MiningService", "getMiningAddress: walletPtr=0 => not loaded/unlocked")
            return ""
        }

        // 1) Determine main address from secure wallet
        val mainAddress = getMainAddress()
        if (mainAddress.isNullOrBlank()) {
            Log.w("MiningService", "Main address is blank => can't mine.")
            return ""
        }

        // 2) Load the stored miningAddress
        val stored = WalletLocalStore.load(ctx, mainAddress)
        val miningAddr = stored.miningAddress

        // 3) Fallback logic => if miningAddress is blank => use main address
        return when {
            // A blank or null stored mining address falls back to the wallet's main address.
            miningAddr.isNullOrBlank() -> {
                Log.i("MiningService", "Mining address not set => using main address.")
                mainAddress
            }
            else -> {
                Log.i("MiningService", "Mining address found: $miningAddr")
                miningAddr
            }
        }
    }

    private fun startMining(threads: Int, poolUrl: String, password: String) {
        val ctx = applicationContext

        val finalAddress = getMiningAddress(ctx)

        // Stops the service even though the foreground notification and wake lock were already set
        // up. onDestroy then releases them.
        if (finalAddress.isBlank()) {
            Log.e("MiningService", "No mining address => stopSelf().")
            stopSelf()
            return
        }

        // 4) Determine threads => auto-max if threads <= 0
        val numThreads = if (threads > 0) threads
        else (Runtime.getRuntime().availableProcessors() - 1).coerceAtLeast(1)

        // 5) RandomX dataset if RAM >= 4GB
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        // totalMem is in bytes. A device reporting 3900 MB stays below the 4096 MB cutoff and runs
        // without the dataset.
        val totalRamMB = memInfo.totalMem / (1024 * 1024)
        val useDataset = totalRamMB >= 4096
        AppState.log("ℹ️ RAM: ${totalRamMB}MB => useDataset=$useDataset, threads=$numThreads")

        // 6) Setup StratumClient
        val parts = poolUrl.split(":")
        val poolIp = parts[0]
        val poolPort = if (parts.size > 1) parts[1].toIntOrNull() ?: 7272 else 7272

        // A repeated start command replaces the running miner, so stop it first.
        miner?.stop()
        miner = StratumClient(
            host = poolIp,
            port = poolPort,
            walletAddress = finalAddress,
            workerPassword = password,
            operatingThreads = numThreads,
            useDataset = useDataset
        )
        miner?.start()
        // Set only after start, so the status runnable starts reporting the hash rate from here
        // on.
        running = true
    }
}
