/*
 * Declares one client-side key exchange run over a message connection, using the session's
 * handshake data and a host key verifier, and yielding a KeyExchangeResult.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.ClientSession;
import com.elrorio.util.k.connection.MessageReader;

public interface ClientKeyExchange {

    KeyExchangeResult exchangeKeys(
        MessageReader<Message> connection,
        ClientSession keyExchangeSession,
        HostKeyVerificationService hostKeyVerificationService) throws Exception;
}
