// Stand-in for the host's upload group factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class UploadGroupFactory implements Factory<Object> {

    public UploadGroupFactory(Provider2 uploadProvider, Provider2 uploadSchedulerProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
