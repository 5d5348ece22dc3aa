/*
 * Checks each edit to an amount field before it is applied. It builds the text the field would
 * hold afterwards, then accepts or drops the typed input by how many characters follow the first
 * decimal point.
 */
package app.wallet;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Rejects edits that would leave more than 8 digits after the decimal point.
 */
public final class AmountInputFilter implements InputFilter {
    public final int variant;

    public AmountInputFilter(int variant) {
        this.variant = variant;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int lastDecimalIndex;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(dest, "dest");
                // The resulting text is the kept prefix, the new input and the kept suffix; for
                // "1.2345678" with "9" typed at the end it becomes "1.23456789".
                CharSequence subSequence = dest.subSequence(0, dstart);
                CharSequence subSequence2 = source.subSequence(start, end);
                CharSequence subSequence3 = dest.subSequence(dend, dest.length());
                StringBuilder builder = new StringBuilder("");
                builder.append(subSequence);
                builder.append(subSequence2);
                builder.append(subSequence3);
                String text = builder.toString();
                // Only the first dot is located, so everything after it, later dots included,
                // counts toward the limit.
                int dotIndex = StringsKt.indexOf(text, ".", 0, false);
                // Returning null keeps the input as typed and returning "" drops it. The text
                // passes when empty, dotless, or when dotIndex + 8 >= length - 1, that is at most
                // 8 characters after the dot: "1.23456789" has length 10 and dotIndex 1, so 9 >= 9
                // passes, while one more digit gives length 11 and 9 >= 10 fails.
                return (text.length() == 0 || !StringsKt.contains(text, ".", false) || (lastDecimalIndex = dotIndex + 8) >= text.length() - 1 || text.length() - 1 == lastDecimalIndex) ? null : "";
            default:
                Intrinsics.checkNotNullParameter(source, "source");
                Intrinsics.checkNotNullParameter(dest, "dest");
                CharSequence subSequence4 = dest.subSequence(0, dstart);
                CharSequence subSequence5 = source.subSequence(start, end);
                CharSequence subSequence6 = dest.subSequence(dend, dest.length());
                StringBuilder builder2 = new StringBuilder("");
                builder2.append(subSequence4);
                builder2.append(subSequence5);
                builder2.append(subSequence6);
                String text2 = builder2.toString();
                int dotIndex2 = StringsKt.indexOf(text2, ".", 0, false);
                // Variant 1 applies the identical test to the identically built text.
                return (text2.length() == 0 || !StringsKt.contains(text2, ".", false) || (dotIndex2 + 8) >= text2.length() - 1 || text2.length() - 1 == dotIndex2 + 8) ? null : "";
        }
    }
}
