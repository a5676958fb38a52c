/*
 * Builds a SessionConnection in a fixed order over one raw connection. Both sides exchange
 * identification lines through a line codec. A ClientSession and a TransportConnection then switch
 * the same raw connection to binary packets and run the key exchange, after which the
 * user-authentication service is requested and the configured authentication is run for the
 * connection service. Only after that are the connection-layer message codecs added and the
 * SessionConnection returned. On any failure the raw connection is closed and the error surfaces
 * as a CodecException.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.messages.IdentificationString;
import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.authentication.ClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.marshaling.ClientSession;
import com.elrorio.inet.ssh.protocol.v2.marshaling.IdentificationStringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.CompressionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.EncryptionFactory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.MacFactory;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceAccept;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceRequest;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportMessages;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.ClientKeyExchangeFactory;
import com.elrorio.inet.ssh.protocol.v2.transport.keyexchange.HostKeyVerificationService;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.CodecException;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.RawConnection;

import java.util.logging.Logger;

/**
 * Opens an SSH connection: the raw connection, the exchange of identification strings, the key
 * exchange, then the user authentication service and the authentication itself.
 */
public class SessionConnector implements Connector<SessionConnection> {
    private static final String USERAUTH_SERVICE = "ssh-userauth";
    private static final String CONNECTION_SERVICE = "ssh-connection";

    private final Connector<RawConnection> rawConnector;
    private final IdentificationString identificationString;
    private final ClientKeyExchangeFactory keyExchangeFactory;
    private final EncryptionFactory encryptionFactory;
    private final MacFactory macFactory;
    private final CompressionFactory compressionFactory;
    private final HostKeyVerificationService hostKeyVerifier;
    private final ClientAuthentication authentication;
    private final int initialWindowSize;
    private final int maxPacketSize;
    private final Logger logger;

    public SessionConnector(Connector<RawConnection> rawConnector, IdentificationString identificationString,
            ClientKeyExchangeFactory keyExchangeFactory, EncryptionFactory encryptionFactory, MacFactory macFactory,
            CompressionFactory compressionFactory, HostKeyVerificationService hostKeyVerifier,
            ClientAuthentication authentication, int initialWindowSize, int maxPacketSize, Logger logger) {
        Preconditions.checkNotNull(rawConnector);
        this.rawConnector = rawConnector;
        Preconditions.checkNotNull(identificationString);
        this.identificationString = identificationString;
        Preconditions.checkNotNull(keyExchangeFactory);
        this.keyExchangeFactory = keyExchangeFactory;
        Preconditions.checkNotNull(encryptionFactory);
        this.encryptionFactory = encryptionFactory;
        Preconditions.checkNotNull(macFactory);
        this.macFactory = macFactory;
        Preconditions.checkNotNull(compressionFactory);
        this.compressionFactory = compressionFactory;
        Preconditions.checkNotNull(hostKeyVerifier);
        this.hostKeyVerifier = hostKeyVerifier;
        Preconditions.checkNotNull(authentication);
        this.authentication = authentication;
        this.initialWindowSize = initialWindowSize;
        this.maxPacketSize = maxPacketSize;
        // The logger is the only reference argument not checked; it is passed to the transport
        // unchanged.
        this.logger = logger;
    }

    @Override
    public SessionConnection connect() throws CodecException {
        // Opened outside the try, so if connecting fails there is nothing to close.
        RawConnection raw = rawConnector.connect();
        try {
            MessageConnection<Message> lines = new MessageConnection<Message>(raw, new IdentificationStringCodec());
            // Our identification is written before the server's is read; a reply of another type
            // fails the cast and is wrapped below.
            lines.write(identificationString);
            IdentificationString serverIdentificationString = (IdentificationString) lines.read();

            // Both identification strings go into the session, together with a codec initialised
            // with the transport messages.
            ClientSession session = new ClientSession(TransportMessages.init(new MessageCodec()), identificationString, serverIdentificationString);
            // Same raw connection as the line codec, now framed by the session's packet codec.
            MessageConnection<Message> packets = new MessageConnection<Message>(raw, session.packetCodec);
            TransportConnection transport = new TransportConnection(packets, session, keyExchangeFactory, encryptionFactory,
                    macFactory, compressionFactory, hostKeyVerifier, logger);
            transport.exchangeKeys();

            // The service request is sent only after exchangeKeys() has returned.
            transport.write(new SshMsgServiceRequest(USERAUTH_SERVICE));
            Message reply = transport.read();
            // Anything but an accept ends the connect, with the reply's text as the error.
            if (!(reply instanceof SshMsgServiceAccept)) {
                throw new CodecException(String.valueOf(reply));
            }
            // Authentication is run for the ssh-connection service, not for the ssh-userauth
            // service just accepted.
            authentication.applyTo(transport, CONNECTION_SERVICE);
            // Channel messages can be decoded only from here on, after authentication has
            // succeeded.
            ConnectionMessages.init(session.messageCodec);
            return new SessionConnection(transport, initialWindowSize, maxPacketSize);
        } catch (Exception e) {
            // Runtime exceptions are caught too, so even a failed cast closes the raw connection.
            // A CodecException is rethrown unchanged and anything else is wrapped.
            raw.close();
            throw e instanceof CodecException ? (CodecException) e : new CodecException(e);
        }
    }
}
