/*
 * Reads and writes an IPv4 address as its four raw bytes, in the order Inet4Address.getAddress
 * returns them; the class offers only static helpers behind a private constructor.
 */
package com.elrorio.inet.codec;

import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;

public class Ipv4Io {
    private Ipv4Io() {
    }

    public static Inet4Address readAddress(InputStream in) throws IOException {
        byte[] data = new byte[4];
        data = IoUtils.readFully(data, in);
        return (Inet4Address) Inet4Address.getByAddress(data);
    }

    public static void writeAddress(Inet4Address address, OutputStream out) throws IOException {
        out.write(address.getAddress());
    }
}
