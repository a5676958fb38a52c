// Stand-in for the host's metric export factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class ExportFactory implements Factory<Object> {

    public ExportFactory(
            Provider2 metricServiceProvider,
            Provider2 taskRunnerProvider,
            Provider2 configSupplier) {
    }

    @Override
    public Object get() {
        return null;
    }
}
