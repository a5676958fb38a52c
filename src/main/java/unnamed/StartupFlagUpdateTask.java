package unnamed;

/**
 * Runnable that sets hasTimer to whether startTimes holds a start time, so a null startTime gives
 * false.
 */
public final class StartupFlagUpdateTask
  implements Runnable
{
  final StartupMeasure owner;
  
  public StartupFlagUpdateTask(StartupMeasure paramStartupMeasure)
  {
    owner = paramStartupMeasure;
  }
  
  @Override
  public final void run()
  {
    StartupMeasure localMeasure = owner;
    localMeasure.hasTimer = (localMeasure.startTimes.startTime != null);
  }
}
