/*
 * Forwards a long press on an address row to the adapter's listener with the row position, and
 * returns true so the press counts as handled.
 */
package app.wallet;

import android.view.View;

public final class AddressLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final AddressAdapter adapter;
    public final int position;

    public AddressLongClickListener(AddressAdapter adapter, int position, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Both branches run the same call; the variant only marks whether the listener sits on the
        // row root or on the address text.
        switch (this.variant) {
            case 0:
                this.adapter.listener.invoke(this.position);
                return true;
            default:
                this.adapter.listener.invoke(this.position);
                return true;
        }
    }
}
