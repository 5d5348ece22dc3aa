package app.wallet;

import Z.b0_2;

import app.binding.TextPairBinding;

/**
 * Holds one address row's binding so that AddressAdapter.c can fill it.
 */
public final class AddressViewHolder extends b0_2 {
    public final TextPairBinding binding;

    public AddressViewHolder(TextPairBinding textPairBinding) {
        super(textPairBinding.f);
        this.binding = textPairBinding;
    }
}
