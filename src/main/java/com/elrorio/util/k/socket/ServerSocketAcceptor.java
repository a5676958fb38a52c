/*
 * Listens on a server socket and turns each accepted socket into a PlainSocketConnection. create
 * opens and binds the ServerSocket; connect blocks in accept, applies the per-socket timeout and
 * then the SocketOptions, and wraps the result. An accept timeout becomes FixedMessageException,
 * and any other exception becomes CodecException, with the socket closed first. Several settings
 * depend on SocketOptions.getStrings() being null, which is the state SocketOptions leaves after
 * class initialization.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.CodecException;
import com.elrorio.util.k.connection.ConnectionAcceptor;
import com.elrorio.util.k.connection.FixedMessageException;
import com.elrorio.util.k.connection.RawConnection;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Basic socket acceptor.
 *
 * @see SocketConnector
 */
public class ServerSocketAcceptor implements ConnectionAcceptor<RawConnection> {

    //--------------------------------------------------------------------------
    // Private Instance Fields
    //--------------------------------------------------------------------------

    private final ServerSocket serverSocket;
    /**
     * Optional read timeout. When null, neither the server socket nor accepted sockets get an
     * SO_TIMEOUT from this class.
     */
    private final Time timeout;
    /**
     * Applied to each accepted socket after the timeout, so a non-null options.timeout replaces
     * this class's timeout.
     */
    private final SocketOptions options;
    /**
     * Computed once from the server socket, so it shows the actual port even when port 0 was
     * requested; an unbound socket yields port -1.
     */
    private final TransportAddress address;

    //--------------------------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------------------------

    public ServerSocketAcceptor(ServerSocket serverSocket, Time timeout, SocketOptions options) {
        // Server socket and options are checked with Preconditions.checkNotNull; timeout is not
        // checked and may be null.
        Preconditions.checkNotNull(serverSocket);
        this.serverSocket = serverSocket;
        this.timeout = timeout;
        Preconditions.checkNotNull(options);
        this.options = options;
        this.address = new TransportAddress(this.serverSocket.getInetAddress(), this.serverSocket.getLocalPort());
    }

    //--------------------------------------------------------------------------
    // Public Static Methods
    //--------------------------------------------------------------------------

    public static ServerSocketAcceptor create(TransportAddress address,
                                              int backlog,
                                              Time timeout,
                                              SocketOptions options) throws IOException {
        // The ServerSocket is created already bound to the address with the given backlog. Address
        // reuse and the accept timeout are set here only when SocketOptions.getStrings() is null.
        boolean failsafe = SocketOptions.getStrings() == null;
        ServerSocket serverSocket = new ServerSocket(address.getPort(), backlog, address.inetAddress());
        if (failsafe) {
            serverSocket.setReuseAddress(true);
            if (timeout != null) {
                // The cast to int means the timeout must fit in int milliseconds. A value of 0
                // makes accept wait forever.
                serverSocket.setSoTimeout((int) timeout.toMillis());
            }
        } else {
            serverSocket.setSoTimeout(1);
        }
        return new ServerSocketAcceptor(serverSocket, timeout, options);
    }

    /**
     * Returns its argument untouched so the caller can rethrow it.
     */
    private static Exception passThrough(Exception e) {
        return e;
    }

    //--------------------------------------------------------------------------
    // Private Instance Methods
    //--------------------------------------------------------------------------

    private void configure(Socket socket) throws Exception {
        // This runs before options.applyTo, so a timeout carried in the options overwrites this
        // one. For example, a timeout of 5 s with options.timeout of 2 s leaves the socket at 2000
        // ms.
        try {
            if (SocketOptions.getStrings() == null && timeout != null) {
                socket.setSoTimeout((int) timeout.toMillis());
            }
        } catch (Exception e) {
            throw passThrough(e);
        }
        options.applyTo(socket);
    }

    //--------------------------------------------------------------------------
    // ConnectionAcceptor Implementation
    //--------------------------------------------------------------------------

    @Override
    public TransportAddress getAddress() {
        return address;
    }

    //--------------------------------------------------------------------------
    // Connector Implementation
    //--------------------------------------------------------------------------

    @Override
    public RawConnection connect() throws CodecException {
        // The socket stays null if accept itself throws, so both handlers may pass null to
        // closeQuietly.
        Socket socket = null;
        try {
            socket = serverSocket.accept();
            configure(socket);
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
    // AutoCloseable Implementation
    //--------------------------------------------------------------------------

    @Override
    public void close() {
        // Closes only the listening socket through IoUtils.closeQuietly; connections already
        // returned are not touched.
        IoUtils.closeQuietly(serverSocket);
    }

    /**
     * Four labels that toString interleaves with field values, filled once in the static
     * initializer below.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        String data = "";
        int limit = 49;
        char length = '\017';
        int mask = 78;
        boolean firstBlock = true;
        int index = 0;
        int end = -1;
        // decodes the toString labels from two encoded blocks
        while (true) {
            // Each chunk starts just past the previous chunk's end, the position that held its
            // length. end starts at -1, so the first chunk starts at 0.
            int start = end + 1;
            char[] chars = data.substring(start, start + length).toCharArray();
            for (int pos = 0; chars.length > pos; pos++) {
                int key;
                // The key repeats every 7 positions and is XORed with the block mask before being
                // applied to each char. Applying the same step twice gives back the input.
                switch (pos % 7) {
                    case 0:
                        key = 77;
                        break;
                    case 1:
                        key = 8;
                        break;
                    case 2:
                        key = 120;
                        break;
                    case 3:
                        key = 110;
                        break;
                    case 4:
                        key = 91;
                        break;
                    case 5:
                        key = 25;
                        break;
                    default:
                        key = 83;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            // While data remains below limit, the char just past this chunk gives the next chunk's
            // length.
            end = start + length;
            if (end < limit) {
                length = data.charAt(end);
            } else if (firstBlock) {
                firstBlock = false;
                data = "";
                limit = 30;
                length = '\023';
                mask = 8;
                end = -1;
            } else {
                break;
            }
        }
        strings = decoded;
    }

    //--------------------------------------------------------------------------
    // Overridden Methods
    //--------------------------------------------------------------------------

    @Override
    public String toString() {
        // Labels appear in the order 1, 3, 2, 0, each followed by the server socket, timeout,
        // options and address in turn.
        return strings[1] + serverSocket +
                strings[3] + timeout +
                strings[2] + options +
                strings[0] + address + "";
    }

}
