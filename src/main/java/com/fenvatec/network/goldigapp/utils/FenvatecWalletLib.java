package com.fenvatec.network.goldigapp.utils;

/**
 * Single shared entry to the native "wallet" library, loaded once when this class is first used.
 */
public final class FenvatecWalletLib {
    public static final FenvatecWalletLib INSTANCE = new FenvatecWalletLib();

    static {
        System.loadLibrary("wallet");
    }

    public final native boolean canUseJIT();

    /**
     * createWallet, loadWallet and restoreWalletFromSeed return a long, and the other methods take
     * a long as their wallet argument.
     */
    public final native boolean connectNode(long wallet, String nodeAddress);

    public final native String createSubaddress(long wallet, String label);

    public final native long createWallet(String path, String password, String extra);

    public final native void destroyWallet(long wallet);

    public final native void disableJIT();

    public final native String[] getAllSubaddressesExceptMain(long wallet);

    public final native long getBalance(long wallet);

    public final native long getDaemonBlockchainHeight(long wallet);

    public final native long getLocalBlockchainHeight(long wallet);

    public final native String getPrimaryAddress(long wallet);

    public final native String getSeed(long wallet);

    public final native long loadWallet(String path, String password, String extra);

    public final native boolean refreshWallet(long wallet);

    public final native long restoreWalletFromSeed(String path, String password, String seed, String extra);

    public final native boolean saveWallet(long wallet);

    public final native boolean sendTransaction(long wallet, String address, long amount);
}
