// Stand-in for the host's factory of review playback input: hands out nothing here.
package unnamed;

public final class PlaybackInputFactory implements Factory<Object> {

    @Override
    public Object get() {
        return null;
    }
}
