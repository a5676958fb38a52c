/*
 * Abstract base for connection-wide requests that stores only the reply flag and no channel
 * number.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;

public abstract class SshMsgGlobalRequest<H extends Message$HandlerBase> extends Message<H> {

    public final boolean wantReply;

    protected SshMsgGlobalRequest(boolean wantReply) {
        this.wantReply = wantReply;
    }
}
