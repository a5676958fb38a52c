// Stand-in for the host's haptic feedback that the IMAX core component takes.
package unnamed;

public class HapticFeedback {
}
