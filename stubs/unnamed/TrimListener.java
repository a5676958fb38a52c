// Stand-in for the host's memory-trim listener.
package unnamed;

public interface TrimListener {

    void onTrimMemory(int level);
}
