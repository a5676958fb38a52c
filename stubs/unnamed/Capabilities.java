package unnamed;

/** Stand-in for the host's camera capability flags: the value under a key, if any. */
public interface Capabilities {
    Maybe<Object> get(String key);
}
