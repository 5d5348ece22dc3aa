package app.window;

import android.view.WindowInsetsController;

public abstract class WindowInsetsControllerHelper {
  /**
   * Bit 16 is the light navigation bars appearance, and the mask leaves other appearance bits
   * untouched.
   */
  public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
    windowInsetsController.setSystemBarsAppearance(16, 16);
  }

  public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
    windowInsetsController.setSystemBarsAppearance(0, 16);
  }
}
