// Stand-in for the host's coach UI: shows a hint and returns its session.
package unnamed;

public interface CoachListener {
    CoachSession show(CoachRequest request);
}
