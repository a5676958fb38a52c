package com.elrorio.filetransfer;

/**
 * A {@link FileTransferFactory} could not make a transfer.
 */
public class FileTransferFactory$OperationException extends Exception {

    public FileTransferFactory$OperationException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
