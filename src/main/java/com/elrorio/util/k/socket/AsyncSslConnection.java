/*
 * Adds SSL controls to a ThreadedMessageChannel by forwarding every SslCapableConnection method to
 * the wrapped PlainSocketConnection. The constructor accepts only a PlainSocketConnection, and
 * each method casts getConnection() back to that type before delegating.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.io.Codec;
import com.elrorio.util.k.connection.ThreadedMessageChannel;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A <code>ThreadedMessageChannel</code> with SSL capabilities.
 *
 * @param <M> type of message
 */
public class AsyncSslConnection<M> extends ThreadedMessageChannel<M> implements SslCapableConnection {

    //--------------------------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------------------------

    public AsyncSslConnection(PlainSocketConnection connection, Codec<M> codec, ExecutorService executorService) {
        // Connection, codec and executor go straight to ThreadedMessageChannel; this class keeps
        // no state of its own.
        super(connection, codec, executorService);
    }

    //--------------------------------------------------------------------------
    // SslCapableConnection Implementation
    //--------------------------------------------------------------------------

    @Override
    public SSLSocket startSsl(SSLSocketFactory sslFactory) throws IOException {
        // Returns the SSLSocket produced by the wrapped connection; any IOException it raises
        // reaches the caller unchanged.
        return ((PlainSocketConnection) getConnection()).startSsl(sslFactory);
    }

    /**
     * Delegates the mode switch to the wrapped connection; its IOException propagates as is.
     */
    @Override
    public void setSslMode(boolean sslMode) throws IOException {
        ((PlainSocketConnection) getConnection()).setSslMode(sslMode);
    }

    @Override
    public Socket getSocket() {
        // Gives the socket reported by the wrapped connection.
        return ((PlainSocketConnection) getConnection()).getSocket();
    }

}
