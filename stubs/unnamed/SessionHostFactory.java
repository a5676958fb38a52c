// Stand-in for the host's provider of its session host.
package unnamed;

public class SessionHostFactory implements pmr {
    private final bdq host;

    public SessionHostFactory(bdq host) {
        this.host = host;
    }

    @Override
    public bdq get() {
        return host;
    }
}
