package app.binding;

import android.view.View;

import androidx.databinding.d_2;

/**
 * Base for bindings without typed view fields. Passes both arguments straight to the parent.
 */
public abstract class DataBindingBase extends d_2 {
  public DataBindingBase(View view, Object obj) {
    super(view, obj);
  }}
