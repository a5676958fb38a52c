package com.elrorio.filetransfer;

/**
 * Makes a {@link FileTransfer} for the given parameters.
 */
public interface FileTransferFactory {
    FileTransfer transferFor(FileTransferParameters parameters) throws FileTransferFactory$OperationException;
}
