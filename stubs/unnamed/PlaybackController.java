// Stand-in for the host's review playback controller: plays over its audio session, which it opens
// when playback starts and closes when released.
package unnamed;

public class PlaybackController {
    public final AudioSession session;
    public final Tracer tracer;
    public final PlaybackResources resources;
    public final Object input;
    public final BooleanFlag flag;
    public boolean playing;

    public PlaybackController(AudioSession session, Tracer tracer, PlaybackResources resources, Object input, BooleanFlag flag) {
        this.session = session;
        this.tracer = tracer;
        this.resources = resources;
        this.input = input;
        this.flag = flag;
    }

    public void startPlayback() {
        session.open();
    }

    public void stopPlayback() {
    }

    public void release() {
        session.close();
    }
}
