// Stand-in for the host's surfaces of a recording session: release() lets them go.
package unnamed;

public class RecordingSurfaces {

    public boolean released;

    public void release() {
        released = true;
    }
}
