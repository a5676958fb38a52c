// Stand-in for the host's consumer of orientation samples.
package unnamed;

public interface SampleSource {
    void updateFromSamples();
}
