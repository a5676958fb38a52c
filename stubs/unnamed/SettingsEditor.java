// Stand-in for the host's writer of settings by key.
package unnamed;

public interface SettingsEditor {
    void put(String key, Object value);
}
