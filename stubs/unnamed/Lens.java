// Stand-in for the host's lens a capture session may be built with.
package unnamed;

public class Lens {
}
