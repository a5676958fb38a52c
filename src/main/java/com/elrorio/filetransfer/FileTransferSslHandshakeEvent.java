/*
 * Event wrapping the JSSE HandshakeCompletedEvent of a finished TLS handshake, which gives the
 * session and peer certificates; accept hands it to the listener's sslHandshakeCompleted method.
 */
package com.elrorio.filetransfer;

import javax.net.ssl.HandshakeCompletedEvent;

/**
 * Tells that the TLS handshake of a connection completed.
 */
public class FileTransferSslHandshakeEvent extends FileTransferEvent {
    private final HandshakeCompletedEvent handshakeEvent;

    public FileTransferSslHandshakeEvent(FileTransfer transfer, HandshakeCompletedEvent handshakeEvent) {
        super(transfer);
        this.handshakeEvent = handshakeEvent;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.sslHandshakeCompleted(this);
    }

    public HandshakeCompletedEvent getHandshakeEvent() {
        return handshakeEvent;
    }
}
