// Stand-in for the host's shutter settings: whether recording starts on a full click rather than
// on pressing the button down.
package unnamed;

public class ShutterSettings {

    public boolean recordOnClick;

    public boolean recordOnClick() {
        return recordOnClick;
    }
}
