/*
 * Answers foreground questions from the ActivityManager's list of running processes.
 * getActivityManager lazily caches the service through double-checked locking, and
 * isCurrentProcessForeground uses that cache to match this process by pid. isAppInForeground
 * fetches the service directly and matches by package name instead. Both return false when the
 * process list is null.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Utils to get process states.
 */
public final class ProcessStates {

  public static final int UNKNOWN_STATE = 0;

  static volatile boolean initialized;
  private static volatile ActivityManager activityManager = null;

  private ProcessStates() {}

  public static ActivityManager getActivityManager(Context context) {
    if (activityManager == null) {
      synchronized (ProcessStates.class) {
        if (activityManager == null) {
          // Only the first caller's context is used to look up the service; later contexts are
          // ignored once it is cached.
          activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
      }
    }
    return activityManager;
  }

  /**
   * Checks if application is in foreground.
   */
  public static boolean isAppInForeground(Context context) {
    boolean inForeground = false;

    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
    if (procInfos != null) {
      for (RunningAppProcessInfo appProcess : procInfos) {
        // Substring matching also accepts secondary processes such as "pkg:remote" whose names
        // contain the package name.
        if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            && appProcess.processName.contains(context.getPackageName())) {
          int sdkInt = Build.VERSION.SDK_INT;
          inForeground = true;
          break;
        }
      }
    }
    return inForeground;
  }

  /**
   * Returns true if current running process is the foreground process.
   */
  public static boolean isCurrentProcessForeground(Context context) {
    List<RunningAppProcessInfo> appProcesses =
        getActivityManager(context).getRunningAppProcesses();

    if (appProcesses != null) {
      final int pid = Process.myPid();

      for (RunningAppProcessInfo process : appProcesses) {
        if (process.pid == pid) {
          // Any other importance, such as visible or service, counts as not foreground.
          return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
      }
    }
    return false;
  }
}
