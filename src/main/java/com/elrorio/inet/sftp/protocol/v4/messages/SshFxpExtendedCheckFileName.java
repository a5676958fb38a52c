/*
 * Holds a check-file extended request: the id kept by SshFxpExtended, a non-null file name, a
 * non-null list of hash algorithm names, a start offset, a length and a block size.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.util.List;

public class SshFxpExtendedCheckFileName extends SshFxpExtended<SshFxpExtendedCheckFileName$Handler> {

    public final String name;
    public final List<String> hashAlgorithmList;
    public final long startOffset;
    public final long length;
    public final int blockSize;

    public SshFxpExtendedCheckFileName(int id, String name, List<String> hashAlgorithmList, long startOffset, long length, int blockSize) {
        super(id);
        Preconditions.checkNotNull(name);
        this.name = name;
        // The list is kept by reference, not copied.
        Preconditions.checkNotNull(hashAlgorithmList);
        this.hashAlgorithmList = hashAlgorithmList;
        // The three numbers are stored without range checks, so negative values pass through
        // unchanged.
        this.startOffset = startOffset;
        this.length = length;
        this.blockSize = blockSize;
    }

    @Override
    public void accept(SshFxpExtendedCheckFileName$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
