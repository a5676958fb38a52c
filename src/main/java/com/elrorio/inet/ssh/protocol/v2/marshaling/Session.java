package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.IdentificationString;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Algorithms;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Algorithms$CommonAlgorithmsNotFoundException;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Compression;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Encryption;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Mac;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.util.Preconditions;

/**
 * The state of one SSH session: the identification strings and key exchange inits of both sides,
 * the algorithms agreed on, the session id, and the binary packet codec that frames the messages.
 */
public class Session {
    public final MessageCodec messageCodec;
    public final PacketCodec packetCodec;
    public IdentificationString clientIdentificationString;
    public IdentificationString serverIdentificationString;
    public SshMsgKexInit clientKexInitMessage;
    public SshMsgKexInit serverKexInitMessage;
    public Algorithms algorithms;
    public byte[] sessionId;

    public Session(MessageCodec messageCodec, IdentificationString clientIdentificationString, IdentificationString serverIdentificationString) {
        Preconditions.checkNotNull(messageCodec);
        this.messageCodec = messageCodec;
        this.packetCodec = new PacketCodec(messageCodec);
        this.clientIdentificationString = clientIdentificationString;
        this.serverIdentificationString = serverIdentificationString;
    }

    public void initAlgorithms() throws Algorithms$CommonAlgorithmsNotFoundException {
        this.algorithms = Algorithms.algorithmsFor(this.clientKexInitMessage, this.serverKexInitMessage);
    }

    // the exchange hash of the first key exchange stays the session id for the whole session
    public void initSessionId(byte[] exchangeHash) {
        if (this.sessionId == null) {
            this.sessionId = exchangeHash;
        }
    }

    public void writingAlgorithms(Encryption encryption, Mac mac, Compression compression) {
        this.packetCodec.writingAlgorithms(encryption, mac, compression);
    }

    public void readingAlgorithms(Encryption encryption, Mac mac, Compression compression) {
        this.packetCodec.readingAlgorithms(encryption, mac, compression);
    }
}
