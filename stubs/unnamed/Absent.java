// Stand-in for the host's absent optional value.
package unnamed;

public enum Absent implements OptionalValue, nza, ConfigOption {
    INSTANCE;

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object orNull() {
        return null;
    }
}
