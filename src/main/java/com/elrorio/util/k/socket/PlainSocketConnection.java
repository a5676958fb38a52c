/*
 * Wraps one TCP socket as a byte connection whose I/O goes through the active socket: the plain
 * one at first, or a TLS socket layered on it by startSsl. use swaps the active socket and its two
 * streams together, and setSslMode switches between the layers. Each read, write and flush checks
 * the closed flag first and turns IOExceptions into the connection's own exceptions, keeping read
 * timeouts apart. Local and remote addresses come from the plain socket unless a remote address
 * has been set.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.Connection$ConnectionClosedException;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.Connection$ReadTimeoutException;
import com.elrorio.util.k.connection.Connection$WriteException;
import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.net.TransportAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Byte connection over a TCP socket; TLS can be started on it, and it can be
 * switched between the TLS layer and the plain socket.
 */
public class PlainSocketConnection implements RawConnection, SslCapableConnection {
    /**
     * The socket given at construction; kept so the plain layer can be used again after TLS and
     * for address lookups.
     */
    private final Socket plainSocket;
    private final Map<Object, Object> attributes = new ConcurrentHashMap<Object, Object>();
    private final long creationTime = System.currentTimeMillis();
    /**
     * Null until TLS is started; kept afterwards so setSslMode can switch back to it.
     */
    private SSLSocket sslSocket;
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    /**
     * Volatile so a close on one thread is seen by checkOpen on another.
     */
    private volatile boolean closed;
    private TransportAddress remoteAddress;

    public PlainSocketConnection(Socket socket) throws IOException {
        Preconditions.checkNotNull(socket);
        this.plainSocket = socket;
        use(socket);
    }

    private void use(Socket active) throws IOException {
        socket = active;
        in = active.getInputStream();
        out = active.getOutputStream();
    }

    @Override
    public synchronized SSLSocket startSsl(SSLSocketFactory sslFactory) throws IOException {
        InetSocketAddress remote = (InetSocketAddress) plainSocket.getRemoteSocketAddress();
        // autoClose is false, so closing the TLS socket leaves the plain one open; close shuts
        // each of them.
        sslSocket = (SSLSocket) sslFactory.createSocket(plainSocket, remote.getHostString(), remote.getPort(), false);
        // The connection acts as the TLS client; the handshake starts on the first read or write
        // or an explicit call.
        sslSocket.setUseClientMode(true);
        use(sslSocket);
        return sslSocket;
    }

    @Override
    public synchronized void setSslMode(boolean sslMode) throws IOException {
        // Turning TLS on the first time builds it with the default factory; otherwise only the
        // active socket changes, and turning it off swaps back without closing the TLS layer.
        if (sslMode && sslSocket == null) {
            startSsl((SSLSocketFactory) SSLSocketFactory.getDefault());
        } else {
            use(sslMode ? sslSocket : plainSocket);
        }
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    private void checkOpen() throws Connection$ConnectionException {
        // Checked before every read, write, flush and available call, so use after close fails
        // here rather than on the socket.
        if (closed) {
            throw new Connection$ConnectionClosedException();
        }
    }

    @Override
    public int availableBytes() throws Connection$ConnectionException {
        checkOpen();
        try {
            return in.available();
        } catch (IOException e) {
            throw new Connection$ConnectionException(e);
        }
    }

    @Override
    public int read() throws Connection$ConnectionException {
        checkOpen();
        try {
            // Returns -1 at end of stream; a read outlasting the socket's SO_TIMEOUT becomes a
            // read timeout, and other failures a connection exception.
            return in.read();
        } catch (SocketTimeoutException e) {
            throw new Connection$ReadTimeoutException(e);
        } catch (IOException e) {
            throw new Connection$ConnectionException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws Connection$ConnectionException {
        checkOpen();
        try {
            return in.read(buffer, offset, length);
        } catch (SocketTimeoutException e) {
            throw new Connection$ReadTimeoutException(e);
        } catch (IOException e) {
            throw new Connection$ConnectionException(e);
        }
    }

    @Override
    public void flush() throws Connection$ConnectionException {
        checkOpen();
        try {
            out.flush();
        } catch (IOException e) {
            throw new Connection$WriteException(e);
        }
    }

    @Override
    public void write(byte b) throws Connection$ConnectionException {
        checkOpen();
        try {
            out.write(b);
        } catch (IOException e) {
            throw new Connection$WriteException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws Connection$ConnectionException {
        checkOpen();
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            throw new Connection$WriteException(e);
        }
    }

    @Override
    public Map<Object, Object> attributes() {
        return attributes;
    }

    @Override
    public void close() {
        // Set first, so checkOpen on other threads refuses new I/O while the sockets close.
        closed = true;
        try {
            // When TLS is active this closes only the TLS layer, which was created without
            // autoClose; the plain socket is closed next, and closing an already closed socket has
            // no effect.
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        try {
            plainSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    @Override
    public boolean closed() {
        return closed;
    }

    @Override
    public long creationTime() {
        return creationTime;
    }

    @Override
    public TransportAddress localAddress() {
        return new TransportAddress((InetSocketAddress) plainSocket.getLocalSocketAddress());
    }

    @Override
    public TransportAddress remoteAddress() {
        return remoteAddress != null ? remoteAddress : new TransportAddress((InetSocketAddress) plainSocket.getRemoteSocketAddress());
    }

    /** Sets the address reported as remote: the destination, when the socket goes to a proxy. */
    public void setRemoteAddress(TransportAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    @Override
    public String toString() {
        // Describes the active socket, so the text changes once TLS is switched on.
        return String.valueOf(socket);
    }
}
