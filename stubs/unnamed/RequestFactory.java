// Stand-in for the host's factory of capture requests for a session configuration.
package unnamed;

public class RequestFactory {

    public Object forConfig(SessionConfig config) {
        return config;
    }
}
