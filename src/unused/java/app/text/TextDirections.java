/*
 * Four shared MediaHandler instances. LTR and RTL hold no algorithm, so isRtl returns their fixed
 * flag, while the LOCALE pair share DirectionAlgorithm.INSTANCE and scan the text, falling back to
 * false or true.
 */
package app.text;

public abstract class TextDirections {
    public static final MediaHandler LTR = new MediaHandler(null, false);
    public static final MediaHandler RTL = new MediaHandler(null, true);
    public static final MediaHandler LOCALE_LTR;
    public static final MediaHandler LOCALE_RTL;

    static {
        DirectionAlgorithm algorithm;
        LOCALE_LTR = new MediaHandler(algorithm = DirectionAlgorithm.INSTANCE, false);
        LOCALE_RTL = new MediaHandler(algorithm, true);
    }
}
