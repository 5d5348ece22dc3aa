package androidx.databinding;

/** Holds the app's binding mapper. */
public final class b {
    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();
}
