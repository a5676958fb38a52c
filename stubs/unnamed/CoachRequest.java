// Stand-in for the host's hint request.
package unnamed;

public final class CoachRequest {

    public final String title;
    public final String message;
    public final TaskPriority priority;
    public final long durationMillis;

    public CoachRequest(String title, String message, TaskPriority priority, long durationMillis) {
        this.title = title;
        this.message = message;
        this.priority = priority;
        this.durationMillis = durationMillis;
    }
}
