/*
 * Every query here funnels to get, the only abstract method, so an implementation supplies just
 * that; getString and getBoolean cast, so a non-string value or key throws ClassCastException.
 */
package unnamed;

/**
 * Stand-in for the host's camera capability flags: the value under a key, if any. A flag is on when
 * its value is Boolean.TRUE; the queries without a key read the key of their own name.
 */
public interface Capabilities {
    Maybe<Object> get(String key);

    default Maybe getValue(String key) {
        return get(key);
    }

    default boolean getBoolean(Object key) {
        return Boolean.TRUE.equals(get((String) key).orNull());
    }

    default String getString(String key) {
        return (String) get(key).orNull();
    }

    default boolean has(String key) {
        return getBoolean(key);
    }

    default boolean hasFeature(String key) {
        return getBoolean(key);
    }

    default boolean supports(String key) {
        return getBoolean(key);
    }

    default boolean supportsFeature(String key) {
        return getBoolean(key);
    }

    default boolean isEnabled(String key) {
        return getBoolean(key);
    }

    default boolean isFlagEnabled(String key) {
        return getBoolean(key);
    }

    default boolean isSupported(String key) {
        return getBoolean(key);
    }

    default boolean isEnabled() {
        return getBoolean("isEnabled");
    }

    default boolean isAvailable() {
        return getBoolean("isAvailable");
    }

    default boolean isHdr() {
        return getBoolean("isHdr");
    }

    default boolean isSupported() {
        return getBoolean("isSupported");
    }

    default boolean isLoggingEnabled() {
        return getBoolean("isLoggingEnabled");
    }

    default boolean isOverlayEnabled() {
        return getBoolean("isOverlayEnabled");
    }

    default boolean isHighFrameRateAllowed() {
        return getBoolean("isHighFrameRateAllowed");
    }

    default boolean isLimited() {
        return getBoolean("isLimited");
    }

    default boolean isRestricted() {
        return getBoolean("isRestricted");
    }

    default boolean isVideoSnapshotDisabled() {
        return getBoolean("isVideoSnapshotDisabled");
    }

    default Maybe getValue(Logger2 key) {
        return get(key.adbFlag);
    }
}
