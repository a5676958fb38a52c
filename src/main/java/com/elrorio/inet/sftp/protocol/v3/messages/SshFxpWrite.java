/*
 * Holds a request id, a handle, a file offset and a slice of a data array given by dataOffset and
 * dataLength; accept dispatches it with the connection to SshFxpWrite$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpWrite extends Message<SshFxpWrite$Handler> {

    public final int id;
    public final byte[] handle;
    public final long offset;
    public final byte[] data;
    public final int dataOffset;
    public final int dataLength;

    public SshFxpWrite(int id, byte[] handle, long offset, byte[] data, int dataOffset, int dataLength) {
        this.id = id;
        Preconditions.checkNotNull(handle);
        this.handle = handle;
        this.offset = offset;
        Preconditions.checkNotNull(data);
        this.data = data;
        // dataOffset and dataLength are stored as given; this constructor does not check that they
        // lie within data.
        this.dataOffset = dataOffset;
        this.dataLength = dataLength;
    }

    public SshFxpWrite(int id, byte[] handle, long offset, byte[] data) {
        // Covers the whole array: a 10-byte data gives dataOffset 0 and dataLength 10; a null data
        // fails on data.length before the null check is reached.
        this(id, handle, offset, data, 0, data.length);
    }

    @Override
    public void accept(SshFxpWrite$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
