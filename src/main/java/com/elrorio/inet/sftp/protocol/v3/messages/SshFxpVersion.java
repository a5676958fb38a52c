/*
 * Carries a version number and a map of extension names to values; accept passes it with the
 * connection to SshFxpVersion$Handler.handle.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;
import java.util.Map;

public class SshFxpVersion extends Message<SshFxpVersion$Handler> {

    public final int version;
    public final Map<String, String> extensionData;

    public SshFxpVersion(int version, Map<String, String> extensionData) {
        this.version = version;
        Preconditions.checkNotNull(extensionData);
        // The map is shared with the caller, not copied, and version is stored without a range
        // check.
        this.extensionData = extensionData;
    }

    @Override
    public void accept(SshFxpVersion$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
}
