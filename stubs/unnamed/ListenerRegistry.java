// Stand-in for the host's registry of frame listeners of the buffer.
package unnamed;

public interface ListenerRegistry {
    void register(ImageListener listener);

    void unregister(ImageListener listener);
}
