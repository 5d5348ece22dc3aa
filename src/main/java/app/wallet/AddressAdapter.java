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
    public final ArrayList addresses;
    public final SubaddressOptionsHandler listener;

    public AddressAdapter(ArrayList arrayList, SubaddressOptionsHandler subaddressOptionsHandler) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "addresses");
        this.addresses = arrayList;
        this.listener = subaddressOptionsHandler;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.addresses.size();
    }

    /**
     * Listeners are created anew on each bind, so they carry this row's item and position.
     */
    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(AddressViewHolder holder, int i2) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        WalletAddress walletAddress = (WalletAddress) this.addresses.get(i2);
        TextPairBinding binding = addressViewHolder.binding;
        binding.secondText.setText(walletAddress.tag);
        binding.secondText.setTypeface(null, Typeface.BOLD);
        TextView textView = binding.firstText;
        textView.setText(walletAddress.address);
        textView.setOnClickListener(new AddressCopyListener(addressViewHolder, walletAddress));
        // A long press on the row and a long press on the address text both reach the same
        // handler.
        addressViewHolder.binding.getRoot().setOnLongClickListener(new AddressLongClickListener(this, i2, 0));
        textView.setOnLongClickListener(new AddressLongClickListener(this, i2, 1));
    }

    @Override // RecyclerView.Adapter
    public final AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        TextPairBinding textPairBinding = (TextPairBinding) androidx.databinding.ViewDataBinding.inflateInternal(R.layout.text_pair, LayoutInflater.from(viewGroup.getContext()), viewGroup);
        Intrinsics.checkNotNullExpressionValue(textPairBinding, "inflate(...)");
        return new AddressViewHolder(textPairBinding);
    }
}
