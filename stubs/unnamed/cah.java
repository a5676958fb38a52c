// Stand-in for the host's graph factory cah that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class cah implements Factory<Object> {

    public cah(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
