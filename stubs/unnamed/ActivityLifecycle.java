// Stand-in for the host's activity lifecycle that the IMAX core component takes.
package unnamed;

public class ActivityLifecycle {
}
