package com.elrorio.inet.ftp2;

import com.elrorio.inet.client.message.ErrorCode;

/**
 * Thrown when the server answers a request with an error reply.
 */
public class ServerErrorException extends FtpException2 {
    private static final long serialVersionUID = 1L;

    public final ErrorCode errorCode;

    public ServerErrorException(ErrorCode error) {
        super(String.valueOf(error));
        this.errorCode = error;
    }
}
