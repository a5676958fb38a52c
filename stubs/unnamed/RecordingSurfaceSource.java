// Stand-in for the host's source of surfaces for session streams.
package unnamed;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class RecordingSurfaceSource {
    public final Map<SessionStream, Surface> surfaces = new HashMap<>();

    public nza surfaceFor(SessionStream stream) {
        return surfaces.containsKey(stream) ? nza.b(surfaces.get(stream)) : nyi.a;
    }
}
