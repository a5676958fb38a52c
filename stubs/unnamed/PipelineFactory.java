// Stand-in for the host's metric pipeline factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class PipelineFactory implements Factory<Object> {

    public PipelineFactory(
            Provider2 appContextProvider,
            Provider2 reporterProvider,
            Provider2 startupProvider,
            Provider2 shutdownProvider,
            Provider2 pauseProvider,
            Provider2 configSupplier) {
    }

    @Override
    public Object get() {
        return null;
    }
}
