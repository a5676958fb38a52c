// Stand-in for the host's graph factory jua that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jua implements Factory<Object> {

    public jua(jtp module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
