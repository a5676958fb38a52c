// Stand-in for the host's listener told when a video track sampler has closed.
package unnamed;

public interface SamplerListener {
    void onSamplerClosed(VideoTrackSampler sampler);
}
