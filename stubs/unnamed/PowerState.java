// Stand-in for the host's power state enumeration of battery snapshots.
package unnamed;

public enum PowerState {
    UNKNOWN(0),
    ON_BATTERY(1),
    CHARGING(2);

    public final int number;

    PowerState(int number) {
        this.number = number;
    }

    public static PowerState forNumber(int number) {
        for (PowerState state : values()) {
            if (state.number == number) {
                return state;
            }
        }
        return null;
    }
}
