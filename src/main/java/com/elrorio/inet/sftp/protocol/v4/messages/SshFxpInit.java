package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.util.k.connection.MessageConnection2;

public class SshFxpInit extends Message<SshFxpInit$Handler> {

    public final int version;

    public SshFxpInit(int version) {
        this.version = version;
    }

    @Override
    public void accept(SshFxpInit$Handler handler, MessageConnection2<Message> connection) {
        handler.handle(this, connection);
    }
}
