/*
 * Launches MainActivity headlessly, follows the activities it hands off to, and renders the
 * reached screen to a PNG. Each hop takes the next intent the finishing activity started and
 * builds that class with the same intent. It stops after three hops, when the current activity
 * stays open, or when nothing was started. Native graphics mode is set so drawing produces real
 * pixels.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvatec.network.goldigapp.ui.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): opens MainActivity under Robolectric as the launcher would, follows
 * the screens it hands on to, and saves the screen it reaches as target/screen.png. Left out of the
 * test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int hops = 0; hops < 3 && activity.isFinishing(); hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // Passing next keeps the extras the previous screen set.
            activity = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        View root = activity.getWindow().getDecorView();
        // The fixed 720x1280 measure and layout give the view tree a size to draw at.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + ": target/screen.png");
    }
}
