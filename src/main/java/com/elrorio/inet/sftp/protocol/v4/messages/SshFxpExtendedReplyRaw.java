/*
 * Holds an extended reply whose body is kept as a non-null byte array, beside the request id from
 * SshFxpExtendedReply, and hands itself to its handler through accept.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpExtendedReplyRaw extends SshFxpExtendedReply<SshFxpExtendedReplyRaw$Handler> {

    public final byte[] data;

    public SshFxpExtendedReplyRaw(int id, byte[] data) {
        super(id);
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public void accept(SshFxpExtendedReplyRaw$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
