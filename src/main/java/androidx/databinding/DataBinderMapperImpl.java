package androidx.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionFieldBindingImpl;
import app.binding.ListScreenBindingImpl;
import app.binding.RadioFormBindingImpl;
import app.binding.ScrollFormBindingImpl;
import app.binding.TextPairBindingImpl;

import com.fenvatec.network.goldigapp.R;

/** Makes the binding of a layout from its inflated root. */
public final class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        Object[] v;
        switch (layoutId) {
            case R.layout.activity_create_wallet:
                return new RadioFormBindingImpl(root);
            case R.layout.activity_unlock_wallet:
                return new ActionFieldBindingImpl(root);
            case R.layout.activity_manage_wallet:
                v = ViewDataBinding.mapBindings(root, 17, ListScreenBindingImpl.viewIdToIndex);
                return new ListScreenBindingImpl(root, (Button) v[12], (Button) v[16], (Button) v[9], (Button) v[15], (Button) v[14], (EditText) v[8], (LinearLayout) v[1], (LinearLayout) v[10], (ProgressBar) v[13], (RecyclerView) v[7], (Spinner) v[3], (TextView) v[6], (TextView) v[5], (TextView) v[4], (TextView) v[11]);
            case R.layout.fragment_mining:
                v = ViewDataBinding.mapBindings(root, 19, ScrollFormBindingImpl.viewIdToIndex);
                return new ScrollFormBindingImpl(root, (ImageButton) v[16], (Button) v[14], (Button) v[13], (Button) v[12], (ImageButton) v[17], (Button) v[7], (ImageButton) v[18], (CheckBox) v[4], (ImageView) v[3], (LinearLayout) v[2], (NestedScrollView) v[9], (Spinner) v[11], (TextView) v[5], (TextView) v[1], (TextView) v[8]);
            case R.layout.text_pair:
                v = ViewDataBinding.mapBindings(root, 3, TextPairBindingImpl.viewIdToIndex);
                return new TextPairBindingImpl(root, (TextView) v[2], (TextView) v[1]);
            default:
                return null;
        }
    }
}
