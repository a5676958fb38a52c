/*
 * Runnable that asks the monitor's recorder to record a memory event of kind 5, passing the stored
 * message along.
 */
package unnamed;

final class InfoLogTask
  implements Runnable
{
  final MemoryTrimCallback owner;
  final String message;
  
  public InfoLogTask(MemoryTrimCallback paramMemoryTrimCallback, String paramString)
  {
    owner = paramMemoryTrimCallback;
    message = paramString;
  }
  
  @Override
  public final void run()
  {
    owner.monitor.recorder.requestRecording(5, message);
  }
}
