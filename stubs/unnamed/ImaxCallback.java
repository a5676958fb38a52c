// Stand-in for the host's callback of an IMAX session.
package unnamed;

public interface ImaxCallback {
}
