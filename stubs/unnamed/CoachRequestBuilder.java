// Stand-in for the host's hint request builder.
package unnamed;

public final class CoachRequestBuilder {

    public String title;
    public String message;
    public TaskPriority priority = TaskPriority.DEFAULT;
    public long durationMillis;

    public CoachRequest build() {
        return new CoachRequest(title, message, priority, durationMillis);
    }
}
