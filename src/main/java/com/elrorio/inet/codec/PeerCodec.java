/*
 * Reads and writes a port, an IPv4 address and a US-ASCII code, in that order, through ShortCodec,
 * Ipv4Io and TerminatedStrings; read builds its result through create, which LocalCodec overrides
 * to return a LocalEndpoint with the same layout.
 */
package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.inet.registry.entry.Endpoint;
import com.elrorio.inet.registry.entry.PeerEndpoint;
import com.elrorio.util.h.codec.ShortCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.nio.charset.StandardCharsets;

/**
 * The body of a SOCKS v4 connect request: port, IPv4 address and the user's
 * code ended by a zero byte.
 */
public class PeerCodec implements Codec<ArrayHolder> {
    @Override
    public ArrayHolder read(InputStream in) throws IOException {
        // Masking with 0xFFFF reads the two bytes as unsigned: a short of -8 becomes 65528, not a
        // negative port.
        int port = ShortCodec.readShort(in) & 0xFFFF;
        Inet4Address address = Ipv4Io.readAddress(in);
        String securityCode = TerminatedStrings.readString(StandardCharsets.US_ASCII, in);
        return create(port, address, securityCode);
    }

    protected Endpoint create(int port, Inet4Address address, String securityCode) {
        return new PeerEndpoint(port, address, securityCode);
    }

    @Override
    public void write(ArrayHolder target, OutputStream out) throws IOException {
        Endpoint endpoint = (Endpoint) target;
        // Narrowing keeps the low 16 bits, which read's mask turns back into the same port.
        ShortCodec.writeShort((short) endpoint.port, out);
        Ipv4Io.writeAddress(endpoint.address, out);
        TerminatedStrings.writeString(endpoint.securityCode, StandardCharsets.US_ASCII, out);
    }
}
