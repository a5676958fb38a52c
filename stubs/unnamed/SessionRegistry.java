// Stand-in for the host's registry of running sessions: keeps the kinds that were ended.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionRegistry {

    public final List<SessionType> ended = new ArrayList<>();

    public void endSession(SessionType type) {
        ended.add(type);
    }
}
