package unnamed;

/**
 * Runnable that asks the monitor's recorder to record a memory event of kind 6, passing the stored
 * message along.
 */
final class WarningLogTask
  implements Runnable
{
  final MemoryWarningCallback owner;
  final String message;
  
  public WarningLogTask(MemoryWarningCallback paramMemoryWarningCallback, String paramString)
  {
    owner = paramMemoryWarningCallback;
    message = paramString;
  }
  
  @Override
  public final void run()
  {
    owner.monitor.recorder.requestRecording(6, message);
  }
}
