// Stand-in for the host's graph factory jxz that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jxz implements Factory<Object> {

    public jxz(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
