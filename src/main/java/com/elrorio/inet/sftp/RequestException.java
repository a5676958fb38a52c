package com.elrorio.inet.sftp;

/**
 * A request the server answered with an error status: the status code and its message.
 */
public class RequestException extends SftpException {
    public final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }
}
