package com.elrorio.inet.ftp;

/**
 * A request that is carried out over the control connection.
 */
public abstract class AbstractRequest {
    public abstract boolean isValid();

    public abstract void execute(ClientProtocolInterpreter client) throws FtpException;

    protected void assertIsValid() throws FtpException {
        if (!isValid()) {
            throw new FtpException(getClass().getSimpleName());
        }
    }

    /** A positive reply starts with 1, 2 or 3 (RFC 959). */
    protected void assertIsPositive(String reply) throws FtpException {
        char code = reply == null || reply.isEmpty() ? '5' : reply.charAt(0);
        if (code < '1' || code > '3') {
            throw new FtpException(reply);
        }
    }
}
