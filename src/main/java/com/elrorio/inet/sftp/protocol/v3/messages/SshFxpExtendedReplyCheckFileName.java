/*
 * Check-file reply holding the algorithm name and the hash bytes. Its codec reads those bytes up
 * to the end of the packet and writes them with no length prefix.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class SshFxpExtendedReplyCheckFileName extends SshFxpExtendedReply<SshFxpExtendedReplyCheckFileName$Handler> {

    public final String hashAlgorithm;
    public final byte[] hash;

    public SshFxpExtendedReplyCheckFileName(int id, String hashAlgorithm, byte[] hash) {
        super(id);
        Preconditions.checkNotNull(hashAlgorithm);
        this.hashAlgorithm = hashAlgorithm;
        Preconditions.checkNotNull(hash);
        this.hash = hash;
    }

    @Override
    public void accept(SshFxpExtendedReplyCheckFileName$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
