// Stand-in for the host's exception for a recorder call in the wrong state.
package unnamed;

public class StateException extends Exception {

    public StateException(String message) {
        super(message);
    }
}
