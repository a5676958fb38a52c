/*
 * Tells listeners, through FtpListener.connected, which host name a client connected to; the name
 * is set once and never changes.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * The client connected to a server.
 */
public class FtpConnectedEvent extends EventObject {
    private final String hostname;

    public FtpConnectedEvent(Object source, String hostname) {
        super(source);
        this.hostname = hostname;
    }

    public String getHostname() {
        return hostname;
    }
}
