/*
 * Callback interface that SshFxpFstat.accept calls with the FSTAT request and its connection.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public interface SshFxpFstat$Handler extends Message$HandlerBase {

    void handle(SshFxpFstat message, MessageTransport<Message> connection);

}
