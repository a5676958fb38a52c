/*
 * Takes a MessageCodec and returns a MessageCodec, with the update left to each implementation.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

public interface MessageCodec$Factory {
    MessageCodec update(MessageCodec messageCodec);
}
