/*
 * Abstract base for protocol messages, where each subclass implements accept to pass itself and
 * the transport to its matching handler type H.
 */
package com.elrorio.inet.sftp.protocol.messages;

import com.elrorio.util.k.connection.MessageTransport;

public abstract class Message<H extends Message$HandlerBase> {
    private static int status;

    static {
        if (getStatus() != 0) {
            setStatus(39);
        }
    }

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int value) {
        status = value;
    }

    /**
     * Returns 75 while the shared static status is 0, and 0 otherwise.
     */
    public static int statusCode() {
        if (getStatus() == 0) {
            return 75;
        }
        return 0;
    }

    public abstract void accept(H handler, MessageTransport<Message> connection);
}
