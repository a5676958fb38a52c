/*
 * The shared base of the user-auth request messages. It holds the user name and service name that
 * every subclass passes up through its constructor, and it leaves the handler type and dispatch to
 * each subclass.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;

public abstract class SshMsgUserAuthRequest<H extends Message$HandlerBase> extends Message<H> {

    public final String username;
    public final String serviceName;

    protected SshMsgUserAuthRequest(String username, String serviceName) {
        Preconditions.checkNotNull(username);
        this.username = username;
        Preconditions.checkNotNull(serviceName);
        this.serviceName = serviceName;
    }
}
