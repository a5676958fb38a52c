// Stand-in for the host's graph factory bxl that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class bxl implements Factory<Object> {

    public bxl() {
    }

    @Override
    public Object get() {
        return null;
    }
}
