// Stand-in for the host's upload scheduler factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class UploadSchedulerFactory implements Factory<Object> {

    public UploadSchedulerFactory(
            Provider2 metricServiceProvider,
            Provider2 taskRunnerProvider,
            Provider2 logProvider,
            Provider2 logSourceProvider,
            Provider2 clockSourceProvider,
            Provider2 configSupplier) {
    }

    @Override
    public Object get() {
        return null;
    }
}
