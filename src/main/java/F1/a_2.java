package F1;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;

/** A scan request: the host activity, the intent extras, the formats and the capture activity. */
public final class a_2 {
    public final Activity a;
    public final HashMap b = new HashMap();
    public List c;
    public Class d;
    public final int e = 49374;

    public a_2(Activity activity) {
        this.a = activity;
    }
}
