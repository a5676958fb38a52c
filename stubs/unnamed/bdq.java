// Stand-in for the host's session host under its obfuscated name: f() is its registry of
// context sessions, and a(session) adds one to it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class bdq {
    private final Registry registry = new Registry();

    public Registry f() {
        return registry;
    }

    /** The registry of context sessions. */
    public static final class Registry {
        public final List<Object> sessions = new ArrayList<>();

        public void a(Object session) {
            sessions.add(session);
        }
    }
}
