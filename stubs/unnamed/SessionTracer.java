// Stand-in for the host's session tracer: begin() opens a trace of one kind, attach() ties it to
// its owner.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SessionTracer {

    public final List<Span> spans = new ArrayList<>();

    public Span begin(SessionEvent event) {
        Span span = new Span(event);
        spans.add(span);
        return span;
    }

    public static final class Span {

        public final SessionEvent event;
        public Object owner;

        Span(SessionEvent event) {
            this.event = event;
        }

        public void attach(Object owner) {
            this.owner = owner;
        }
    }
}
