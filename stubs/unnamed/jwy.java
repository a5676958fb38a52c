// Stand-in for the host's graph factory jwy that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jwy implements Factory<Object> {

    public jwy(pme setFactory) {
    }

    @Override
    public Object get() {
        return null;
    }
}
