/*
 * Event that names the host a transfer disconnected from; accept calls the listener's disconnected
 * method, and the transfer is kept as the source.
 */
package com.elrorio.filetransfer;

/**
 * Tells that the transfer disconnected from a server.
 */
public class FileTransferDisconnectedEvent extends FileTransferEvent {
    private final String hostname;

    public FileTransferDisconnectedEvent(FileTransfer transfer, String hostname) {
        super(transfer);
        this.hostname = hostname;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.disconnected(this);
    }

    public String getHostname() {
        return hostname;
    }
}
