package unnamed;

/** Stand-in for the host's settings that hold floats. */
public interface FloatSettings {
    void putFloat(String key, float value);
}
