package unnamed;

/** Stand-in for the host's writable settings. */
public interface Settings {
    void put(String key, Object value);

    void set(String key, Object value);
}
