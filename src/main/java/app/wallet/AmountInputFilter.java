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

    public AmountInputFilter(int i2) {
        this.variant = i2;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i2, int i4, Spanned spanned, int i5, int i6) {
        int i7;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "source");
                Intrinsics.checkNotNullParameter(spanned, "dest");
                // Build the text as it would read after the edit: dest before dstart, then the
                // inserted source range, then dest after dend. Checking the whole result also
                // covers pasted text.
                CharSequence subSequence = spanned.subSequence(0, i5);
                CharSequence subSequence2 = charSequence.subSequence(i2, i4);
                CharSequence subSequence3 = spanned.subSequence(i6, spanned.length());
                StringBuilder sb = new StringBuilder("");
                sb.append((Object) subSequence);
                sb.append((Object) subSequence2);
                sb.append((Object) subSequence3);
                String sb2 = sb.toString();
                int dotIndex = StringsKt.indexOf(sb2, ".", 0, false);
                // null keeps the edit and "" drops the inserted text. With dotIndex 1,
                // "1.12345678" passes because its last index is 9 = 1 + 8, and an eleventh
                // character is refused.
                return (sb2.length() == 0 || !StringsKt.contains(sb2, ".", false) || (i7 = dotIndex + 8) >= sb2.length() - 1 || sb2.length() - 1 == i7) ? null : "";
            default:
                Intrinsics.checkNotNullParameter(charSequence, "source");
                Intrinsics.checkNotNullParameter(spanned, "dest");
                CharSequence subSequence4 = spanned.subSequence(0, i5);
                CharSequence subSequence5 = charSequence.subSequence(i2, i4);
                CharSequence subSequence6 = spanned.subSequence(i6, spanned.length());
                StringBuilder sb3 = new StringBuilder("");
                sb3.append((Object) subSequence4);
                sb3.append((Object) subSequence5);
                sb3.append((Object) subSequence6);
                String sb4 = sb3.toString();
                int dotIndex2 = StringsKt.indexOf(sb4, ".", 0, false);
                // Same rule as variant 0.
                return (sb4.length() == 0 || !StringsKt.contains(sb4, ".", false) || (dotIndex2 + 8) >= sb4.length() - 1 || sb4.length() - 1 == dotIndex2 + 8) ? null : "";
        }
    }
}
