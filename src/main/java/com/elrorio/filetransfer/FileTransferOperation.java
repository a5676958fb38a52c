package com.elrorio.filetransfer;

/**
 * Work done on a {@link FileTransfer}, such as a recursive listing or delete.
 */
public interface FileTransferOperation {
    /** The operation that does nothing. */
    FileTransferOperation NULL = transfer -> null;

    FileTransferOperation applyTo(FileTransfer transfer) throws FileTransferException;
}
