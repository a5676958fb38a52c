// Stand-in for the host's metrics config value that the config providers hand out (third name of Maybe).
package unnamed;

public interface ConfigOption<T> extends Maybe<T> {
}
