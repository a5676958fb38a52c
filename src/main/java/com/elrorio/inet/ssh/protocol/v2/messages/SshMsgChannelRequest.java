/*
 * Abstract base for channel requests that holds the two values every subclass shares, the
 * recipient channel number and the reply flag, both set once in the constructor.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;

public abstract class SshMsgChannelRequest<H extends Message$HandlerBase> extends Message<H> {

    public final int recipientChannel;
    public final boolean wantReply;

    protected SshMsgChannelRequest(int recipientChannel, boolean wantReply) {
        this.recipientChannel = recipientChannel;
        this.wantReply = wantReply;
    }
}
