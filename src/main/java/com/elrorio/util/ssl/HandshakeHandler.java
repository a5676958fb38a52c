/*
 * Drives an SSLEngine handshake by polling the engine's handshake status. At each step it either
 * runs delegated tasks, sends output through the SslWriter, or reads input through the SslReader,
 * and it stops when the engine is no longer handshaking. One scratch buffer, sized by
 * SslBufferType.APPLICATION, is allocated for each run and released afterwards. Both public
 * methods are synchronized, so a handshake and a final outbound flush never interleave on one
 * instance. Whether SslEngineStreams' shared flags array is null changes how the end of a
 * handshake is detected and how many tasks run.
 */
package com.elrorio.util.ssl;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

class HandshakeHandler {

    private final SSLEngine engine;
    private final SslReader inbound;
    private final SslWriter outbound;
    private ByteBuffer pending;

    HandshakeHandler(SSLEngine engine, SslReader inbound, SslWriter outbound) {
        this.engine = engine;
        this.inbound = inbound;
        this.outbound = outbound;
    }

    /**
     * When the shared flags are set, both FINISHED and NOT_HANDSHAKING count as done. When flags
     * is null, only NOT_HANDSHAKING ends the handshake.
     */
    private boolean isHandshaking() {
        int[] flags = SslEngineStreams.getFlags();
        SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();

        if ( flags != null ) {
            if ( status == SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING ) {
                return false;
            }
            return status != SSLEngineResult.HandshakeStatus.FINISHED;
        }
        return status != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING;
    }

    /**
     * If the handshake is already in-progress, it can resume. Concurrent attempts
     * to handshake are not allowed.
     *
     * @throws java.io.IOException on failure to handshake
     */
    public synchronized void advance() throws IOException {
        // check handshaking
        if ( SslEngineStreams.getFlags() != null && !isHandshaking() ) {
            // With flags set and no handshake under way, nothing is done. With flags null,
            // runHandshake always runs.
            return;
        }
        runHandshake();
    }

    private void runHandshake() throws IOException {
        pending = SslBufferType.APPLICATION.allocate(engine);
        // Each pass acts on the status at that moment, and the loop repeats while isHandshaking is
        // true.
        do {
            // If needed, run sslEngine tasks.
            if ( needsTask() ) {
                runTasks();
                // After tasks have run, a send is made in the same pass instead of waiting for the
                // next status check.
                sendPending();
            } else if ( needsWrap() ) {
                sendPending();
            } else if ( needsUnwrap() ) {
                readPending();
            }
        } while ( isHandshaking() );
        pending = null;
    }

    private boolean needsTask() {
        return engine.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_TASK;
    }

    private boolean needsUnwrap() {
        return engine.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_UNWRAP;
    }

    private boolean needsWrap() {
        return engine.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_WRAP;
    }

    private void readPending() throws IOException {
        ((Buffer) pending).clear();
        // The reader may return a different buffer, so its result replaces the field.
        pending = inbound.read(pending);
    }

    private void runTasks() {
        int[] flags = SslEngineStreams.getFlags();
        // With flags set, tasks are run until the engine has none left. With flags null, at most
        // one task runs per call.
        do {

            Runnable runnable = engine.getDelegatedTask();
            if ( runnable == null ) {
                break;
            }
            runnable.run();
        } while(flags!=null);
    }

    private void sendPending() throws IOException {
        ((Buffer) pending).clear();
        ((Buffer) pending).flip();
        // Calling clear and then flip leaves both position and limit at zero, so the writer is
        // handed an empty source buffer.
        outbound.write(pending);
    }

    public synchronized void flushOutbound() throws IOException {
        pending  = SslBufferType.APPLICATION.allocate(engine);
        // Sends repeat until the engine reports its outbound side done, for example after
        // closeOutbound has been called.
        do {
            sendPending();
        } while ( !engine.isOutboundDone() );
        pending = null;
    }

}
