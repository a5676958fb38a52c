/*
 * Holds a request to open a channel to a host and port, adding the originating address and port to
 * the fields SshMsgChannelOpen keeps. accept hands the message and the connection to its Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshMsgChannelOpenDirectTcpIp extends SshMsgChannelOpen<SshMsgChannelOpenDirectTcpIp.Handler> {

    public final String host;
    public final int port;
    public final String originatorAddress;
    public final int originatorPort;

    public SshMsgChannelOpenDirectTcpIp(int senderChannel, long initialWindowSize, int maxPacketSize, String host, int port, String originatorAddress, int originatorPort) {
        super(senderChannel, initialWindowSize, maxPacketSize);
        // host and originatorAddress must be non-null, while neither port is range-checked, so any
        // int is stored.
        Preconditions.checkNotNull(host);
        this.host = host;
        this.port = port;
        Preconditions.checkNotNull(originatorAddress);
        this.originatorAddress = originatorAddress;
        this.originatorPort = originatorPort;
    }

    @Override
    public Class<Handler> handlerClass() {
        return Handler.class;
    }

    @Override
    public void accept(Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    public interface Handler extends Message$HandlerBase {
        void handle(SshMsgChannelOpenDirectTcpIp message, MessageTransport<Message> connection);
    }
}
