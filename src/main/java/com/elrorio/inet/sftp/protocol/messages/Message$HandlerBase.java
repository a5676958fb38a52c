/*
 * Empty marker interface that serves as the bound for message handler types.
 */
package com.elrorio.inet.sftp.protocol.messages;

public interface Message$HandlerBase {
}
