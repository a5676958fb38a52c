// Stand-in for the host's metric reporter factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class ReporterFactory implements Factory<Object> {

    public ReporterFactory(Provider2 metricServiceProvider, Provider2 taskRunnerProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
