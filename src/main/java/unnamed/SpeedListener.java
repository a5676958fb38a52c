/*
 * Callback that receives each new record speed after RecordSpeedController changes it.
 */
package unnamed;

public interface SpeedListener
{
    void onSpeedChanged(int i);
}
