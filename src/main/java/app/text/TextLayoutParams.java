/*
 * Immutable value holding a TextPaint, a text direction heuristic, a break strategy and a
 * hyphenation frequency, built either from those parts or from a platform PrecomputedText.Params.
 * equals compares the paint attribute by attribute rather than by identity, so two separate
 * TextPaint objects with the same size, scale, skew, spacing, features, flags, locales and
 * typeface count as equal. hashCode hashes a subset of those same attributes, which keeps equal
 * objects hashing alike, and toString prints them for debugging.
 */
package app.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final TextDirectionHeuristic direction;
    public final int hyphenationFrequency;
    public final TextPaint paint;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy,
            int hyphenationFrequency) {
        // On API 29 (Q) and later the values are also passed through a PrecomputedText.Params
        // builder via TextRenderUtils; the fields below are set the same way on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TextRenderUtils.buildParams(
                TextRenderUtils.createParamsBuilder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(direction)
            );
        }
        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Reads the four values from an existing platform Params, keeping the TextPaint that
     * getTextPaint returns.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) return true;
        if (!(that instanceof TextLayoutParams)) return false;
        TextLayoutParams other = (TextLayoutParams) that;
        // The cheap int checks come first, so most mismatches return before any Paint getter is
        // called.
        if (this.breakStrategy != other.breakStrategy
                || this.hyphenationFrequency != other.hyphenationFrequency) return false;
        Paint thisPaint = this.paint;
        Paint otherPaint = other.paint;
        // Typeface comparison is null-safe: two null typefaces match, and one null against a
        // non-null does not; direction is compared by reference, so only the same heuristic
        // instance matches.
        return thisPaint.getTextSize() == otherPaint.getTextSize()
                && thisPaint.getTextScaleX() == otherPaint.getTextScaleX()
                && thisPaint.getTextSkewX() == otherPaint.getTextSkewX()
                && thisPaint.getLetterSpacing() == otherPaint.getLetterSpacing()
                && TextUtils.equals(thisPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                && thisPaint.getFlags() == otherPaint.getFlags()
                && thisPaint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                && thisPaint.getTextLocales().equals(otherPaint.getTextLocales())
                && (thisPaint.getTypeface() == null
                        ? otherPaint.getTypeface() == null
                        : thisPaint.getTypeface().equals(otherPaint.getTypeface()))
                && this.direction == other.direction;
    }

    @Override
    public final int hashCode() {
        // Font feature settings are compared in equals but left out here; hashing fewer fields
        // than equals compares still gives equal objects equal hashes, at the cost of more
        // collisions.
        return Objects.hash(new Object[]{
            Float.valueOf(this.paint.getTextSize()),
            Float.valueOf(this.paint.getTextScaleX()),
            Float.valueOf(this.paint.getTextSkewX()),
            Float.valueOf(this.paint.getLetterSpacing()),
            Integer.valueOf(this.paint.getFlags()),
            this.paint.getTextLocales(),
            this.paint.getTypeface(),
            Boolean.valueOf(this.paint.isElegantTextHeight()),
            this.direction,
            Integer.valueOf(this.breakStrategy),
            Integer.valueOf(this.hyphenationFrequency)
        });
    }

    @Override
    public final String toString() {
        // Output is wrapped in braces, e.g. {textSize=14.0, textScaleX=1.0, ...}, and also prints
        // font variation settings, which equals does not compare.
        StringBuilder sb = new StringBuilder("textSize=");
        sb.append(this.paint.getTextSize());
        sb.append(", textScaleX=");
        sb.append(this.paint.getTextScaleX());
        sb.append(", textSkewX=");
        sb.append(this.paint.getTextSkewX());
        sb.append(", letterSpacing=");
        sb.append(this.paint.getLetterSpacing());
        sb.append(", elegantTextHeight=");
        sb.append(this.paint.isElegantTextHeight());
        sb.append(", textLocale=");
        sb.append(this.paint.getTextLocales());
        sb.append(", typeface=");
        sb.append(this.paint.getTypeface());
        sb.append(", variationSettings=");
        sb.append(this.paint.getFontVariationSettings());
        sb.append(", textDir=");
        sb.append(this.direction);
        sb.append(", breakStrategy=");
        sb.append(this.breakStrategy);
        sb.append(", hyphenationFrequency=");
        sb.append(this.hyphenationFrequency);
        return "{" + sb.toString() + "}";
    }
}
