package unnamed;

/**
 * Base type for memory monitors, exposing only start to the holders of the optional monitor.
 */
public abstract class MemoryMonitorBase
{
  public abstract void start();
}
