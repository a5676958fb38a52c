// Stand-in for the host's effects pipeline for the recording stream.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecordingEffects {
    public final Capabilities capabilities;
    public final Lifetimes lifetimes;
    public final Tracer tracer;
    public final List<Effect> effects = new ArrayList<>();
    public EffectsProcessor processor;

    public RecordingEffects(Capabilities capabilities, Lifetimes lifetimes, Tracer tracer) {
        this.capabilities = capabilities;
        this.lifetimes = lifetimes;
        this.tracer = tracer;
    }
}
