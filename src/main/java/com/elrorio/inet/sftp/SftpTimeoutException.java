package com.elrorio.inet.sftp;

/**
 * An indication that a timeout has occurred while connecting or sending data.
 */
public class SftpTimeoutException extends SftpException {

    public SftpTimeoutException(String message) {
        super(message);
    }

    public SftpTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }

    public SftpTimeoutException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
