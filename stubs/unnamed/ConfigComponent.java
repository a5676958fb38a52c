// Stand-in for the host's metrics config component that the config providers read from.
package unnamed;

public interface ConfigComponent {

    ConfigOption getClockConfig();

    ConfigOption getDirConfig();

    ConfigOption getExecutorConfig();

    ConfigOption getHandlerConfig();

    ConfigOption getIdConfig();

    ConfigOption getLogConfig();

    ConfigOption getMainConfig();

    ConfigOption getMemoryConfig();

    ConfigOption getNetworkConfig();

    ConfigOption getSessionConfig();

    ConfigOption getThreadConfig();

    Provider2 getPathProvider();
}
