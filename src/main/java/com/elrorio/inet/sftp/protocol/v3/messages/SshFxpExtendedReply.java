/*
 * Base for extended replies that keeps the request id; each subclass fixes the handler type H.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.messages.Message$HandlerBase;

public abstract class SshFxpExtendedReply<H extends Message$HandlerBase> extends Message<H> {

    public final int id;

    protected SshFxpExtendedReply(int id) {
        this.id = id;
    }
}
