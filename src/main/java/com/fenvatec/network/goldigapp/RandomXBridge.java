package com.fenvatec.network.goldigapp;

/** JNI bridge to RandomX (native lib "randomxbridge"). Use one VM handle per hashing thread. */
public final class RandomXBridge {
    static { System.loadLibrary("randomxbridge"); }

    private RandomXBridge() {}

    /** Sets up RandomX for seedHash (light mode, or full dataset if useDataset); no-op if unchanged. */
    public static native boolean initRandomX(byte[] seedHash, boolean useDataset);

    /** New per-thread VM handle (may be made before init; rebuilt on seed change). */
    public static native long createVM();

    /** RandomX hash of blob (32 bytes), or null if not initialised. */
    public static native byte[] hash(long vm, byte[] blob);

    public static native void destroyVM(long vm);

    /** Frees cache and dataset; safe to call repeatedly or before any init. */
    public static native void destroyRandomX();
}
