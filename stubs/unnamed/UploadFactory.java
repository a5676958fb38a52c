// Stand-in for the host's metric upload factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class UploadFactory implements Factory<Object> {

    public UploadFactory(
            Provider2 metricServiceProvider,
            Provider2 dirProvider,
            Provider2 uploadSourceProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
