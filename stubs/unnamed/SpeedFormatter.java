// Stand-in for the host's record-speed names used in log lines.
package unnamed;

public final class SpeedFormatter {

    private SpeedFormatter() {}

    public static String format(int speed) {
        return String.valueOf(speed);
    }
}
