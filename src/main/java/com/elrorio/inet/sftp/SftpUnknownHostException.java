/*
 * Exception raised when a host cannot be found.
 */
package com.elrorio.inet.sftp;

/**
 * An exception indicating host not found
 */
public class SftpUnknownHostException extends SftpException {

    public SftpUnknownHostException(String message) {
        super(message);
    }

    public SftpUnknownHostException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Uses the cause's message, or its toString() when that message is null.
     */
    public SftpUnknownHostException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }

}
