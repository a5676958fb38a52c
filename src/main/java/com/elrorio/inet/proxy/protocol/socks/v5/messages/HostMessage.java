package com.elrorio.inet.proxy.protocol.socks.v5.messages;

import com.elrorio.inet.codec2.message.DispatchMessage;

import java.net.InetAddress;

/**
 * The SOCKS v5 connect request for a destination address and port.
 */
public class HostMessage extends DispatchMessage {
    public final InetAddress address;
    public final int port;

    public HostMessage(InetAddress address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public String toString() {
        return "connect " + address + ":" + port;
    }
}
