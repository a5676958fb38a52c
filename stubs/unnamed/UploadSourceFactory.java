// Stand-in for the host's upload source factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class UploadSourceFactory implements Factory<Object> {

    public UploadSourceFactory(Provider2 workerProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
