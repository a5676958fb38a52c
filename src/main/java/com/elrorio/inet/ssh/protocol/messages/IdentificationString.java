package com.elrorio.inet.ssh.protocol.messages;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

/**
 * The identification line "SSH-protoversion-softwareversion SP comments", with the banner lines a
 * server may send before it.
 */
public class IdentificationString extends Message<IdentificationString.Handler> {

    public final String banner;
    public final String protocolVersion;
    public final String softwareVersion;
    public final String comments;
    // the line as sent or received, without its line ending, for the exchange hash
    public byte[] rawData;

    public IdentificationString(String banner, String protocolVersion, String softwareVersion, String comments) {
        this.banner = banner;
        Preconditions.checkNotNull(protocolVersion);
        this.protocolVersion = protocolVersion;
        Preconditions.checkNotNull(softwareVersion);
        this.softwareVersion = softwareVersion;
        this.comments = comments;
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
        void handle(IdentificationString message, MessageTransport<Message> connection);
    }
}
