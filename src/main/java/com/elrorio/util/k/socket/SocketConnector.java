/*
 * Opens outgoing TCP connections to the target of a TimedRoute and wraps each one in a
 * PlainSocketConnection. connect creates an unconnected socket and then calls configure, which
 * sets the read timeout, applies the SocketOptions and may bind the socket to the route's source.
 * Only after that does connect connect the socket, using the route timeout again as the connect
 * timeout. A connect timeout becomes FixedMessageException; any other exception becomes
 * CodecException, with the socket closed first. All factory methods end in the two-argument
 * constructor with default options.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.net.TimedRoute;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.CodecException;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.FixedMessageException;
import com.elrorio.util.k.connection.RawConnection;

import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Connector that opens TCP sockets.
 */
public class SocketConnector implements Connector<RawConnection> {

    //--------------------------------------------------------------------------
    // Private Instance Fields
    //--------------------------------------------------------------------------

    private final TimedRoute endpoint;
    /**
     * Applied inside configure after the route timeout, so options.timeout, when set, replaces it
     * as the read timeout.
     */
    private final SocketOptions options;

    //--------------------------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------------------------

    public SocketConnector(TimedRoute endpoint) {
        // Uses SocketOptions.defaults(), which turns on address reuse and TCP no-delay and leaves
        // the rest at the socket's defaults.
        this(endpoint, SocketOptions.defaults());
    }

    public SocketConnector(TimedRoute endpoint,
                           SocketOptions options) {
        // Both arguments are checked with Preconditions.checkNotNull before being stored.
        Preconditions.checkNotNull(endpoint);
        this.endpoint = endpoint;
        Preconditions.checkNotNull(options);
        this.options = options;
    }

    //--------------------------------------------------------------------------
    // Public Static Methods
    //--------------------------------------------------------------------------

    public static SocketConnector create(TransportAddress address,
                                         Time timeout) {
        // The Time is turned into milliseconds for the TimedRoute; a null timeout fails here with
        // a NullPointerException.
        return new SocketConnector(new TimedRoute(address, timeout.toMillis()), SocketOptions.defaults());
    }

    public static SocketConnector create(String ip,
                                         int port,
                                         long timeout) {
        // The long is read as milliseconds, so create(ip, 8080, 3000) gives a 3 s timeout.
        return create(new TransportAddress(ip, port), Time.millis(timeout));
    }

    public static SocketConnector create(String ip,
                                         int port,
                                         Time timeout) {
        return create(new TransportAddress(ip, port), timeout);
    }

    //--------------------------------------------------------------------------
    // Accessor Methods
    //--------------------------------------------------------------------------

    public TransportAddress getAddress() {
        // Returns the route's target, not its local source.
        return endpoint.getTarget();
    }

    //--------------------------------------------------------------------------
    // Protected Instance Methods
    //--------------------------------------------------------------------------

    protected void configure(Socket socket) throws Exception {
        // Called on a fresh, unconnected socket. A socket can only be bound to a local source
        // before connect, so this order must be kept.
        boolean lingering = SocketOptions.getStrings() == null;
        try {
            // The route timeout doubles as SO_TIMEOUT, so each read blocks at most that long; 0
            // means no limit.
            socket.setSoTimeout((int) endpoint.getTimeout());
            socket = options.applyTo(socket);
            // While SocketOptions.getStrings() is null, the socket is bound only when the route
            // names a local source.
            if (!lingering || endpoint.getSource() != null) {
                socket.bind(endpoint.getSource().asSocketAddress());
            }
        } catch (Exception e) {
            throw passThrough(e);
        }
    }

    /**
     * Returns its argument untouched so the caller can rethrow it.
     */
    private static Exception passThrough(Exception e) {
        return e;
    }

    //--------------------------------------------------------------------------
    // Connector Implementation
    //--------------------------------------------------------------------------

    @Override
    public RawConnection connect() throws CodecException {
        // Declared outside the try so both handlers can close it; it stays null only if the Socket
        // constructor throws.
        Socket socket = null;
        try {
            socket = new Socket();
            configure(socket);
            // The same route timeout limits the connect. As with the read timeout, it must fit in
            // int milliseconds.
            socket.connect(endpoint.getTarget().asSocketAddress(), (int) endpoint.getTimeout());
            return new PlainSocketConnection(socket);
        } catch (SocketTimeoutException e) {
            IoUtils.closeQuietly(socket);
            throw new FixedMessageException();
        } catch (Exception e) {
            IoUtils.closeQuietly(socket);
            throw new CodecException(e);
        }
    }

    //--------------------------------------------------------------------------
    // Overridden Methods
    //--------------------------------------------------------------------------

    private static final String[] strings;

    static {
        // Two label slots filled by the loop below and used by toString.
        String[] decoded = new String[2];
        char length = '\u0013';
        int end = -1;
        int index = 0;
        // decodes the toString labels
        while (true) {
            // Each chunk starts just past the previous chunk's end, the position that held its
            // length. end starts at -1, so the first chunk starts at 0.
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int pos = 0; chars.length > pos; pos++) {
                int key;
                // The key repeats every 7 positions, with positions 1 and 2 sharing a value. It is
                // XORed with a fixed 0x63 before being applied.
                switch (pos % 7) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 14;
                        break;
                    case 4:
                        key = 59;
                        break;
                    case 5:
                        key = 65;
                        break;
                    default:
                        key = 121;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (0x63 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            // The loop stops once the read position reaches 48; otherwise the char at end gives
            // the next chunk's length.
            if (end >= 48) {
                break;
            }
            length = "".charAt(end);
        }
        strings = decoded;
    }

    @Override
    public String toString() {
        // strings[1] comes before the route and strings[0] before the options.
        return strings[1] + endpoint + strings[0] + options + "";
    }

}
