/*
 * Turns an SSLEngine and a raw input and output pair into application InputStream and OutputStream
 * views. Writes go through the SslWriter and reads through the SslReader. After each transfer the
 * HandshakeHandler is advanced, and a full outbound flush is done first if that side has closed.
 * The stream classes reach the engine and these helpers only through the package-level static
 * accessors. A static int array, set at class load and replaceable through setFlags, is shared by
 * every instance and by HandshakeHandler, and whether it is null changes how the loops behave.
 */
package com.elrorio.util.ssl;

import com.elrorio.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;

public class SslEngineStreams {

    private final SSLEngine engine;
    private final SslReader inbound;
    private final SslWriter outbound;

    private final HandshakeHandler handshaker;

    private final InputStream appInput;
    private final OutputStream appOutput;
    /**
     * Shared by all instances. Only whether it is null or not is checked here and in
     * HandshakeHandler.
     */
    private static int[] flags;
    static {
        // Class initialization gives flags a one-element array unless it is already set, so it
        // stays non-null until setFlags(null) is called.
        if(getFlags()==null){
            setFlags(new int[1]);
        }
    }

    public SslEngineStreams(SSLEngine engine, InputStream input, OutputStream output) {
        // flags is read once at construction. If it is null, Preconditions.setFlags receives a new
        // three-element array.
        int[] array1 = flags ;
        Preconditions.checkNotNull(engine);
        this.engine = engine;
        inbound = new SslReader(engine, input);
        outbound = new SslWriter(engine, output);
        handshaker = new HandshakeHandler(engine, inbound, outbound);

        appInput = new SslInputStream(this);
        appOutput = new SslOutputStream(this);

        if(array1==null){
            int[] arr = new int[3];
            Preconditions.setFlags(arr);
        }
    }

    public InputStream getInput() {
        return appInput;
    }

    public OutputStream getOutput() {
        return appOutput;
    }

    private void writeOutbound(ByteBuffer buffer) throws IOException {
        int[] vars = flags;
        // With flags set, writing continues until the buffer is drained or the writer closes. With
        // flags null, only one write is made.
        while ( !outbound.isClosed() ) {

            if ( buffer.hasRemaining() ) {
                outbound.write(buffer);
                // A closed writer means the outbound side is finished, so the remaining handshake
                // output is flushed before the handshake is advanced.
                flushHandshake(outbound.isClosed());
                handshake();
                if (vars != null) {
                    continue;
                }
            }
            break;
        }
    }

    private ByteBuffer unwrapInbound(ByteBuffer buffer) throws IOException {
        // Read loop
        int[] vars = flags;
        while ( !inbound.isClosed() ) {
            // With flags null, the buffer is returned without being flipped.
            if ( vars == null )
                return buffer;

            // A read happens only when the buffer is empty. Any data already present ends the
            // loop, and the flip below turns it into a readable region.
            if ( buffer.position() == 0 ) {
                buffer = inbound.read(buffer);
                flushHandshake(inbound.isClosed());
                handshake();

                if(vars==null){
                    break;
                }
            } else {
                break;
            }
        }
        ((Buffer) buffer).flip();
        return buffer;
    }

    private void flushHandshake(boolean flush) throws IOException {
        if ( flush ) {
            handshaker.flushOutbound();
        }
    }

    private void handshake() throws IOException {
        handshaker.advance();
    }

    public static void setFlags(int[] flags) {
        SslEngineStreams.flags = flags;
    }

    /**
     * These static accessors let the package's stream classes reach private members without making
     * them public.
     */
    static ByteBuffer unwrapAll(SslEngineStreams sslSocket, ByteBuffer buffer) throws IOException {
        return sslSocket.unwrapInbound(buffer);
    }

    static SSLEngine engineOf(SslEngineStreams sslSocket) {
        return sslSocket.engine;
    }

    static void closeInboundOf(SslEngineStreams sslSocket) throws SSLException {
        sslSocket.closeEngineInbound();
    }

    static SslWriter outboundOf(SslEngineStreams sslSocket) {
        return sslSocket.outbound;
    }

    static SslReader inboundOf(SslEngineStreams sslSocket) {
        return sslSocket.inbound;
    }

    static void closeOutboundOf(SslEngineStreams sslSocket) {
        sslSocket.closeEngineOutbound();
    }

    private void closeEngineInbound() throws SSLException {
        engine.closeInbound();
    }

    static void writeTo(SslEngineStreams sslSocket, ByteBuffer buffer) throws IOException {
        sslSocket.writeOutbound(buffer);
    }


    private void closeEngineOutbound() {
        engine.closeOutbound();
    }

    public static int[] getFlags() {
        return flags;
    }
}
