package app.ui;

import android.content.Context;
import android.util.Log;

import com.fenvatec.network.goldigapp.AppState;
import com.fenvatec.network.goldigapp.R;
import com.fenvatec.network.goldigapp.ui.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function2;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Uploads the debug log: zips it and stores the zip on the FTP server of the setting
 * log_upload_server (user_settings, else the string resource of that name), reporting each step
 * through its sibling tasks. Runs on the IO dispatcher.
 */
public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public BackgroundTask(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BackgroundTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BackgroundTask backgroundTask = (BackgroundTask) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        backgroundTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        File logFile = AppState.logFile(this.activity);
        if (!logFile.exists()) {
            new SuspendCleanupTask(null, 0).invoke(null, null);
            return Unit.INSTANCE;
        }
        File zipFile = new File(this.activity.getCacheDir(), "debug_log.zip");
        try (InputStream in = new FileInputStream(logFile);
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            out.putNextEntry(new ZipEntry(logFile.getName()));
            ByteStreamsKt.copyTo(in, out, 8192);
            out.closeEntry();
        } catch (IOException e) {
            new SuspendCleanupTask(null, 1).invoke(null, null);
            return Unit.INSTANCE;
        }
        new LogPrepareTask(zipFile, null).invoke(null, null);
        new LogUploadTask(upload(zipFile), null).invoke(null, null);
        return Unit.INSTANCE;
    }

    /** Stores the file on the server ftp://user:password@host:port/ of the setting. */
    private boolean upload(File file) {
        String server = this.activity.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
                .getString("log_upload_server", this.activity.getString(R.string.log_upload_server));
        FTPClient ftp = new FTPClient();
        try (InputStream in = new FileInputStream(file)) {
            URI uri = URI.create(server);
            String[] user = (uri.getUserInfo() != null ? uri.getUserInfo() : "anonymous:").split(":", 2);
            ftp.connect(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 21);
            if (!ftp.login(user[0], user.length > 1 ? user[1] : "")) return false;
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            boolean stored = ftp.storeFile("debug_log_" + System.currentTimeMillis() + ".zip", in);
            ftp.logout();
            return stored;
        } catch (IOException | RuntimeException e) {
            Log.e("BackgroundTask", "Log upload failed", e);
            return false;
        } finally {
            try {
                if (ftp.isConnected()) ftp.disconnect();
            } catch (IOException ignored) {
            }
        }
    }
}
