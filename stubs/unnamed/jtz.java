// Stand-in for the host's graph factory jtz that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class jtz implements Factory<Object> {

    public jtz(jtp module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
