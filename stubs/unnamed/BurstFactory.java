// Stand-in for the host's burst payload factory.
package unnamed;

public interface BurstFactory {
    BurstPayload create(ImageHandle imageHandle, Object frameInfo);
}
