/*
 * Empty marker type that bounds the handler parameter of Message.
 */
package com.elrorio.inet.ssh.protocol.messages;

public interface Message$HandlerBase {
}
