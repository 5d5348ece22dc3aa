package app.ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;

import app.binding.ScrollFormBinding;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.ui.MainActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest extends MainTestBase {

    @Test
    public void debugLoggingStartsAndStopsLogcat() throws Exception {
        MainActivity a = main();
        ScrollFormBinding b = a.miningFragment.binding;
        File log = AppState.logFile(a);
        b.checkBoxDebugLogging.setChecked(true);
        Process p = AppState.logProcess;
        assertNotNull(p);
        assertTrue(until(() -> log.length() > 0, 5000));
        assertTrue(p.isAlive());
        assertEquals(View.VISIBLE, b.textDebugLogActive.getVisibility());
        assertTrue(until(() -> panel(a).endsWith("Debug logging activated."), 2000));

        b.checkBoxDebugLogging.setChecked(false);
        assertNull(AppState.logProcess);
        assertTrue(p.waitFor(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(View.GONE, b.textDebugLogActive.getVisibility());
        assertTrue(until(() -> panel(a).endsWith("Debug logging deactivated."), 2000));
    }

    @Test
    public void logUploadStoresTheZipOnTheFtpServer() throws Exception {
        File home = Files.createTempDirectory("ftp").toFile();
        BaseUser user = new BaseUser();
        user.setName("miner");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        user.setAuthorities(List.of(new WritePermission()));
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(0);
        Listener listener = lf.createListener();
        factory.addListener("default", listener);
        FtpServer server = factory.createServer();
        server.start();
        try {
            setServer("ftp://miner:secret@127.0.0.1:" + listener.getPort() + "/");
            MainActivity a = main();
            Files.writeString(AppState.logFile(a).toPath(), "I AppLog: share accepted\n");
            a.miningFragment.binding.buttonUploadLog.performClick();
            assertTrue(panel(a), until(() -> panel(a).contains("Log file successfully uploaded to FTP server."), 15000));
            assertTrue(panel(a).contains("Log file prepared at: " + new File(a.getCacheDir(), "debug_log.zip")));
            File[] stored = home.listFiles((d, n) -> n.matches("debug_log_\\d+\\.zip"));
            assertEquals(1, stored.length);
            assertTrue(stored[0].length() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void logUploadReportsMissingFileAndUnreachableServer() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        setServer("ftp://127.0.0.1:" + closedPort + "/");
        MainActivity a = main();
        a.miningFragment.binding.buttonUploadLog.performClick();
        assertTrue(panel(a), until(() -> panel(a).contains("Error: Log file not found or could not be prepared."), 10000));
        assertFalse(panel(a).contains("prepared at"));

        Files.writeString(AppState.logFile(a).toPath(), "line\n");
        a.miningFragment.binding.buttonUploadLog.performClick();
        assertTrue(panel(a), until(() -> panel(a).contains("Error: Failed to upload log file to FTP server."), 15000));
    }

    private void setServer(String url) {
        ctx.getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit().putString("log_upload_server", url).commit();
    }
}
