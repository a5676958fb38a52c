// Stand-in for the host's view of a task scheduler: its level and its disposal.
package unnamed;

public interface TaskSource {
    void setLevel(int level);

    void dispose();
}
