package app.window;

import android.view.View;
import android.view.Window;

public final class SystemBarsController {
  public final Window window;

  public SystemBarsController(Window window, View view) {
    this.window = window;
  }

  public final void setAppearanceLightNavigationBars(boolean enabled) {
    if (enabled) {
      Window window = this.window;
      // The light navigation bar flag only takes effect when the window draws bar backgrounds and
      // the navigation bar is not translucent.
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(16 | decorView.getSystemUiVisibility());
    } else {
      clearSystemUiFlag(16);
    }
  }

  public final void setAppearanceLightStatusBars(boolean enabled) {
    if (enabled) {
      Window window = this.window;
      // The light status bar flag has the same precondition.
      window.clearFlags(67108864);
      window.addFlags(Integer.MIN_VALUE);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(8192 | decorView.getSystemUiVisibility());
    } else {
      clearSystemUiFlag(8192);
    }
  }

  public final void clearSystemUiFlag(int flag) {
    View decorView = window.getDecorView();
    // Clears only the given bit and keeps every other visibility flag.
    decorView.setSystemUiVisibility(~flag & decorView.getSystemUiVisibility());
  }
}
