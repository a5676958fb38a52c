// Stand-in for the host's binding factory interface (second name of Factory).
package unnamed;

public interface BindingFactory<T> extends Factory<T> {

    /**
     * Stand-in for the host's raw dual-camera capturer factory: the host builds its capturer from
     * these parts; the stand-in hands the parts back, present.
     */
    static Maybe create(CameraDevice cameraDevice, Maybe2 rawStreams, Maybe first, Maybe cameraThreads, Maybe second, Provider2 fallback) {
        return Maybe.of(java.util.Arrays.asList(cameraDevice, rawStreams, first, cameraThreads, second, fallback));
    }
}
