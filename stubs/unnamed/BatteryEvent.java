// Stand-in for the host's metric extension attached to a recorded metric.
package unnamed;

public class BatteryEvent {
}
