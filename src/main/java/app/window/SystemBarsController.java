/*
 * Switches the light appearance of the navigation and status bars through window flags and the
 * decor view's system UI visibility bits. Turning an appearance on clears the matching translucent
 * flag, has the window draw bar backgrounds and ORs the light bit into the current visibility.
 * Turning it off goes through clearSystemUiFlag, which masks just that bit out.
 */
package app.window;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class SystemBarsController {
  public final Window window;

  public SystemBarsController(Window window, View view) {
    this.window = window;
  }

  public final void setAppearanceLightNavigationBars(boolean enabled) {
    if (enabled) {
      Window window = this.window;
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      // The window must draw the bar background itself for the light appearance to show, which is
      // why the translucent flag is removed and this flag added.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | decorView.getSystemUiVisibility());
    } else {
      clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
  }

  public final void setAppearanceLightStatusBars(boolean enabled) {
    if (enabled) {
      Window window = this.window;
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorView.getSystemUiVisibility());
    } else {
      clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  public final void clearSystemUiFlag(int flag) {
    View decorView = window.getDecorView();
    // For example, visibility 0x2010 with flag 0x10 gives 0x2000, and every other bit stays as it
    // was.
    decorView.setSystemUiVisibility(~flag & decorView.getSystemUiVisibility());
  }
}
