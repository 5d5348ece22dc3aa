/*
 * Holds the wallet's local settings: a mining address, a list of hidden addresses and a map of
 * subaddress labels. Equality covers all three fields, and instances are filled either by Gson
 * from JSON or with defaults by the store.
 */
package app.wallet.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class WalletLocalData {
    public List hiddenAddresses;
    public String miningAddress;
    public Map subaddressLabels;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletLocalData)) {
            return false;
        }
        WalletLocalData walletLocalData = (WalletLocalData) obj;
        if (!Intrinsics.areEqual(this.miningAddress, walletLocalData.miningAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hiddenAddresses, walletLocalData.hiddenAddresses)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subaddressLabels, walletLocalData.subaddressLabels)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as ((mining * 31) + hidden) * 31 + labels. Unlike equals, this needs all three
        // fields to be non-null and throws NullPointerException otherwise.
        return this.subaddressLabels.hashCode() + ((this.hiddenAddresses.hashCode() + (this.miningAddress.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "WalletLocalData(miningAddress=" + this.miningAddress + ", hiddenAddresses=" + this.hiddenAddresses + ", subaddressLabels=" + this.subaddressLabels + ")";
    }
}
