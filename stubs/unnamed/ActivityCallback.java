// Stand-in for the host's callback run when an activity resumes.
package unnamed;

public interface ActivityCallback {
}
