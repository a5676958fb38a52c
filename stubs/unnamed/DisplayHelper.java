// Stand-in for the host's display helper handed to the render spec maker.
package unnamed;

public class DisplayHelper {
}
