/*
 * Forwards each completed SSL handshake to the owning FtpsTransfer's listeners as a
 * FileTransferSslHandshakeEvent that wraps the original JSSE event. FtpsTransfer's constructor
 * registers it with the FTPS client.
 */
package com.elrorio.filetransfer;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

public class FtpsTransfer$SslHandshakeEventConverter implements HandshakeCompletedListener
{
    final FtpsTransfer transfer;

    protected FtpsTransfer$SslHandshakeEventConverter(FtpsTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void handshakeCompleted(final HandshakeCompletedEvent handshakeCompletedEvent) {
        this.transfer.raiseEvent(new FileTransferSslHandshakeEvent(this.transfer, handshakeCompletedEvent));
    }
}
