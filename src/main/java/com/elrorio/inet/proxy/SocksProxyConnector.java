/*
 * Connects to a target through a SOCKS proxy. connect wraps the proxy connection in input and
 * output streams and writes one PeerEndpoint request built from the target port, IPv4 address and
 * user name. It then reads one HostAddress reply and throws ProxyException unless that reply's
 * port field equals the success status. Both messages pass through one static MessageRegistry
 * codec, and each is logged at FINER with the connection's local and remote addresses.
 */
package com.elrorio.inet.proxy;

import com.elrorio.inet.codec.MessageRegistry;
import com.elrorio.inet.codec.Registry;
import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.inet.registry.entry.HostAddress;
import com.elrorio.inet.registry.entry.PeerEndpoint;
import com.elrorio.inet.proxy.socks.v4.protocol.messages.Reply;
import com.elrorio.util.Preconditions;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.ConnectionInputStream;
import com.elrorio.util.k.connection.ConnectionOutputStream;
import com.elrorio.util.k.connection.RawConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A {@code ProxyHandler} implementation that uses SOCKS protocol.
 */
public class SocksProxyConnector implements ProxyHandler {

    /**
     * Shared by all instances and assigned once, at the end of the static initializer, after the
     * strings table is filled.
     */
    private static final MessageRegistry codec;
    private final Logger logger;

    /**
     * Creates a new instance.
     *
     * @param logger a {@code Logger}
     */
    public SocksProxyConnector(Logger logger) {
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    /**
     * Establish a connection to the target using a proxy server specified by the current
     * configuration.
     *
     * @param proxyConnection the underlying transport connection for connecting to the proxy
     * @param targetAddress   the target address
     * @param username        the username for password authentication
     * @param password        the password for password authentication
     * @return the {@link RawConnection} that can be used for communication with the target application
     * @throws IOException if some I/O problems occurred while connecting to a server
     */
    @Override
    public RawConnection connect(RawConnection proxyConnection, TransportAddress targetAddress,
                                 String username, String password) throws IOException {
        ConnectionInputStream in = new ConnectionInputStream(proxyConnection);
        ConnectionOutputStream out = new ConnectionOutputStream(proxyConnection);
        // The cast accepts only an IPv4 target; any other address type fails with
        // ClassCastException before anything is written. The password is not used in this request.
        PeerEndpoint request = new PeerEndpoint(
                targetAddress.getPort(), (Inet4Address) targetAddress.inetAddress(), username);

        // The request is written before the reply is read on the same connection.
        writeMessage(request, out, proxyConnection);

        HostAddress connectAnswer = readMessage(HostAddress.class, in, proxyConnection);
        // A reply whose port field differs from the success status ends connect with a
        // ProxyException whose message is strings[3] followed by that value.
        // ProxyConnector.connect then closes the connection.
        if (connectAnswer.port != Reply.Status.SUCCESS)
            throw new ProxyException(strings[3] + connectAnswer.port);

        // On success the same connection is returned and now carries the target's traffic.
        return proxyConnection;
    }

    private <M extends ArrayHolder> M readMessage(Class<M> messageType, InputStream in,
                                                  Connection proxyConnection) throws IOException {
        // The codec decodes a message of the requested type, and the unchecked cast on return
        // relies on that.
        ArrayHolder connectAnswer = codec.readMessage(messageType, in);
        logReceived(proxyConnection, connectAnswer);
        return (M) connectAnswer;
    }

    private void writeMessage(ArrayHolder request, OutputStream out,
                              Connection proxyConnection) throws IOException {
        // The request is logged before it is written, so the attempt appears in the log even if
        // the write fails.
        logSent(proxyConnection, request);
        codec.writeMessage(request, out);
    }

    private void logSent(Connection proxyConnection, ArrayHolder request) {
        String[] list = ProxySettings.getStringTable();
        // Logging happens when FINER is enabled, or when the shared table is null. ProxySettings
        // sets that table to a three-element array in its static initializer, so it is null only
        // after setStringTable(null).
        if (logger.isLoggable(Level.FINER) || list == null)
            logger.log(
                    Level.FINER,
                    String.format(strings[1], proxyConnection.localAddress(),
                            proxyConnection.remoteAddress(), request)
            );
    }

    private void logReceived(Connection proxyConnection, ArrayHolder answer) {
        String[] list = ProxySettings.getStringTable();
        if (logger.isLoggable(Level.FINER) || list == null)
            logger.log(
                    Level.FINER,
                    String.format(strings[0], proxyConnection.localAddress(),
                            proxyConnection.remoteAddress(), answer)
            );
    }

    private static final String[] strings;

    // Decodes the string table, then sets up the message codec.
    static {
        // Holds four entries. strings[0] and strings[1] are the received and sent log formats, and
        // strings[3] is the failure message prefix.
        String[] string = new String[4];
        String temp = "";
        int limit = 99;
        char flag = '1';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int key = 113;
            int start = position + 1;
            String string2 = temp.substring(start, start + flag);
            int initialPass = -1;
            while (true) {
                char[] chars = string2.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char current = chars[j];
                    int mod = j % 7;
                    // The mask is picked by the character's position modulo 7 and XORed with the
                    // key. Because XOR undoes itself, the same operation restores the stored
                    // characters.
                    int mask = mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 120 : 47 : 3 : 57 : 5 : 34 : 8;
                    chars[j] = (char) (key ^ mask ^ current);
                }
                String string3 = new String(chars).intern();
                int next = index + 1;
                int end;
                // initialPass is -1 only for the first string of each outer round, where position
                // records where that string ended.
                if (initialPass != 0) {
                    string[index] = string3;
                    position = start + flag;
                    if (position < limit) {
                        flag = temp.charAt(position);
                        index = next;
                        break;
                    }
                    // After the first segment is used up, the limit, the next length and the
                    // source text switch to the second segment.
                    limit = 50;
                    index = next;
                    end = -1;
                    flag = '\u001d';
                    temp = "";
                } else {
                    string[index] = string3;
                    end = start + flag;
                    // Once end reaches the limit, every entry is filled. The table is then
                    // published and the codec created, in that order.
                    if (end >= limit) {
                        strings = string;
                        codec = Registry.configure(new MessageRegistry());
                        break outer;
                    }
                    flag = temp.charAt(end);
                    index = next;
                }
                // Strings after the first in a round are decoded with a different key.
                key = 126;
                start = end + 1;
                string2 = temp.substring(start, start + flag);
                initialPass = 0;
            }
        }
    }
}
