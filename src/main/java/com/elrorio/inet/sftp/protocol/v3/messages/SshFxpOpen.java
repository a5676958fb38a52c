/*
 * Carries a request id, a filename, FileOpenFlags and FileAttributes; accept hands the message and
 * the connection to SshFxpOpen$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpOpen extends Message<SshFxpOpen$Handler> {

    public final int id;
    public final String filename;
    public final FileOpenFlags openFlags;
    public final FileAttributes attributes;

    public SshFxpOpen(int id, String filename, FileOpenFlags openFlags, FileAttributes attributes) {
        this.id = id;
        // Each of the three references is checked just before its field is assigned, in parameter
        // order; id needs no check, being a primitive.
        Preconditions.checkNotNull(filename);
        this.filename = filename;
        Preconditions.checkNotNull(openFlags);
        this.openFlags = openFlags;
        Preconditions.checkNotNull(attributes);
        this.attributes = attributes;
    }

    @Override
    public void accept(SshFxpOpen$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
