// Stand-in for the host's low-memory listener.
package unnamed;

public interface WarningListener {

    void onLowMemory();
}
