// Stand-in for the host's graph factory jtx that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtx implements Factory<Object> {

    public jtx(jtp module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
