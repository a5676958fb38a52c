// Stand-in for the host's logger of preference changes: key, old value, new value.
package unnamed;

public interface PreferenceEventLogger {
    void logChange(String key, boolean oldValue, Object newValue);
}
