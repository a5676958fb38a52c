// Stand-in for the lens library's description of a host package: its version, the oldest client it
// serves and its host class.
package unnamed;

public final class HostMetadata {
    private final int version;
    private final int minClientVersion;
    private final String hostClassName;

    public HostMetadata(int version, int minClientVersion, String hostClassName) {
        this.version = version;
        this.minClientVersion = minClientVersion;
        this.hostClassName = hostClassName;
    }

    public int version() {
        return version;
    }

    public int minClientVersion() {
        return minClientVersion;
    }

    public String hostClassName() {
        return hostClassName;
    }
}
