// Stand-in for the host's graph factory csi that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class csi implements Factory<Object> {

    public csi() {
    }

    @Override
    public Object get() {
        return null;
    }
}
