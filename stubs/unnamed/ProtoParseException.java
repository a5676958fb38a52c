// Stand-in for the host's failure to parse a protocol message.
package unnamed;

public class ProtoParseException extends Exception {

    public ProtoParseException(Throwable cause) {
        super(cause);
    }
}
