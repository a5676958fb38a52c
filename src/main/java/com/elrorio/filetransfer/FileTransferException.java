package com.elrorio.filetransfer;

/**
 * A failed file transfer operation; wraps the protocol client's exception.
 */
public class FileTransferException extends Exception {

    public FileTransferException() {
    }

    public FileTransferException(String message) {
        super(message);
    }

    public FileTransferException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /** Returns the exception itself if it is a FileTransferException, else one that wraps it. */
    public static FileTransferException wrap(Throwable exception) {
        if (exception instanceof FileTransferException) {
            return (FileTransferException) exception;
        }
        return new FileTransferException(exception);
    }
}
