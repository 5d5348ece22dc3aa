/*
 * Keeps a WalletLocalData as JSON in one settings file in the app's private files directory, using
 * one shared Gson instance. load parses that file. If the file is missing, blank or cannot be
 * parsed, load builds defaults around the given main address and writes them back at once through
 * save. save writes the JSON to a temporary file in the same directory and then moves it over the
 * settings file.
 */
package app.wallet.data;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class WalletLocalStore {
    public static final Gson gson = new Gson();

    /**
     * The main address is used only when defaults are built; a settings file that loads keeps its
     * own mining address.
     */
    public static WalletLocalData load(Context context, String mainAddress) {
        WalletLocalData localData = null;
        Intrinsics.checkNotNullParameter(mainAddress, "mainAddress");
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, "wallet_local_settings.json");
        if (file.exists()) {
            // Read and parse errors are only printed and leave localData null, so the defaults
            // below replace the contents of the file.
            try {
                String json = readText(file);
                if (!StringsKt.isBlank(json)) {
                    localData = gson.fromJson(json, WalletLocalData.class);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (localData == null) {
            // No usable settings yet: start fresh and persist them
            localData = new WalletLocalData();
            localData.miningAddress = mainAddress;
            localData.hiddenAddresses = new ArrayList();
            localData.subaddressLabels = new LinkedHashMap();
            save(context, localData);
        }
        return localData;
    }

    public static void save(Context context, WalletLocalData walletLocalData) {
        Intrinsics.checkNotNullParameter(walletLocalData, "data");
        File file = new File(context.getFilesDir(), "wallet_local_settings.json");
        File filesDir = context.getFilesDir();
        File tempFile;
        try {
            // If the temporary file cannot be created, the IOException passes to the caller
            // unchecked.
            tempFile = File.createTempFile("wallet_local_tmp", null, filesDir);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Write to a temporary file first, then move it over the settings file
        try {
            String json = gson.toJson(walletLocalData);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            writeText(tempFile, json);
            // If the rename fails, the temporary file's text is copied over instead. An
            // IOException in any of these steps is printed and does not reach the caller.
            if (!tempFile.renameTo(file)) {
                writeText(file, readText(tempFile));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
        // After a successful rename the temporary file is gone and this does nothing; after the
        // copy fallback it removes the leftover file.
        tempFile.delete();
    }

    // The file helpers throw IOException without declaring it
    private static String readText(File file) throws IOException {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    private static void writeText(File file, String text) throws IOException {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    // Passes a checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as it is;
        // callers write throw sneakyThrow(e) so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
