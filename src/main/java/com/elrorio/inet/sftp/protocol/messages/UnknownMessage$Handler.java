package com.elrorio.inet.sftp.protocol.messages;

import com.elrorio.util.k.connection.MessageConnection2;

public interface UnknownMessage$Handler extends Message$HandlerBase {
    void handle(UnknownMessage message, MessageConnection2<Message> connection);
}
