package stratum

import android.util.Log
import com.fenvatec.network.goldigapp.RandomXBridge
import org.json.JSONObject
import java.io.Writer
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Monero-style stratum client (newline-delimited JSON over TCP). start() connects and logs in on a
 * background reader thread (reconnecting every 5 s while running); [operatingThreads] workers hash
 * the current job with RandomX and submit shares that meet its target.
 */
class StratumClient(
    private val host: String,
    private val port: Int,
    private val walletAddress: String,
    private val workerPassword: String,
    private val operatingThreads: Int,
    private val useDataset: Boolean
) {
    private class Job(val blob: ByteArray, val id: String, val target: Long)

    /** Hashes per second over the last window of about 2 s; 0 while idle or stopped. */
    @Volatile var localHashRate: Double = 0.0
        private set

    @Volatile private var running = false
    @Volatile private var job: Job? = null
    @Volatile private var socket: Socket? = null
    @Volatile private var session = ""
    @Volatile private var out: Writer? = null
    private var seed = ""
    private val threads = ArrayList<Thread>()
    private val nextId = AtomicInteger(2)
    private val hashes = AtomicLong()

    @Synchronized
    fun start() {
        if (running) return
        running = true
        val n = operatingThreads.coerceAtLeast(1)
        threads += Thread(::readLoop, "stratum-reader")
        for (i in 0 until n) threads += Thread({ work(i, n) }, "stratum-worker-$i").apply { priority = Thread.MIN_PRIORITY }
        threads.forEach { it.isDaemon = true; it.start() }
    }

    fun stop() {
        running = false
        job = null
        try { socket?.close() } catch (e: Exception) { }
        val ts = synchronized(this) { threads.toList().also { threads.clear() } }
        ts.forEach { it.interrupt() }
        ts.forEach { if (it !== Thread.currentThread()) it.join(3000) }
        localHashRate = 0.0
    }

    private fun readLoop() {
        while (running) {
            try {
                Socket().use { s ->
                    socket = s
                    if (!running) return@use
                    s.connect(InetSocketAddress(host, port), 15_000)
                    out = s.getOutputStream().writer()
                    send("""{"id":1,"jsonrpc":"2.0","method":"login","params":{"login":${q(walletAddress)},"pass":${q(workerPassword)},"agent":"stratum-client/1.0","algo":["rx/0"]}}""")
                    val r = s.getInputStream().bufferedReader()
                    while (running) handle(r.readLine() ?: break)
                }
            } catch (e: Exception) {
                if (running) Log.w(TAG, "pool $host:$port: $e")
            }
            job = null
            out = null
            if (running) try { Thread.sleep(5_000) } catch (e: InterruptedException) { }
        }
    }

    private fun handle(line: String) {
        val m = try { JSONObject(line) } catch (e: Exception) { return }
        val err = m.opt("error")
        when {
            m.optString("method") == "job" -> setJob(m.optJSONObject("params"))
            m.optInt("id") == 1 -> m.optJSONObject("result")?.let {
                session = it.optString("id")
                Log.i(TAG, "logged in to $host:$port")
                setJob(it.optJSONObject("job"))
            } ?: Log.e(TAG, "login failed: $err")
            err != null && err != JSONObject.NULL -> Log.w(TAG, "pool error: $err")
        }
    }

    private fun setJob(j: JSONObject?) {
        j ?: return
        val blob = unhex(j.optString("blob"))
        if (blob.size < 43) return
        val sh = j.optString("seed_hash").ifEmpty { seed }
        if (sh != seed) {
            job = null
            val t0 = System.nanoTime()
            if (!RandomXBridge.initRandomX(unhex(sh), useDataset)) { Log.e(TAG, "RandomX init failed"); return }
            Log.i(TAG, "RandomX ready in ${(System.nanoTime() - t0) / 1_000_000} ms")
            seed = sh
        }
        if (running) job = Job(blob, j.optString("job_id"), target(j.optString("target")))
    }

    private fun work(index: Int, stride: Int) {
        val vm = RandomXBridge.createVM()
        var cur: Job? = null
        var blob = ByteArray(0)
        var nonce = 0L
        var winStart = System.nanoTime()
        var winCount = hashes.get()
        try {
            while (running) {
                val j = job
                if (j == null) {
                    if (index == 0) { localHashRate = 0.0; winStart = System.nanoTime(); winCount = hashes.get() }
                    Thread.sleep(50)
                    continue
                }
                if (j !== cur) { cur = j; blob = j.blob.copyOf(); nonce = index.toLong() }
                for (k in 0..3) blob[39 + k] = (nonce ushr (8 * k)).toByte()
                nonce += stride
                val h = RandomXBridge.hash(vm, blob)
                if (h == null) { Thread.sleep(50); continue }
                val c = hashes.incrementAndGet()
                if (index == 0) {
                    val now = System.nanoTime()
                    if (now - winStart >= 2_000_000_000L) {
                        localHashRate = (c - winCount) * 1e9 / (now - winStart)
                        winStart = now; winCount = c
                    }
                }
                if (java.lang.Long.compareUnsigned(le(h, 24, 8), j.target) < 0 && job === j) {
                    send("""{"id":${nextId.getAndIncrement()},"jsonrpc":"2.0","method":"submit","params":{"id":${q(session)},"job_id":${q(j.id)},"nonce":"${hex(blob, 39, 4)}","result":"${hex(h, 0, 32)}"}}""")
                }
            }
        } catch (e: InterruptedException) {
        } finally {
            RandomXBridge.destroyVM(vm)
        }
    }

    private fun send(msg: String) {
        synchronized(this) {
            try { out?.run { write(msg + "\n"); flush() } } catch (e: Exception) { Log.w(TAG, "send: $e") }
        }
    }

    companion object {
        private const val TAG = "StratumClient"

        private fun q(s: String) = JSONObject.quote(s)

        private fun unhex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

        private fun hex(b: ByteArray, off: Int, n: Int) = (off until off + n).joinToString("") { "%02x".format(b[it]) }

        private fun le(b: ByteArray, off: Int, n: Int): Long {
            var v = 0L
            for (i in n - 1 downTo 0) v = (v shl 8) or (b[off + i].toLong() and 0xff)
            return v
        }

        /** 4-byte compact target -> 64-bit threshold (2^64-1 / difficulty); 8-byte targets are used as is. */
        private fun target(s: String): Long {
            val b = unhex(s)
            val t = le(b, 0, minOf(b.size, 8))
            if (b.size > 4) return t
            return java.lang.Long.divideUnsigned(-1L, (0xFFFFFFFFL / t.coerceAtLeast(1)).coerceAtLeast(1))
        }
    }
}
