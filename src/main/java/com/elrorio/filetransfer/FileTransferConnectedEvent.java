/*
 * Event that names the host a transfer connected to; accept calls the listener's connected method,
 * and the transfer given here is the event's source.
 */
package com.elrorio.filetransfer;

/**
 * Tells that the transfer connected to a server.
 */
public class FileTransferConnectedEvent extends FileTransferEvent {
    private final String hostname;

    public FileTransferConnectedEvent(FileTransfer transfer, String hostname) {
        super(transfer);
        this.hostname = hostname;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.connected(this);
    }

    public String getHostname() {
        return hostname;
    }
}
