/*
 * Base for a view property that is written through setTagValue when the running SDK level reaches
 * minSdk, and otherwise kept as a keyed view tag. In the tag path, setValueWithDelegate keeps the
 * old tag only if it is an instance of the class held in target. When shouldUpdateValue agrees, it
 * passes a DelegateWrapper to ViewAccessibility.setDelegate, stores the new value under tagKey and
 * calls notifyStateChanged with changeType.
 */
package app.window;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class ViewTagDelegate {
  public int tagKey;
  public int minSdk;
  public int changeType;
  public Object target;

  public abstract Object getTagValue(View view);

  public abstract void setTagValue(View view, Object obj);

  public abstract boolean shouldUpdateValue(Object obj, Object obj2);

  public int readShort(int offset) {
    if (offset < changeType) {
      // Reads the short at minSdk plus offset. For example, offset 2 with minSdk 4 reads bytes 6
      // and 7 of the buffer.
      return ((ByteBuffer) target).getShort(minSdk + offset);
    }
    return 0;
  }

  public ViewTagDelegate() {
    if (shared.SharedInstance.instance == null) {
      shared.SharedInstance.instance = new shared.SharedInstance(7);
    }
  }

  public void setValueWithDelegate(View view, Object obj) {
    int i = Build.VERSION.SDK_INT;
    if (i >= minSdk) {
      setTagValue(view, obj);
      return;
    }
    Object obj2 = null;
    if (i >= minSdk) {
      obj2 = getTagValue(view);
    } else {
      // Below the framework level the value is kept as a view tag
      Object tag = view.getTag(tagKey);
      if (((Class) target).isInstance(tag)) {
        obj2 = tag;
      }
    }
    if (shouldUpdateValue(obj2, obj)) {
      View.AccessibilityDelegate delegate = ViewAccessibility.getDelegate(view);
      DelegateWrapper wrapper;
      if (delegate == null) {
        wrapper = null;
      } else if (delegate instanceof DelegateAdapter) {
        // A delegate that is already a DelegateAdapter gives up its existing wrapper instead of
        // being wrapped again.
        wrapper = ((DelegateAdapter) delegate).delegateWrapper;
      } else {
        wrapper = new DelegateWrapper(delegate);
      }
      if (wrapper == null) {
        wrapper = new DelegateWrapper();
      }
      ViewAccessibility.setDelegate(view, wrapper);
      view.setTag(tagKey, obj);
      ViewAccessibility.notifyStateChanged(view, changeType);
    }
  }

  public ViewTagDelegate(int value) {
  }
}
