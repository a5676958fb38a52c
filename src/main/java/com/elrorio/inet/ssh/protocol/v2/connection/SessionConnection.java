/*
 * Wraps an authenticated TransportConnection and opens session channels on it. Each
 * openSessionChannel() call takes a fresh local channel id, sends a channel-open request with this
 * connection's window and packet sizes, and reads the very next message from the transport as the
 * reply. The other methods delegate to the transport, so closing this closes the transport.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenConfirmation;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenSession;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.net.TransportAddress;

import java.security.PublicKey;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An authenticated SSH connection: opens session channels over its transport.
 */
public class SessionConnection implements Connection {
    private static String controlState;

    private final TransportConnection transport;
    private final int initialWindowSize;
    private final int maxPacketSize;
    /**
     * Starts at 0. getAndIncrement gives each open attempt a distinct id even across threads, and
     * the ids of failed opens are not reused, so after a failure on 0 the next attempt uses 1.
     */
    private final AtomicInteger nextChannelId = new AtomicInteger();

    public SessionConnection(TransportConnection transport, int initialWindowSize, int maxPacketSize) {
        Preconditions.checkNotNull(transport);
        this.transport = transport;
        this.initialWindowSize = initialWindowSize;
        this.maxPacketSize = maxPacketSize;
    }

    public static String controlState() {
        return controlState;
    }

    public SessionChannelConnection openSessionChannel(boolean interactive) throws Connection$ConnectionException {
        int localId = nextChannelId.getAndIncrement();
        transport.write(new SshMsgChannelOpenSession(localId, initialWindowSize, maxPacketSize));
        Message reply = transport.read();
        if (!(reply instanceof SshMsgChannelOpenConfirmation)) {
            // A refusal reports the peer's description; any other message is reported by its
            // string form, which is "null" when the read returned null.
            String description = reply instanceof SshMsgChannelOpenFailure ? ((SshMsgChannelOpenFailure) reply).description : String.valueOf(reply);
            throw new Connection$ConnectionException(description);
        }
        SshMsgChannelOpenConfirmation confirmation = (SshMsgChannelOpenConfirmation) reply;
        // The channel gets both sides' limits: ours as sent in the request, and the peer's from
        // the confirmation.
        return new SessionChannelConnection(transport, localId, confirmation.senderChannel, initialWindowSize, maxPacketSize,
                confirmation.initialWindowSize, confirmation.maxPacketSize, interactive);
    }

    public PublicKey hostKey() {
        return transport.session().hostKey;
    }

    public TransportConnection transport() {
        return transport;
    }

    @Override
    public void close() {
        transport.close();
    }

    @Override
    public boolean closed() {
        return transport.closed();
    }

    @Override
    public Map<Object, Object> attributes() {
        return transport.attributes();
    }

    @Override
    public long creationTime() {
        return transport.creationTime();
    }

    @Override
    public TransportAddress localAddress() {
        return transport.localAddress();
    }

    @Override
    public TransportAddress remoteAddress() {
        return transport.remoteAddress();
    }
}
