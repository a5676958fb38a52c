// Stand-in for the host's metrics config value that the config providers hand out.
package unnamed;

public class ConfigOption {

    private final Object value;

    public ConfigOption(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
