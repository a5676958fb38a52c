// Stand-in for the host's graph factory jub that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jub implements Factory<Object> {

    public jub(jtp module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
