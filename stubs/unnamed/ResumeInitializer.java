// Stand-in for the host's hook that initialises metrics after the first activity resumes.
package unnamed;

public interface ResumeInitializer {
}
