package unnamed;

/** Stand-in for the host's read side of its settings: the value under a key, if any. */
public interface SettingsReader {
    Maybe<Object> get(String key);
}
