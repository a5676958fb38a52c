// Stand-in for the host's trace sections: named sections go to android.os.Trace.
package unnamed;

import android.os.Trace;
import java.util.concurrent.atomic.AtomicInteger;

public class Tracer {

    private static final AtomicInteger cookies = new AtomicInteger();

    public void begin(String name) {
        Trace.beginSection(name);
    }

    public void end() {
        Trace.endSection();
    }

    /** A section of no length: a point in the trace. */
    public void mark(String name) {
        begin(name);
        end();
    }

    public TraceSection beginAsync(String name) {
        TraceSection section = new TraceSection(name, cookies.incrementAndGet());
        Trace.beginAsyncSection(section.name, section.cookie);
        return section;
    }

    public void endAsync(TraceSection section) {
        Trace.endAsyncSection(section.name, section.cookie);
    }
}
