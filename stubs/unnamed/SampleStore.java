// Stand-in for the host's orientation sample store: its samples, their mapper, and the consumers
// told of new samples.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SampleStore {

    public final SampleRange samples;
    public final SampleMapper mapper;
    public final List<SampleSource> sources = new ArrayList<>();

    public SampleStore(SampleRange samples, SampleMapper mapper) {
        this.samples = samples;
        this.mapper = mapper;
    }

    /** Closing the returned registration stops the updates. */
    public Component register(SampleSource source) {
        sources.add(source);
        return () -> sources.remove(source);
    }
}
