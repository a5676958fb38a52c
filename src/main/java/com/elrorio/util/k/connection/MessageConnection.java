/*
 * Blocking message transport over a RawConnection. read lets the codec pull one message through a
 * ConnectionInputStream, and write encodes into a ConnectionOutputStream and flushes. Failures are
 * mapped onto the package's exception types, so a caller such as ThreadedMessageChannel can tell a
 * timeout from end of stream from any other error.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.net.TransportAddress;

import java.io.EOFException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageConnection<M> implements MessageReader<M>, BufferedConnection<M> {

    private final RawConnection connection;
    private Codec<M> codec;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private final AtomicBoolean closedFlag;

    public MessageConnection(RawConnection connection, Codec<M> codec) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        this.inputStream = new ConnectionInputStream(connection);
        this.outputStream = new ConnectionOutputStream(connection);
        this.closedFlag = new AtomicBoolean(false);
        if (Preconditions.getMarker() == null) {
            Connection$ConnectionException.setMarker("");
        }
    }

    @Override
    public Codec<M> getBuffer() {
        return codec;
    }

    @Override
    public void setBuffer(Codec<M> codec) {
        Preconditions.checkNotNull(codec);
        this.codec = codec;
    }

    @Override
    public Map<Object, Object> attributes() {
        return connection.attributes();
    }

    public RawConnection getConnection() {
        return connection;
    }

    @Override
    public void close() {
        // getAndSet lets only the first close reach the connection. When the shared marker is
        // null, every call closes it.
        if (Connection$ConnectionException.getMarker() == null || !closedFlag.getAndSet(true)) {
            connection.close();
        }
    }

    @Override
    public boolean closed() {
        return closedFlag.get();
    }

    @Override
    public long creationTime() {
        return connection.creationTime();
    }

    @Override
    public TransportAddress localAddress() {
        return connection.localAddress();
    }

    @Override
    public M read() throws Connection$ConnectionException {
        try {
            // Blocks until the codec has read a whole message or the connection throws.
            return codec.read(inputStream);
        } catch (InterruptedIOException e) {
            throw new Connection$ReadTimeoutException(e);
        } catch (EOFException ex) {
            throw new Connection$EOFException();
        } catch (Exception e) {
            throw Connection$ConnectionException.wrap(e);
        }
    }

    @Override
    public TransportAddress remoteAddress() {
        return connection.remoteAddress();
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    @Override
    public void write(M message) throws Connection$ConnectionException {
        try {
            codec.write(message, outputStream);
            // Flushed after every message so it leaves at once instead of waiting in a buffer.
            outputStream.flush();
        } catch (Exception e) {
            throw new Connection$WriteException(e);
        }
    }

}
