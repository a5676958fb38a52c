package unnamed;

/**
 * Closing removes the listener from the controller's list. The removal takes the
 * controller's lock.
 */
public final class RecordSpeedListenerRemover implements Component
{
    private final RecordSpeedController controller;
    private final SpeedListener listener;

    public RecordSpeedListenerRemover(RecordSpeedController controller, SpeedListener listener)
    {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void close()
    {
        RecordSpeedController controller = this.controller;
        SpeedListener listener = this.listener;
        synchronized (controller.lock)
        {
            controller.listeners.remove(listener);
        }
    }
}
