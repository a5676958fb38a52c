// Stand-in for the host's graph factory dwx that MainComponent builds last: takes its providers;
// each get() gives a new dww, the object the graph provides through a().
package unnamed;

public final class dwx implements Factory<Object> {

    public dwx(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4,
            Provider2 provider5,
            Provider2 provider6,
            Provider2 provider7,
            Provider2 provider8,
            Provider2 provider9,
            Provider2 provider10,
            Provider2 provider11,
            Provider2 provider12,
            Provider2 provider13) {
    }

    @Override
    public Object get() {
        return new dww();
    }
}
