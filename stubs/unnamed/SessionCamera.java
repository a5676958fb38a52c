// Stand-in for the host's camera of a session configuration: its id.
package unnamed;

public class SessionCamera {

    public String id = "0";
}
