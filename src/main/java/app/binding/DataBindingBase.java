/*
 * Thin base that forwards a root view and a component to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {
  public DataBindingBase(View root, Object component) {
    super(root, component);
  }}
