/*
 * Callback that receives an UnknownMessage together with the transport passed to accept.
 */
package com.elrorio.inet.sftp.protocol.messages;

import com.elrorio.util.k.connection.MessageTransport;

public interface UnknownMessage$Handler extends Message$HandlerBase {
    void handle(UnknownMessage message, MessageTransport<Message> connection);
}
