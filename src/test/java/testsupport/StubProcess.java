/*
 * Launches a stub's main class as a separate JVM and learns its port from the "listening on
 * <port>" line it prints. Output before that line is stored in lines, and a daemon reader thread
 * keeps adding what comes after; await polls that list. request opens a fresh socket for each
 * exchange, and close kills the process.
 */
package testsupport;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** Runs a Java stand-in of stubs/ (NodeStub, PoolStub) on a free port and collects what it prints. */
public final class StubProcess implements AutoCloseable {
    public final int port;
    public final List<String> lines = new CopyOnWriteArrayList<>();
    private final Process process;

    public StubProcess(String mainClass, String... args) throws Exception {
        String[] cmd = new String[5 + args.length];
        // The stubs.dir system property must point at the compiled stubs. The fixed 0 is the port
        // argument, asking the stub for a free port.
        cmd[0] = "java"; cmd[1] = "-cp"; cmd[2] = System.getProperty("stubs.dir") + "/classes";
        cmd[3] = mainClass; cmd[4] = "0";
        System.arraycopy(args, 0, cmd, 5, args.length);
        process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("listening on ")) lines.add(line);
        // The stream ended without that line, meaning the stub exited; the message carries what it
        // printed.
        if (line == null) throw new IllegalStateException(mainClass + " did not start: " + lines);
        port = Integer.parseInt(line.substring("listening on ".length()).trim());
        // Keeps draining output so the child never blocks on a full pipe. The list is
        // copy-on-write because await reads it from another thread.
        Thread reader = new Thread(() -> {
            try {
                for (String l; (l = out.readLine()) != null; ) lines.add(l);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** One request line to the stand-in, its one reply line back (the node's protocol). */
    public String request(String line) throws Exception {
        try (Socket s = new Socket("127.0.0.1", port);
             PrintWriter w = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8);
             BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            w.println(line);
            return r.readLine();
        }
    }

    /** The first printed line that matches, waiting up to timeoutMs for it; null if none came. */
    public String await(Predicate<String> match, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            // Scans the whole list each round, checking at least once even when timeoutMs is 0,
            // then polls every 100 ms.
            for (String l : lines) if (match.test(l)) return l;
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
