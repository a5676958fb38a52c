// Stand-in for the host's network metric factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class NetworkFactory implements Factory<Object> {

    public NetworkFactory(
            Provider2 metricServiceProvider,
            Provider2 applicationProvider,
            Provider2 taskRunnerProvider,
            Provider2 networkSourceProvider,
            Provider2 prefsProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
