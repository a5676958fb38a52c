// Stand-in for the host's pause listener factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class PauseFactory implements Factory<Object> {

    public PauseFactory(
            Provider2 dispatcherSource,
            Provider2 applicationProvider,
            Provider2 flagProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
