package app.window;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public abstract class ForegroundCompat {
  /**
   * Android 10+ form of startForeground, with the service type the manifest declares (dataSync).
   */
  public static void show(Service service, Notification notification) {
    service.startForeground(8888, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
  }
}
