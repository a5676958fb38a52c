/*
 * Holds an ATTRS reply, the request id and its non-null attributes, and dispatches itself: accept
 * calls the handle method of SshFxpAttrs$Handler, passing the connection through unchanged.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpAttrs extends Message<SshFxpAttrs$Handler> {

    public final int id;
    public final FileAttributes attributes;

    public SshFxpAttrs(int id, FileAttributes attributes) {
        this.id = id;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }

    @Override
    public void accept(SshFxpAttrs$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
