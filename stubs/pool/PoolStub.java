// Stands in for the mining pool: a tiny Monero-style stratum server (newline-delimited JSON over TCP).
// Usage: java PoolStub <port> [target-hex] [job-seconds]; listens on 127.0.0.1:<port>.
// Prints "listening on <port>", then one line per message received (LOGIN/SUBMIT/MSG) and per job sent (JOB).
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class PoolStub {
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, String> blobs = new ConcurrentHashMap<>();
    static final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    static String seed, target, jobId, blob;
    static int jobNo;

    record Conn(Socket s, Writer w, String session) {
        void send(String m) {
            synchronized (w) { try { w.write(m + "\n"); w.flush(); } catch (IOException e) { conns.remove(this); } }
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String rand(int n) { byte[] b = new byte[n]; RND.nextBytes(b); return hex(b); }

    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"([^\"]*)\"|[-\\w.]+)").matcher(json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : "";
    }

    static String numId(String json) {
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*(\\d+)").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static synchronized String newJob() {
        jobId = "job" + (++jobNo);
        blob = rand(76);
        blobs.put(jobId, blob);
        System.out.println("JOB job_id=" + jobId + " blob=" + blob + " seed=" + seed + " target=" + target);
        return job();
    }

    static synchronized String job() {
        return "{\"blob\":\"" + blob + "\",\"job_id\":\"" + jobId + "\",\"target\":\"" + target
            + "\",\"seed_hash\":\"" + seed + "\",\"height\":" + (1000 + jobNo) + ",\"algo\":\"rx/0\"}";
    }

    public static void main(String[] a) throws Exception {
        int port = Integer.parseInt(a[0]);
        target = a.length > 1 ? a[1] : "44444404"; // LE 0x04444444 => difficulty 60
        long every = a.length > 2 ? Long.parseLong(a[2]) : 30;
        seed = rand(32);
        newJob();
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("listening on " + ss.getLocalPort());
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
            String j = newJob();
            for (Conn c : conns) c.send("{\"jsonrpc\":\"2.0\",\"method\":\"job\",\"params\":" + j + "}");
        }, every, every, TimeUnit.SECONDS);
        while (true) {
            Socket s = ss.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void serve(Socket s) {
        Conn c = null;
        String login = "";
        try (s; BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            c = new Conn(s, new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), rand(8));
            for (String line; (line = r.readLine()) != null; ) {
                String method = field(line, "method"), id = numId(line);
                if (method.equals("login")) {
                    login = field(line, "login");
                    System.out.println("LOGIN login=" + login + " pass=" + field(line, "pass") + " agent=" + field(line, "agent"));
                    c.send("{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"error\":null,\"result\":{\"id\":\"" + c.session()
                        + "\",\"job\":" + job() + ",\"status\":\"OK\"}}");
                    conns.add(c);
                } else if (method.equals("submit")) {
                    String j = field(line, "job_id");
                    System.out.println("SUBMIT login=" + login + " job_id=" + j + " blob=" + blobs.getOrDefault(j, "?")
                        + " seed=" + seed + " nonce=" + field(line, "nonce") + " result=" + field(line, "result") + " target=" + target);
                    // Every submit is answered OK without checking the nonce or result against the
                    // job's target. A real stratum pool verifies each share and rejects invalid
                    // ones.
                    c.send("{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"error\":null,\"result\":{\"status\":\"OK\"}}");
                } else {
                    System.out.println("MSG " + line);
                    if (!id.isEmpty()) c.send("{\"id\":" + id + ",\"jsonrpc\":\"2.0\",\"error\":null,\"result\":{\"status\":\"KEEPALIVED\"}}");
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (c != null) conns.remove(c);
            System.out.println("CLOSED login=" + login);
        }
    }
}
