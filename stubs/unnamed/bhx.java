// Stand-in for the host's graph factory bhx that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bhx implements Factory<Object> {

    public bhx(
            Provider2 provider,
            Provider2 provider2,
            Provider2 provider3,
            Provider2 provider4) {
    }

    @Override
    public Object get() {
        return null;
    }
}
