// Stand-in for the host's graph factory bdd that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bdd implements Factory<Object> {

    public bdd(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4,
            Provider2 provider5,
            Provider2 provider6,
            Provider2 provider7,
            Provider2 provider8,
            Provider2 provider9,
            Provider2 provider10) {
    }

    @Override
    public Object get() {
        return null;
    }
}
