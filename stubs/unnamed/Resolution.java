// Stand-in for the host's stream resolution.
package unnamed;

public class Resolution {
}
