// Stand-in for the host's graph factory jue that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jue implements Factory<Object> {

    public jue(jtp module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
