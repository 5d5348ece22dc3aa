/*
 * Static helpers that turn the light navigation bar appearance on or off through a
 * WindowInsetsController.
 */
package app.window;

import android.view.WindowInsetsController;

public abstract class WindowInsetsControllerHelper {
  /** The mask leaves other appearance bits untouched. */
  public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
    windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
    // A value of 0 with the light navigation bit as the mask clears just that bit.
    windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }
}
