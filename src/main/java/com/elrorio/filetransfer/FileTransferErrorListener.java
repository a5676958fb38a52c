package com.elrorio.filetransfer;

/**
 * Also told when a transfer fails.
 */
public interface FileTransferErrorListener extends FileTransferListener {
    void error(FileTransferErrorEvent event);
}
