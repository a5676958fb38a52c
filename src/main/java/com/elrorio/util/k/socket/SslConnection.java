/*
 * Adds SSL controls to a MessageConnection over a PlainSocketConnection, in the same way
 * AsyncSslConnection does for the threaded channel. Every SslCapableConnection method casts
 * getConnection() back to PlainSocketConnection and delegates to it.
 */
package com.elrorio.util.k.socket;

import com.elrorio.util.io.Codec;
import com.elrorio.util.k.connection.MessageConnection;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Message connection with SSL support.
 *
 * @param <M> type of message
 */
public class SslConnection<M> extends MessageConnection<M> implements SslCapableConnection {

    //--------------------------------------------------------------------------
    // Public Constructors
    //--------------------------------------------------------------------------

    public SslConnection(PlainSocketConnection connection, Codec<M> codec) {
        // Only a PlainSocketConnection is accepted, and the casts below rely on that.
        super(connection, codec);
    }

    //--------------------------------------------------------------------------
    // SslCapableConnection Implementation
    //--------------------------------------------------------------------------

    @Override
    public SSLSocket startSsl(SSLSocketFactory sslFactory) throws IOException {
        // Returns the wrapped connection's SSLSocket; its IOException reaches the caller
        // unchanged.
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
