// Stand-in for the coin's daemon (node): a tiny in-memory ledger served over a line protocol.
// Usage: java NodeStub <port> [addr=amount ...]   (port 0 picks a free port; the real one is printed)
// Listens on 127.0.0.1; one request per line, one reply line each; several requests per connection.
//   HEIGHT                          -> <height>
//   BALANCE <addr>                  -> <atomic units>   (1 coin = 1e8)
//   TRANSFER <to> <amount> <from>.. -> OK | ERR insufficient   (debits the froms in order, height+1)
//   CREDIT <addr> <amount>          -> OK   (funds an address)
//   TRANSFERS                       -> <count>[ <from..>-><to>:<amount> ...]
// Anything else -> ERR <reason>. The height also grows by 1 every 5 seconds.
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class NodeStub {
    static final Map<String, Long> bal = new HashMap<>();
    static final List<String> transfers = new ArrayList<>();
    static long height = 100;

    public static void main(String[] a) throws IOException {
        for (int i = 1; i < a.length; i++) {
            int e = a[i].lastIndexOf('=');
            bal.merge(a[i].substring(0, e), Long.parseLong(a[i].substring(e + 1)), Long::sum);
        }
        ServerSocket ss = new ServerSocket(Integer.parseInt(a[0]), 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) {
                try { Thread.sleep(5000); } catch (InterruptedException e) { return; }
                synchronized (bal) { height++; }
            }
        });
        t.setDaemon(true);
        t.start();
        System.out.println("listening on " + ss.getLocalPort());
        while (true) {
            Socket s = ss.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void serve(Socket s) {
        try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line; (line = in.readLine()) != null; ) {
                String r = handle(line.trim().split("\\s+"));
                System.out.println("request: " + line + " -> " + r);
                out.write(r + "\n");
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    static String handle(String[] p) {
        synchronized (bal) {
            try {
                switch (p[0].toUpperCase()) {
                    case "HEIGHT": return Long.toString(height);
                    case "BALANCE": return bal.getOrDefault(p[1], 0L).toString();
                    case "CREDIT": {
                        long n = Long.parseLong(p[2]);
                        if (n <= 0) return "ERR bad amount";
                        bal.merge(p[1], n, Long::sum);
                        return "OK";
                    }
                    // Moves funds between named addresses with no keys or signatures, and CREDIT
                    // creates coins from nothing. A real coin node only accepts signed
                    // transactions that spend the sender's own funds.
                    case "TRANSFER": {
                        long n = Long.parseLong(p[2]), have = 0;
                        if (n <= 0 || p.length < 4) return "ERR bad request";
                        List<String> from = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(p).subList(3, p.length)));
                        for (String f : from) have += bal.getOrDefault(f, 0L);
                        if (have < n) return "ERR insufficient";
                        long left = n;
                        for (String f : from) {
                            long take = Math.min(left, bal.getOrDefault(f, 0L));
                            bal.merge(f, -take, Long::sum);
                            left -= take;
                        }
                        bal.merge(p[1], n, Long::sum);
                        transfers.add(String.join(",", from) + "->" + p[1] + ":" + n);
                        height++;
                        return "OK";
                    }
                    case "TRANSFERS": {
                        StringBuilder b = new StringBuilder().append(transfers.size());
                        for (String t : transfers) b.append(' ').append(t);
                        return b.toString();
                    }
                    default: return "ERR unknown command";
                }
            } catch (RuntimeException e) {
                return "ERR bad request";
            }
        }
    }
}
