/*
 * Reads the RECORD_SPEED capability and, when it is present, passes the value plus one to the
 * controller: 0 becomes 1, 1 becomes 2 and 2 becomes 3.
 */
package unnamed;

public final class RecordSpeedUpdater implements Runnable
{
    private final RecordSpeedController controller;

    public RecordSpeedUpdater(RecordSpeedController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void run()
    {
        Maybe<Integer> absent;
        RecordSpeedController controller = this.controller;
        absent = controller.settings.getValue(CapabilityKeys.RECORD_SPEED);
        if(absent.isPresent())
        {
            int value = ((Integer)absent.get()).intValue();
            // Any other value, such as 3, leaves the speed unchanged, as does an absent flag.
            switch(value)
            {
                case 0:
                    controller.setSpeed(1);
                    break;
                case 1:
                    controller.setSpeed(2);
                    break;
                case 2:
                    controller.setSpeed(3);
                    break;
            }
        }
    }
}
