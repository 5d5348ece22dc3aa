/*
 * Holds one wallet address with a tag that can be changed, and compares and hashes by both values,
 * so equal addresses with different tags are not equal.
 */
package app.wallet.data;

import kotlin.jvm.internal.Intrinsics;

public final class WalletAddress {
    public final String address;
    public String tag;

    public WalletAddress(String address, String tag) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.address = address;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletAddress)) {
            return false;
        }
        WalletAddress walletAddress = (WalletAddress) obj;
        if (!Intrinsics.areEqual(this.address, walletAddress.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, walletAddress.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the address hash times 31 plus the tag hash, so reassigning the tag changes
        // the hash of an object already used as a hash key.
        return this.tag.hashCode() + (this.address.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WalletAddress(address=" + this.address + ", tag=" + this.tag + ")";
    }
}
