/*
 * Runs the client side of a proxy handshake over a raw connection. It offers versions MIN and MAX,
 * logs in with the given login and password when the server picks MAX, sends the destination host
 * and port, and then requires an ACCEPTED reply before returning the same connection. Every
 * message goes through the shared MessageCodec and is logged at FINER just before it is written or
 * just after it is read. Several steps run only when ProxySettings holds a string table, and a
 * successful connect installs one when Preconditions.getCurrent() is null.
 */
package com.elrorio.inet.proxy;

import com.elrorio.inet.proxy.protocol.socks.v5.codec.CodecFactory;
import com.elrorio.inet.proxy.protocol.socks.v5.codec.MessageCodec;
import com.elrorio.inet.codec2.message.EndpointMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.HostMessage;
import com.elrorio.inet.codec2.message.IntArrayMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.LoginMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.Replies;
import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.StatusMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.Statuses;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.VersionMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.Versions;
import com.elrorio.util.Preconditions;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.ConnectionInputStream;
import com.elrorio.util.k.connection.ConnectionOutputStream;
import com.elrorio.util.k.connection.RawConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Handshaker implements ProxyHandler {

    private static final String[] messages;

    /**
     * Built once in the static block after the message table is filled, and shared by every
     * instance.
     */
    private static final MessageCodec codec;

    private final Logger logger;

    // Decodes the message table and creates the shared codec
    static {
        String[] table = new String[6];
        String source = "";
        // Entries come from two sources. Chunks of the first source start at length 42, run until
        // offset 172 and use key 12. After that, the second source is read from offset 0 with
        // limit 80, a first chunk length of 20 and key 66. Each later length is the character that
        // follows the previous chunk.
        int limit = 172;
        char length = '*';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int key = 12;
            int start = position + 1;
            String chunk = source.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int slot = j % 7;
                    chars[j] = (char) ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 47 : 18 : 45 : 82 : 43 : 83 : 101) ^ key
                            ^ ch);
                }
                String decoded = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (pass != 0) {
                    table[index] = decoded;
                    position = start + length;
                    if (position < limit) {
                        length = source.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 80;
                    index = nextIndex;
                    next = -1;
                    length = '\u0014';
                    source = "";
                } else {
                    table[index] = decoded;
                    next = start + length;
                    if (next >= limit) {
                        messages = table;
                        codec = CodecFactory.create(new MessageCodec());
                        break outer;
                    }
                    length = source.charAt(next);
                    index = nextIndex;
                }
                key = 66;
                start = next + 1;
                chunk = source.substring(start, start + length);
                pass = 0;
            }
        }
    }

    public Handshaker(Logger logger) {
        Preconditions.checkNotNull(logger);
        this.logger = logger;
    }

    /**
     * The cast to M is unchecked, so a codec result of another type shows up as ClassCastException
     * at the caller's assignment, not here.
     */
    private <M extends Message2> M readMessage(Class<M> messageType, InputStream in, Connection connection) throws IOException {
        Message2 localMessage2 = codec.read(messageType, in);
        logReceived(connection, localMessage2);
        return (M) localMessage2;
    }

    private void writeMessage(Message2 socketMessage, OutputStream out, Connection connection) throws IOException {
        // Logged before writing, so the entry appears even if the write then fails.
        logSent(connection, socketMessage);
        codec.write(socketMessage, out);
    }

    private void logReceived(Connection connection, Message2 socketMessage) {
        String[] stringTable = ProxySettings.getStringTable();
        Logger logger = this.logger;
        Level level = Level.FINER;
        // Without a string table, the isLoggable check is skipped and Logger.log filters by level
        // itself after formatting; with a table, formatting is skipped when FINER is disabled.
        if (stringTable != null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.FINER;
        }
        // messages[1] is formatted with the local address, the remote address and the message, in
        // that order; logSent uses messages[2] with the same arguments.
        logger.log(level, String.format(messages[1],
                connection.localAddress(), connection.remoteAddress(), socketMessage));
    }

    private void logSent(Connection connection, Message2 socketMessage) {
        String[] stringTable = ProxySettings.getStringTable();
        Logger logger = this.logger;
        Level level = Level.FINER;
        if (stringTable != null) {
            if (!logger.isLoggable(level)) {
                return;
            }
            logger = this.logger;
            level = Level.FINER;
        }
        logger.log(level, String.format(messages[2],
                connection.localAddress(), connection.remoteAddress(), socketMessage));
    }

    @Override
    public RawConnection connect(RawConnection connection, TransportAddress destination, String login, String password) throws IOException {
        InputStream in = new ConnectionInputStream(connection);
        String[] stringTable = ProxySettings.getStringTable();
        OutputStream out = new ConnectionOutputStream(connection);
        int version = negotiateVersion(connection, in, out);
        // Without a string table, login and the destination message are both skipped, and the
        // reply is read straight after version negotiation.
        if (stringTable != null) {
            if (version == Versions.MAX.value) {
                login(login, password, in, out, connection);
            }
            writeMessage(new HostMessage(destination.inetAddress(), destination.getPort()), out, connection);
        }
        EndpointMessage endpoint = readMessage(EndpointMessage.class, in, connection);
        // Any reply code other than ACCEPTED throws ProxyException carrying messages[4] and the
        // code; the connection is left open here.
        if (endpoint.code != Replies.Code.ACCEPTED) {
            throw new ProxyException(messages[4] + endpoint.code);
        }
        if (Preconditions.getCurrent() == null) {
            ProxySettings.setStringTable(new String[3]);
        }
        return connection;
    }

    private int negotiateVersion(RawConnection connection, InputStream in, OutputStream out) throws IOException {
        // Both versions are offered in one message. With a string table, a reply of MIN or MAX is
        // returned and anything else throws ProxyException from messages[5]; without a table, any
        // version is returned unchecked.
        writeMessage(new IntArrayMessage(Versions.MIN, Versions.MAX), out, connection);
        String[] stringTable = ProxySettings.getStringTable();
        VersionMessage versionMessage = readMessage(VersionMessage.class, in, connection);
        if (stringTable != null) {
            if (versionMessage.version == Versions.MIN.value) {
                return versionMessage.version;
            } else if (versionMessage.version != Versions.MAX.value) {
                throw new ProxyException(String.format(messages[5], versionMessage.version));
            }
        }
        return versionMessage.version;
    }

    private void login(String login, String password, InputStream in, OutputStream out, RawConnection connection) throws IOException {
        writeMessage(new LoginMessage(login, password), out, connection);
        StatusMessage status = readMessage(StatusMessage.class, in, connection);
        // Only Statuses.Result.OK lets the handshake go on; any other status throws ProxyException
        // with messages[0] before the destination is sent.
        if (status.status != Statuses.Result.OK) {
            throw new ProxyException(messages[0]);
        }
    }

}
