/*
 * Records the first draw time on the shared startup measure, at most once.
 */
package unnamed;

import android.os.SystemClock;

final class RecordFirstDrawTask
  implements Runnable
{
  private final FirstDrawListener owner;
  
  public RecordFirstDrawTask(FirstDrawListener paramFirstDrawListener)
  {
    owner = paramFirstDrawListener;
  }
  
  @Override
  public final void run()
  {
    // Zero means not yet recorded, so only the first run sets the time and marks the startup flags
    // as received; later runs change neither.
    if (owner.owner.measure.firstDrawTime == 0L)
    {
      owner.owner.measure.firstDrawTime = SystemClock.elapsedRealtime();
      owner.owner.measure.startupFlags.isReceived = true;
    }
  }
}
