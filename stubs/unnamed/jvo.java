// Stand-in for the host's graph factory jvo that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jvo implements Factory<Object> {

    public jvo(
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
            Provider2 provider13,
            Provider2 provider14,
            Provider2 provider15,
            Provider2 provider16) {
    }

    @Override
    public Object get() {
        return null;
    }
}
