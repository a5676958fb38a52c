// Stand-in for the host's wakelock kind of battery statistics entries.
package unnamed;

public enum WakelockType {
    WAKELOCK
}
