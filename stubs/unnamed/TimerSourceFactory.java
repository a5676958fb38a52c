// Stand-in for the host's timer source factory in the metrics graph: takes its providers; hands out nothing here.
package unnamed;

public final class TimerSourceFactory implements Factory<Object> {

    public TimerSourceFactory(Provider2 prefsProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
