// Stand-in for the host's sampler that keeps an event with a fixed probability.
package unnamed;

public interface ProbabilitySampler {
}
