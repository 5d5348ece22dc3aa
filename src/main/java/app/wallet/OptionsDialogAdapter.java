package app.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of an address options dialog. Row 2 (set as mining address) says when the address
 * already is the mining address.
 */
public final class OptionsDialogAdapter extends ArrayAdapter<String> {
    public final boolean isMining;

    public OptionsDialogAdapter(Activity activity, List options, boolean isMining, int variant) {
        super(activity, android.R.layout.simple_list_item_1, options);
        this.isMining = isMining;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        if (position == 2 && isMining) {
            row.setText(getItem(position) + " (current)");
        }
        return row;
    }
}
