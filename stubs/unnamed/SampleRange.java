// Stand-in for the host's view of timestamped samples.
package unnamed;

public interface SampleRange {
    SampleRange view(long timestamp);

    boolean isReady();

    boolean hasSamples();

    long latest();
}
