package unnamed;

/** Stand-in for the host's setting overrides: a value put under a setting key. */
public interface Overrides {
    void put(String key, Object value);
}
