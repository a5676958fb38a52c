/*
 * Pre-draw listener that acts on the first pre-draw after it is given a view. It detaches itself
 * and the startup lifecycle callbacks, then passes a task that records the first draw time to
 * ComponentInitializer.execute.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class FirstDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final StartupCallbacks owner;
  private View view;
  
  public FirstDrawListener(StartupCallbacks paramStartupCallbacks, View paramView)
  {
    owner = paramStartupCallbacks;
    view = paramView;
  }
  
  @Override
  public final boolean onPreDraw()
  {
    try
    {
      // The finally block clears view, so any later onPreDraw call skips this block even if
      // removing the listener did not take effect.
      if (view != null)
      {
        owner.application.unregisterActivityLifecycleCallbacks(owner);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ComponentInitializer.execute(new RecordFirstDrawTask(this));
      }
      // Returning true lets the frame draw, and every path here returns true.
      return true;
    }
    catch (RuntimeException localRuntimeException)
    {
      // A runtime failure is only logged, so drawing goes on.
      LogApi api = (LogApi)StartupMeasure.LOGGER.atSevere();
      api.withCause(localRuntimeException);
      api.withLogSite("com/google/android/libraries/performance/primes/metrics/startup/StartupMeasure$StartupCallbacks$MyOnPreDrawListener", "onPreDraw", 304, "StartupMeasure.java");
      api.log("Error handling StartupMeasure's onPreDraw");
    }
    finally
    {
      view = null;
    }
    return true;
  }
}
