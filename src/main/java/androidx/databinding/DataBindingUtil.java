package androidx.databinding;

/** Holds the app's binding mapper. */
public final class DataBindingUtil {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
}
