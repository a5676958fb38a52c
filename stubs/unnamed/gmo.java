// Stand-in for the host's graph factory gmo that MainComponent creates: takes its providers;
// hands out nothing here.
package unnamed;

public final class gmo implements Factory<Object> {

    public gmo(Provider2 provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
