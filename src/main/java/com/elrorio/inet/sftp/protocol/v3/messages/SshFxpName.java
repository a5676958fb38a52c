/*
 * Holds a request id and an array of NameEntry values; accept passes it and the connection to
 * SshFxpName$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpName extends Message<SshFxpName$Handler> {

    public final int id;
    public final NameEntry[] entries;

    public SshFxpName(int id, NameEntry[] entries) {
        this.id = id;
        Preconditions.checkNotNull(entries);
        // The array is stored by reference and its elements are not checked.
        this.entries = entries;
    }

    @Override
    public void accept(SshFxpName$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
