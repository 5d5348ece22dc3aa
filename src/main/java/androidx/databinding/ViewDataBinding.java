package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the binding classes: the root view, the views of a layout by slot, and the pending
 * bindings run by requestRebind().
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    public ViewDataBinding(View root, Object component) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Slot 0 is the root; each id of the map puts its view at its slot (null when absent). */
    public static Object[] mapBindings(View root, int count, SparseIntArray viewIdToIndex) {
        Object[] views = new Object[count];
        views[0] = root;
        for (int i = 0; i < viewIdToIndex.size(); i++) {
            views[viewIdToIndex.valueAt(i)] = root.findViewById(viewIdToIndex.keyAt(i));
        }
        return views;
    }

    /** Inflates the layout and has the mapper make its binding. */
    public static ViewDataBinding inflateInternal(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.mapper.getDataBinder(inflater.inflate(layoutId, parent, false), layoutId);
    }

    public final void setRootTag(View root) {
        root.setTag(this);
    }

    public final void requestRebind() {
        while (hasPendingBindings()) {
            executeBindings();
        }
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
