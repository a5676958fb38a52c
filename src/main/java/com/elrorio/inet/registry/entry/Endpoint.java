package com.elrorio.inet.registry.entry;

import java.net.Inet4Address;

/**
 * A SOCKS v4 request: the port and address to reach and the user's code.
 */
public abstract class Endpoint extends ArrayHolder {
    public final int port;
    public final Inet4Address address;
    public final String securityCode;

    protected Endpoint(int port, Inet4Address address, String securityCode) {
        this.port = port;
        this.address = address;
        this.securityCode = securityCode;
    }
}
