// Stand-in for the host's session metric factory in the metrics graph (also the type CaptureSessionFactory holds): takes its providers; hands out nothing here.
package unnamed;

public final class SessionFactory implements Factory<Object> {

    public SessionFactory(
            Provider2 metricServiceProvider,
            Provider2 applicationProvider,
            Provider2 taskRunnerProvider,
            Provider2 sessionSourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
