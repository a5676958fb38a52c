/*
 * Tells listeners, through FtpListener.disconnected, which host name the client left; the source
 * and name are fixed once the event is built.
 */
package com.elrorio.inet.ftp;

import java.util.EventObject;

/**
 * The client disconnected from a server.
 */
public class FtpDisconnectedEvent extends EventObject {
    private final String hostname;

    public FtpDisconnectedEvent(Object source, String hostname) {
        super(source);
        this.hostname = hostname;
    }

    public String getHostname() {
        return hostname;
    }
}
