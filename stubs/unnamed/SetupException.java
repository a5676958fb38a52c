// Stand-in for the host's exception for setting up the recorder.
package unnamed;

public class SetupException extends Exception {

    public SetupException(String message) {
        super(message);
    }
}
