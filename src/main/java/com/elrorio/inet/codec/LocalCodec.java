package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.Endpoint;
import com.elrorio.inet.registry.entry.LocalEndpoint;

import java.net.Inet4Address;

/**
 * The body of a SOCKS v4 bind request; laid out as a connect request.
 */
public class LocalCodec extends PeerCodec {
    @Override
    protected Endpoint create(int port, Inet4Address address, String securityCode) {
        return new LocalEndpoint(port, address, securityCode);
    }
}
