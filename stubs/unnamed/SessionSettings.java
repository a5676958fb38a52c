// Stand-in for the host's settings of a capture session: the current ones.
package unnamed;

public class SessionSettings {

    public Object current;
}
