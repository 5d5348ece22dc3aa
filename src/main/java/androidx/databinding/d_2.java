package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the binding classes: the root view, the views of a layout by slot, and the pending
 * bindings run by g0().
 */
public abstract class d_2 {
    public final View f;

    public d_2(View root, Object component) {
        this.f = root;
    }

    public View getRoot() {
        return f;
    }

    /** Slot 0 is the root; each id of the map puts its view at its slot (null when absent). */
    public static Object[] f0(View root, int count, SparseIntArray viewIdToIndex) {
        Object[] views = new Object[count];
        views[0] = root;
        for (int i = 0; i < viewIdToIndex.size(); i++) {
            views[viewIdToIndex.valueAt(i)] = root.findViewById(viewIdToIndex.keyAt(i));
        }
        return views;
    }

    /** Inflates the layout and has the mapper make its binding. */
    public static d_2 d0(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        return b.a.b(inflater.inflate(layoutId, parent, false), layoutId);
    }

    public final void h0(View root) {
        root.setTag(this);
    }

    public final void g0() {
        while (c0()) {
            b0();
        }
    }

    public abstract void b0();

    public abstract boolean c0();
}
