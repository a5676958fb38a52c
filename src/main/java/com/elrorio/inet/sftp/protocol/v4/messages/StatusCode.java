package com.elrorio.inet.sftp.protocol.v4.messages;

/**
 * Error and status codes of a STATUS reply.
 */
public enum StatusCode {
    SSH_FX_OK(0),
    SSH_FX_EOF(1),
    SSH_FX_NO_SUCH_FILE(2),
    SSH_FX_PERMISSION_DENIED(3);

    public final int code;

    StatusCode(int code) {
        this.code = code;
    }
}
