// Stand-in for the host's activity tracker factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class ActivityTrackerFactory implements Factory<Object> {

    public ActivityTrackerFactory(
            Provider2 metricServiceProvider,
            Provider2 applicationProvider,
            Provider2 taskRunnerProvider,
            Provider2 timerProvider,
            Provider2 collectorProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
