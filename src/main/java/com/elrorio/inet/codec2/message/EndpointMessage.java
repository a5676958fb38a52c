package com.elrorio.inet.codec2.message;

import java.net.InetAddress;

/**
 * The SOCKS v5 reply to a request: its reply code and the bound address and port.
 */
public class EndpointMessage extends Message2 {
    public final int id;
    public final int code;
    public final InetAddress address;
    public final int port;

    public EndpointMessage(int id, InetAddress address, int port) {
        this.id = id;
        this.code = id;
        this.address = address;
        this.port = port;
    }

    @Override
    public String toString() {
        return "reply " + code + " " + address + ":" + port;
    }
}
