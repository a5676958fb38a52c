// Stand-in for the host's graph factory hlr that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class hlr implements Factory<Object> {

    public hlr(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4,
            Provider2 provider5,
            Provider2 provider6,
            Provider2 provider7) {
    }

    @Override
    public Object get() {
        return null;
    }
}
