/*
 * Exposes the native "wallet" library as static JNI methods. The library is loaded once, when the
 * class is first initialised, so the first call to any method triggers the load. Wallets are
 * handled as long handles: createWallet, loadWallet and restoreWalletFromSeed return one, the
 * other methods take it, and destroyWallet ends its use.
 */
package com.fenvatec.network.goldigapp.utils;

public final class FenvatecWalletLib {
    public static final FenvatecWalletLib INSTANCE = new FenvatecWalletLib();

    static {
        // On Android, "wallet" maps to libwallet.so. If the library cannot be loaded, the
        // resulting UnsatisfiedLinkError makes class initialisation fail for every caller.
        System.loadLibrary("wallet");
    }

    public static final native boolean canUseJIT();

    public static final native boolean connectNode(long wallet, String nodeAddress);

    public static final native String createSubaddress(long wallet, String label);

    /**
     * The handle returned here is the one that saveWallet, refreshWallet, sendTransaction and the
     * getters expect as their first argument.
     */
    public static final native long createWallet(String path, String password, String nodeAddress);

    public static final native void destroyWallet(long wallet);

    public static final native void disableJIT();

    public static final native String[] getAllSubaddressesExceptMain(long wallet);

    public static final native long getBalance(long wallet);

    public static final native long getDaemonBlockchainHeight(long wallet);

    public static final native long getLocalBlockchainHeight(long wallet);

    public static final native String getPrimaryAddress(long wallet);

    public static final native String getSeed(long wallet);

    public static final native long loadWallet(String path, String password, String nodeAddress);

    public static final native boolean refreshWallet(long wallet);

    public static final native long restoreWalletFromSeed(String path, String password, String seed, String nodeAddress);

    public static final native boolean saveWallet(long wallet);

    /**
     * The amount is a long, like getBalance, so it is passed in the same integer units the native
     * side reports.
     */
    public static final native boolean sendTransaction(long wallet, String address, long amount);

    /** The miner reports its hashes/second through this. */
    public static final native void setHashRate(long wallet, double hashRate);
}
