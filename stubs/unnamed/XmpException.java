// Stand-in for the XMP library's checked exception.
package unnamed;

public class XmpException extends Exception {
    public XmpException(String message) {
        super(message);
    }
}
