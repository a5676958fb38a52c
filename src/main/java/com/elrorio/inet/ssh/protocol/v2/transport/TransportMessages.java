/*
 * Registers the SSH transport-layer message types with a message codec. One static table pairs
 * each message number with the codec that marshals it and the message class it stands for, and
 * init hands that whole table to the given codec in a single call. The table is built once when
 * the class loads, so every codec passed to init receives the same codec instances.
 */
package com.elrorio.inet.ssh.protocol.v2.transport;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgDebugCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgDisconnectCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgIgnoreCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexInitCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgNewKeysCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgServiceAcceptCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgServiceRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUnimplementedCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDebug;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDisconnect;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgIgnore;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgNewKeys;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceAccept;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUnimplemented;

public class TransportMessages {

    /**
     * Returns whatever codec.set returns, so a caller can chain further calls. A null codec makes
     * the call throw a NullPointerException.
     */
    public static MessageCodec init(MessageCodec codec) {
        return codec.set(ENTRIES);
    }

    /**
     * Numbers 1 to 6 cover disconnect, ignore, unimplemented, debug, service request and service
     * accept, while 20 and 21 are the key exchange init and new keys messages. Numbers 7 to 19
     * have no entry in this table.
     */
    public static final MessageCodec$Entry[] ENTRIES = {
            new MessageCodec$Entry(
                    1, new SshMsgDisconnectCodec(),
                    SshMsgDisconnect.class
            ),
            new MessageCodec$Entry(
                    2, new SshMsgIgnoreCodec(),
                    SshMsgIgnore.class
            ),
            new MessageCodec$Entry(
                    3, new SshMsgUnimplementedCodec(),
                    SshMsgUnimplemented.class
            ),
            new MessageCodec$Entry(
                    4, new SshMsgDebugCodec(),
                    SshMsgDebug.class
            ),
            new MessageCodec$Entry(
                    5, new SshMsgServiceRequestCodec(),
                    SshMsgServiceRequest.class
            ),
            new MessageCodec$Entry(
                    6, new SshMsgServiceAcceptCodec(),
                    SshMsgServiceAccept.class
            ),
            new MessageCodec$Entry(
                    20, new SshMsgKexInitCodec(),
                    SshMsgKexInit.class
            ),
            new MessageCodec$Entry(
                    21, new SshMsgNewKeysCodec(),
                    SshMsgNewKeys.class
            )
    };

    /**
     * Private, so the class is used only through its static members.
     */
    private TransportMessages() {
    }
}
