// Stand-in for the host's graph factory cek that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cek implements Factory<Object> {

    public cek(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            flx factory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
