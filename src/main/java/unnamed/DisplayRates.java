/*
 * Caches the default display's refresh rate and a frame interval derived from it, each computed
 * once through double-checked locking on the class, with 0 in the volatile fields meaning "not yet
 * computed". getFrameIntervalMs builds on getRefreshRate, while maybeCheck only forwards to the
 * checker when asked.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public final class DisplayRates {

  private static volatile int cachedFrameIntervalMs;
  private static volatile int cachedRefreshRate = 0;

  private DisplayRates() {}

  public static int getFrameIntervalMs(Application application) {
    // If the display reports a rate that rounds to 0, the cache stays 0 and the display is queried
    // again on later calls.
    if (cachedFrameIntervalMs == 0) {
      synchronized (DisplayRates.class) {
        if (cachedFrameIntervalMs == 0) {
          int refreshRate = getRefreshRate(application);
          double refreshRateDouble;
          // refresh rates below 10 or above 60 are treated as 60
          if (refreshRate < 10) {
            refreshRate = 60;
          } else if (refreshRate > 60) {
            refreshRate = 60;
          }
          refreshRateDouble = refreshRate;
          // Rounded up, so 60 Hz gives ceil(16.67) = 17 ms and 30 Hz gives ceil(33.33) = 34 ms.
          cachedFrameIntervalMs = (int) Math.ceil(1000.0 / refreshRateDouble);
        }
      }
    }
    return cachedFrameIntervalMs;
  }

  public static boolean maybeCheck(Checker checker,
      Application application, boolean checkRate, String name, boolean returnValue) {
    if (checkRate) {
      return checker.check(application, name, returnValue);
    }
    return returnValue;
  }

  public static int getRefreshRate(Application application) {
    if (cachedRefreshRate == 0) {
      synchronized (DisplayRates.class) {
        if (cachedRefreshRate == 0) {
          WindowManager manager = (WindowManager) application.
              getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
          Display display = manager.getDefaultDisplay();
          float refreshRate = display.getRefreshRate();
          // Rounding maps a reported 59.94 Hz to 60.
          cachedRefreshRate = Math.round(refreshRate);
        }
      }
    }
    return cachedRefreshRate;
  }

}
