package app.wallet;

import android.view.View;

/**
 * Reports a long press on an address row to the adapter's handler. Both variants do the same.
 */
public final class AddressLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final AddressAdapter adapter;
    public final int position;

    /**
     * position is fixed when the row is bound.
     */
    public AddressLongClickListener(AddressAdapter addressAdapter, int i2, int i4) {
        this.variant = i4;
        this.adapter = addressAdapter;
        this.position = i2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                this.adapter.listener.invoke(this.position);
                // Returning true consumes the press, so no further long-click handling runs.
                return true;
            default:
                this.adapter.listener.invoke(this.position);
                return true;
        }
    }
}
