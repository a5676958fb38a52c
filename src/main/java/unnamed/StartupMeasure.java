package unnamed;

/**
 * Process-wide holder of startup timings and flags, reached through INSTANCE. Fields are volatile
 * so that values written by one thread are seen by others.
 */
public final class StartupMeasure
{
  public static final Logger LOGGER = Logger.create("com/google/android/libraries/performance/primes/metrics/startup/StartupMeasure");
  public static final StartupMeasure INSTANCE = new StartupMeasure();
  public volatile boolean hasTimer;
  public volatile long createTime;
  public volatile long attachTime;
  public volatile long resumeTime;
  /**
   * Stays 0 until RecordFirstDrawTask records the first draw; that task treats 0 as unset.
   */
  public volatile long firstDrawTime;
  public volatile long startTime;
  public volatile AppIdentity appInfo;
  
  public final StartupFlags startupFlags = new StartupFlags();
  
  public final StartupTimes startTimes = new StartupTimes();
  
  public final StartupTimes endTimes = new StartupTimes();
}
