// Stand-in for the host's metrics config value that the config providers hand out.
package unnamed;

public class ConfigOption {
}
