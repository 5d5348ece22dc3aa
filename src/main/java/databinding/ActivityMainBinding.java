package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvatec.network.goldigapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of activity_main: the tab container and the bottom navigation. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final BottomNavigationView navigation;

    private ActivityMainBinding(LinearLayout rootView, BottomNavigationView navigation) {
        this.rootView = rootView;
        this.navigation = navigation;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((LinearLayout) root, root.findViewById(R.id.navigation));
    }
}
