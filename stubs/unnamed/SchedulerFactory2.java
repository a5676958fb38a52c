// Stand-in for the host's factory of a session's scheduler: a new one each call.
package unnamed;

public final class SchedulerFactory2 {

    private SchedulerFactory2() {}

    public static SchedulerHandle create() {
        return new SchedulerHandle();
    }
}
