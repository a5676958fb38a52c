// Stand-in for the host's graph factory jty that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jty implements Factory<Object> {

    public jty(jtp module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
