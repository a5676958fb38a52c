// Stand-in for the host's sampler of frame quality scores at a fixed interval.
package unnamed;

public class TimedSampler {
    public final ImageSettings scores;
    public final long intervalNs;

    public TimedSampler(ImageSettings scores, long intervalNs) {
        this.scores = scores;
        this.intervalNs = intervalNs;
    }
}
