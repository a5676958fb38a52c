// Stand-in for the host's exception for a muxer failure.
package unnamed;

public class MuxerException extends Exception {

    public MuxerException(String message) {
        super(message);
    }
}
