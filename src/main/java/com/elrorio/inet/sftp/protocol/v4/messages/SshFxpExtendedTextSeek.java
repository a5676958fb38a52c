/*
 * Holds a text-seek extended request, the inherited id, a non-null file handle and a line number,
 * and routes itself to its handler through accept.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpExtendedTextSeek extends SshFxpExtended<SshFxpExtendedTextSeek$Handler> {

    public final byte[] fileHandle;
    public final long lineNumber;

    public SshFxpExtendedTextSeek(int id, byte[] fileHandle, long lineNumber) {
        super(id);
        Preconditions.checkNotNull(fileHandle);
        this.fileHandle = fileHandle;
        // The line number is a long stored unchecked, so negative values are not rejected here.
        this.lineNumber = lineNumber;
    }

    @Override
    public void accept(SshFxpExtendedTextSeek$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
