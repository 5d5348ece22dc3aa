package app.wallet.data;

import android.content.Context;

import checks.NullChecks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import json.SettingsParseException;
import json.SettingsStore;

import text.StringUtils;

public abstract class WalletLocalStore {
    public static final SettingsStore gson = new SettingsStore();

    /**
     * One fixed file holds the settings whatever mainAddress is; mainAddress is used only as the
     * mining address when nothing usable is stored.
     */
    public static WalletLocalData load(Context context, String mainAddress) {
        WalletLocalData localData = null;
        NullChecks.requireParameter(mainAddress, "mainAddress");
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, "wallet_local_settings.json");
        if (file.exists()) {
            try {
                String json = readText(file);
                if (!StringUtils.isBlank(json)) {
                    localData = (WalletLocalData) gson.fromJson(json);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SettingsParseException e) {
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
        NullChecks.requireParameter(walletLocalData, "data");
        File file = new File(context.getFilesDir(), "wallet_local_settings.json");
        File filesDir = context.getFilesDir();
        File createTempFile;
        try {
            // The temp file is made in the same directory so the rename below stays within one
            // file system.
            createTempFile = File.createTempFile("wallet_local_tmp", (String) null, filesDir);
        } catch (IOException e) {
            // Rethrows the IOException unchecked, since save declares no checked exceptions.
            throw sneakyThrow(e);
        }
        // Write to a temporary file first, then move it over the settings file
        try {
            String json = gson.toJson(walletLocalData);
            NullChecks.checkResult(json, "toJson(...)");
            writeText(createTempFile, json);
            // If the rename fails, the content is copied over instead.
            if (!createTempFile.renameTo(file)) {
                writeText(file, readText(createTempFile));
            }
        } catch (IOException e) {
            // Write failures are logged and not reported to the caller, so the old file may stay
            // as it was.
            e.printStackTrace();
        } catch (Throwable th) {
            // Any other failure removes the temp file before it propagates.
            createTempFile.delete();
            throw th;
        }
        // After a successful rename the temp file is already gone, so this delete has nothing to
        // remove.
        createTempFile.delete();
    }

    // The file helpers throw IOException without declaring it
    private static String readText(File file) throws IOException {
        return com.bumptech.glide.c_2.O(file);
    }

    private static void writeText(File file, String text) throws IOException {
        com.bumptech.glide.c_2.Y(file, text);
    }

    // Passes a checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the branch
        // visibly ends; this line always throws.
        throw (T) thrown;
    }
}
