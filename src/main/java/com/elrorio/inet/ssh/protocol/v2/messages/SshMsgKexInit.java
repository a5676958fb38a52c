/*
 * Key exchange init message holding a cookie, ten name lists for algorithms and languages, and a
 * flag saying whether a guessed key exchange packet follows. The constructor stores every argument
 * as given after passing each reference to Preconditions.checkNotNull. messageFor builds an
 * outgoing instance with a random 16-byte cookie. rawData is the one mutable field; nothing here
 * sets it, so it stays null until code that writes or reads the payload assigns it. handlerClass
 * and accept route the message with its connection to the nested Handler.
 */
package com.elrorio.inet.ssh.protocol.v2.messages;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.messages.Message$HandlerBase;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

import java.security.SecureRandom;
import java.util.List;

public class SshMsgKexInit extends Message<SshMsgKexInit.Handler> {

    /**
     * The constructor does not check the length; only messageFor guarantees 16 bytes.
     */
    public final byte[] cookie;
    /**
     * Each list keeps its names in the order given; the constructor neither copies nor inspects
     * the lists, so an empty list is accepted.
     */
    public final List<String> kexAlgorithms;
    public final List<String> serverHostKeyAlgorithms;
    public final List<String> encryptionAlgorithmsClientToServer;
    public final List<String> encryptionAlgorithmsServerToClient;
    public final List<String> macAlgorithmsClientToServer;
    public final List<String> macAlgorithmsServerToClient;
    public final List<String> compressionAlgorithmsClientToServer;
    public final List<String> compressionAlgorithmsServerToClient;
    public final List<String> languagesClientToServer;
    public final List<String> languagesServerToClient;
    /**
     * Only the twelve-argument constructor can make this true.
     */
    public final boolean firstKexPacketFollows;
    // the payload as sent or received, message id included, for the exchange hash
    public byte[] rawData;

    /**
     * The ten lists must be passed in the declared order: key exchange and host key first, then
     * client-to-server before server-to-client for encryption, MAC, compression and languages. All
     * of them share the type List<String>, so a swapped pair still compiles.
     */
    public SshMsgKexInit(byte[] cookie, List<String> kexAlgorithms, List<String> serverHostKeyAlgorithms,
            List<String> encryptionAlgorithmsClientToServer, List<String> encryptionAlgorithmsServerToClient,
            List<String> macAlgorithmsClientToServer, List<String> macAlgorithmsServerToClient,
            List<String> compressionAlgorithmsClientToServer, List<String> compressionAlgorithmsServerToClient,
            List<String> languagesClientToServer, List<String> languagesServerToClient, boolean firstKexPacketFollows) {
        Preconditions.checkNotNull(cookie);
        this.cookie = cookie;
        Preconditions.checkNotNull(kexAlgorithms);
        this.kexAlgorithms = kexAlgorithms;
        Preconditions.checkNotNull(serverHostKeyAlgorithms);
        this.serverHostKeyAlgorithms = serverHostKeyAlgorithms;
        Preconditions.checkNotNull(encryptionAlgorithmsClientToServer);
        this.encryptionAlgorithmsClientToServer = encryptionAlgorithmsClientToServer;
        Preconditions.checkNotNull(encryptionAlgorithmsServerToClient);
        this.encryptionAlgorithmsServerToClient = encryptionAlgorithmsServerToClient;
        Preconditions.checkNotNull(macAlgorithmsClientToServer);
        this.macAlgorithmsClientToServer = macAlgorithmsClientToServer;
        Preconditions.checkNotNull(macAlgorithmsServerToClient);
        this.macAlgorithmsServerToClient = macAlgorithmsServerToClient;
        Preconditions.checkNotNull(compressionAlgorithmsClientToServer);
        this.compressionAlgorithmsClientToServer = compressionAlgorithmsClientToServer;
        Preconditions.checkNotNull(compressionAlgorithmsServerToClient);
        this.compressionAlgorithmsServerToClient = compressionAlgorithmsServerToClient;
        Preconditions.checkNotNull(languagesClientToServer);
        this.languagesClientToServer = languagesClientToServer;
        Preconditions.checkNotNull(languagesServerToClient);
        this.languagesServerToClient = languagesServerToClient;
        this.firstKexPacketFollows = firstKexPacketFollows;
    }

    // a key exchange init with a fresh random cookie and no guessed packet following
    public static SshMsgKexInit messageFor(List<String> kexAlgorithms, List<String> serverHostKeyAlgorithms,
            List<String> encryptionAlgorithmsClientToServer, List<String> encryptionAlgorithmsServerToClient,
            List<String> macAlgorithmsClientToServer, List<String> macAlgorithmsServerToClient,
            List<String> compressionAlgorithmsClientToServer, List<String> compressionAlgorithmsServerToClient,
            List<String> languagesClientToServer, List<String> languagesServerToClient) {
        // Always sixteen bytes, whatever lists are passed in.
        byte[] cookie = new byte[16];
        // A new SecureRandom is created on each call to fill the cookie, so two messages built one
        // after another get independent cookies.
        new SecureRandom().nextBytes(cookie);
        // The lists reach the full constructor unchanged, so a null list given to messageFor meets
        // the same Preconditions.checkNotNull checks.
        return new SshMsgKexInit(cookie, kexAlgorithms, serverHostKeyAlgorithms,
                encryptionAlgorithmsClientToServer, encryptionAlgorithmsServerToClient,
                macAlgorithmsClientToServer, macAlgorithmsServerToClient,
                compressionAlgorithmsClientToServer, compressionAlgorithmsServerToClient,
                languagesClientToServer, languagesServerToClient, false);
    }

    @Override
    public Class<Handler> handlerClass() {
        return Handler.class;
    }

    @Override
    public void accept(Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }

    public interface Handler extends Message$HandlerBase {
        void handle(SshMsgKexInit message, MessageTransport<Message> connection);
    }
}
