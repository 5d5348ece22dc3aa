package app.wallet.data;

import checks.NullChecks;

/**
 * Equality and hash both use address and tag, so changing tag on an instance held in a hash-based
 * collection makes it unfindable.
 */
public final class WalletAddress {
    public final String address;
    public String tag;

    public WalletAddress(String address, String tag) {
        NullChecks.requireParameter(address, "address");
        NullChecks.requireParameter(tag, "tag");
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
        if (!NullChecks.areEqual(this.address, walletAddress.address)) {
            return false;
        }
        if (!NullChecks.areEqual(this.tag, walletAddress.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same fields as equals: 31 * address hash + tag hash. The constructor rejects nulls, so
        // neither call can fail here.
        return this.tag.hashCode() + (this.address.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.tag;
        return "WalletAddress(address=" + this.address + ", tag=" + str + ")";
    }
}
