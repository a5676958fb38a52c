// Stand-in for the lens library's checked exception.
package unnamed;

public class LensViewException extends Exception {
    public LensViewException(String message) {
        super(message);
    }

    public LensViewException(String message, Throwable cause) {
        super(message, cause);
    }
}
