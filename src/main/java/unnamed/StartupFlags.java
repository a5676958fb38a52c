package unnamed;

/**
 * Volatile startup flags, so a write on one thread is seen by reads on other threads.
 */
public final class StartupFlags
{
  public volatile boolean isColdStart;
  public volatile boolean isFirstActivity;
  public volatile boolean isActivityResumed;
  volatile boolean isReceived;
  public volatile boolean isDisabled;
}
