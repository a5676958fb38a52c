/*
 * A host and port pair that may also carry an already resolved InetAddress. Callers get socket
 * addresses, resolved or reverse-looked-up copies, and URL-derived instances from it. A mutable
 * static key, shared by every instance and read by other classes through getKey(), decides whether
 * inetAddress() may reuse the stored address and which path equals takes.
 */
package com.elrorio.util.net;

import java.util.Objects;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.UnknownHostException;

public class TransportAddress implements Serializable {

    private static final String hostPortFormat;

    /**
     * This is global state: changing it alters inetAddress() and equals for every instance, and
     * also alters checks in TimedRoute and NetworkInterfaceInfo.
     */
    private static String key;

    // decodes the format pattern used by toString()
    static {
        setKey("");
        char[] junk = "".toCharArray();
        int length = junk.length;
        for (int i = 0; length > i; ++i) {
            char c = junk[i];
            int k;
            switch (i % 7) {
            case 0:
                k = 102;
                break;
    
            case 1:
                k = 44;
                break;
    
            case 2:
                k = 52;
                break;
    
            case 3:
                k = 6;
                break;
    
            case 4:
            case 5:
                k = 64;
                break;
    
            default:
                k = 1;
                break;
            }
            junk[i] = (char) (c ^ 51 ^ k);
        }
        // The resulting pattern is filled by String.format with the host first and the port
        // second.
        hostPortFormat = new String(junk).intern();
    }

    private int port;
    private String host;
    /**
     * Null unless the instance was built from an InetAddress, an InetSocketAddress, or a copy of
     * such an instance.
     */
    private InetAddress inetAddress;

    public TransportAddress() {}

    public TransportAddress(InetSocketAddress socketAddress) {
        // InetSocketAddress.getHostName can trigger a reverse lookup when the socket address holds
        // only an IP.
        this(socketAddress.getAddress(), socketAddress.getHostName(), socketAddress.getPort());
    }

    public TransportAddress(String address, int port) {
        this(null, address, port);
    }

    public TransportAddress(InetAddress address, int port) {
        this(address, address != null ? address.getHostAddress() : null, port);
    }

    private TransportAddress(InetAddress address, String host, int port) {
        this.inetAddress = address;
        this.host = host;
        this.port = port;
    }

    public TransportAddress(TransportAddress original) {
        this(original.inetAddress, original.host, original.port);
    }

    public InetSocketAddress asSocketAddress() {
        // Without a stored InetAddress, the InetSocketAddress(String, int) constructor tries to
        // resolve the host itself and yields an unresolved address if that fails.
        return inetAddress == null ? new InetSocketAddress(host, port): new InetSocketAddress(inetAddress, port);
    }

    public TransportAddress domainAddress() throws UnknownHostException {
        return new TransportAddress(inetAddress().getHostName(), port);
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setHost(String host) {
        // The stored InetAddress is not cleared here, so a previously resolved address still wins
        // in inetAddress() and equals.
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String hostName() {
        // Any failure, including resolution errors, falls back to the raw host string.
        try {
            return inetAddress().getHostName();
        } catch (Exception e) {
            return host;
        }
    }

    public InetAddress inetAddress() throws UnknownHostException {
        // The result of InetAddress.getByName is never stored, so an instance built from a host
        // string resolves again on every call.
        if (key != null) {
            return inetAddress == null ? InetAddress.getByName(host) : inetAddress;
        }
        return InetAddress.getByName(host);
    }

    public TransportAddress ipAddress() throws UnknownHostException {
        return new TransportAddress(inetAddress(), port);
    }

    public static TransportAddress forUrl(URL url) {
        return new TransportAddress(url.getHost(), url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String key) {
        TransportAddress.key = key;
    }

    @Override
    public boolean equals(Object o) {
        TransportAddress that;

        // On the key-set path, a null argument fails the null test and returns false.
        if (key != null && this == o)
            return true;
        if ((key == null ? this : o) == null)
            return false;

        if (key != null) {
            Class<? extends TransportAddress> c = getClass();
            if (c != o.getClass())
                return false;
        } else {
            o = getClass();
        }
        that = (TransportAddress) o;
        if (key != null) {
            if (port != that.port) {
                return false;
            }
            // resolved addresses take precedence over host names
            if (inetAddress != null && that.inetAddress != null) {
                return inetAddress.equals(that.inetAddress);
            }
        }
        return Objects.equals(host, that.host);
    }

    @Override
    public int hashCode() {
        // equal addresses may hold different host strings for the same resolved address
        return port;
    }

    @Override
    public String toString() {
        return String.format(hostPortFormat, host, port);
    }

}
