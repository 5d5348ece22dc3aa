/*
 * Fills RecyclerView rows from a shared list of WalletAddress entries. onCreateViewHolder inflates
 * a two-text row binding, and onBindViewHolder writes each entry's tag and address into it and
 * attaches click and long-click listeners. Long presses anywhere on a row reach the listener field
 * through AddressLongClickListener, which reads that field from this adapter when the press
 * happens.
 */
package app.wallet;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatec.network.goldigapp.R;

import app.binding.TextPairBinding;
import app.wallet.data.WalletAddress;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists wallet addresses with their tags. The list is kept by reference, so changes the caller
 * makes show up in getItemCount() and onBindViewHolder().
 */
public final class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    /**
     * Raw list whose elements are cast to WalletAddress at bind time, so an element of any other
     * type fails with a ClassCastException when its row is shown.
     */
    public final ArrayList addresses;
    /**
     * Receives the row position on a long press; AddressLongClickListener reads it through the
     * adapter instead of keeping its own copy.
     */
    public final SubaddressOptionsHandler listener;

    public AddressAdapter(ArrayList addresses, SubaddressOptionsHandler listener) {
        super();
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.addresses.size();
    }

    /**
     * Holders are recycled across positions, so every text and listener is set again here;
     * skipping one would leave the previous row's value attached. The address text gets its own
     * long-click listener because, once it has a click listener, it handles touches itself and a
     * press on it would not reach the row's root.
     */
    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(AddressViewHolder holder, int position) {
        WalletAddress walletAddress = (WalletAddress) this.addresses.get(position);
        TextPairBinding binding = holder.binding;
        binding.textTag.setText(walletAddress.tag);
        binding.textTag.setTypeface(null, Typeface.BOLD);
        TextView textView = binding.textAddress;
        textView.setText(walletAddress.address);
        textView.setOnClickListener(new AddressCopyListener(holder, walletAddress));
        // Both long-click listeners carry the position as bound; variant 0 and 1 differ only in
        // which view holds them.
        holder.binding.getRoot().setOnLongClickListener(new AddressLongClickListener(this, position, 0));
        textView.setOnLongClickListener(new AddressLongClickListener(this, position, 1));
    }

    /**
     * Creates one binding per holder, and the holder keeps it so onBindViewHolder can reach both
     * text views without looking them up.
     */
    @Override // RecyclerView.Adapter
    public final AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextPairBinding textPairBinding = (TextPairBinding) androidx.databinding.ViewDataBinding.inflateInternal(R.layout.text_pair, LayoutInflater.from(parent.getContext()), parent);
        Intrinsics.checkNotNullExpressionValue(textPairBinding, "inflate(...)");
        return new AddressViewHolder(textPairBinding);
    }
}
