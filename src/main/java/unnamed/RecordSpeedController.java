/*
 * Holds the current record speed as a small integer and notifies the registered SpeedListeners
 * when it changes. setSpeed updates the speed and notifies listeners while holding the shared lock
 * object. RecordSpeedListenerRemover takes the same lock, so removing a listener never interleaves
 * with a notification. close resets the speed to the default 2, clears the listeners and shuts
 * down any scheduled executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class RecordSpeedController implements Component
{
    public ScheduledExecutorService executorService;
    public final Capabilities settings;

    public RecordSpeedController(Capabilities settings)
    {
        int defaultSpeed = 2;
        this.listeners = new ArrayList();
        this.speed = defaultSpeed;
        this.lock = new Object();
        this.settings = settings;
    }
    
    public final List listeners;
    private int speed;
    public final Object lock;
    private static final String TAG = Logger3.createTag("CdrRecSpd");

    public final void setSpeed(int val)
    {
        Object obj = lock;
        synchronized (obj) {
            // Setting the current value again does nothing, so listeners hear only real changes.
            // For example, calling with 2 while the speed is 2 notifies nobody.
            if (speed != val) {
                String s1 = SpeedFormatter.format(val);
                new StringBuilder(s1.length() + 25)
                        .append("update new record speed: ").append(s1).toString();
                Logger3.debug(TAG);
                speed = val;
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    SpeedListener listener = (SpeedListener) iterator.next();
                    // Listeners are called while the lock is held, so one of them calling setSpeed
                    // on the same thread re-enters the monitor instead of blocking.
                    listener.onSpeedChanged(val);
                }
            }
        }
    }

    @Override
    public final void close()
    {
        Logger3.debug(TAG);
        speed = 2;
        listeners.clear();
        if(executorService != null)
        {
            executorService.shutdown();
            // Nulling the field makes a second close skip the shutdown.
            executorService = null;
        }
    }
}
