package app.wallet;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;

/**
 * Holds one address row's binding so that AddressAdapter.onBindViewHolder can fill it.
 */
public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding binding;

    public AddressViewHolder(TextPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
