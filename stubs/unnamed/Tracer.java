// Stand-in for the host's trace sections.
package unnamed;

public class Tracer {
}
