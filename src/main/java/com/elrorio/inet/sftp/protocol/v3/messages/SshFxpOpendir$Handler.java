/*
 * Callback that SshFxpOpendir.accept invokes with the message itself and the connection handed to
 * accept; implementations decide the processing.
 */
package com.elrorio.inet.sftp.protocol.v3.messages;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.messages.Message$HandlerBase;
import com.elrorio.util.k.connection.MessageTransport;

public interface SshFxpOpendir$Handler extends Message$HandlerBase {

    void handle(SshFxpOpendir message, MessageTransport<Message> connection);

}
