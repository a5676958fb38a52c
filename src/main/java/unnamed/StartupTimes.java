package unnamed;

/**
 * Volatile optional start, first-draw and end times with a label; a null Long means not recorded.
 */
public final class StartupTimes
{
  volatile String label;
  public volatile Long startTime;
  volatile Long firstDrawTime;
  volatile Long endTime;
}
