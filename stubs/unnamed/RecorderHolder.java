// Stand-in for the host's holder of the recorder engine: recorder() hands it out, release() lets
// it go.
package unnamed;

public class RecorderHolder {

    public RecorderEngine recorder;
    public boolean released;

    public RecorderEngine recorder() {
        return recorder;
    }

    public void release() {
        released = true;
    }
}
