/*
 * Abstract base for extended requests that keeps only the request id, set through the protected
 * constructor; each subclass shown fixes the handler type parameter and overrides accept.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;

public abstract class SshFxpExtended<H extends Message$HandlerBase> extends Message<H> {

    private static Preconditions[] preconditions;

    public final int id;

    protected SshFxpExtended(int id) {
        this.id = id;
    }

    public static Preconditions[] preconditions() {
        return preconditions;
    }
}
