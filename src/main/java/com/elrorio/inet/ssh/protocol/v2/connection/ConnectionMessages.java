/*
 * Registers SSH message numbers with their codecs and message classes in a MessageCodec. The
 * ENTRIES table pairs each numeric message type with the codec instance that handles its wire form
 * and, for all but one number, the message class it stands for. init hands the whole table to a
 * MessageCodec in a single set call. The numbers follow the SSH message types of the transport,
 * authentication and connection layers, such as 1 for disconnect, 20 for key exchange init and 94
 * for channel data.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelCloseCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelDataCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelEofCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelExtendedDataCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelFailureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelOpenFailureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelSuccessCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelWindowAdjustCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgDebugCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgDisconnectCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgGlobalRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgIgnoreCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgKexInitCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgNewKeysCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgRequestFailureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgServiceAcceptCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgServiceRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUnimplementedCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthBannerCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthFailureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthSuccessCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelClose;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelData;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelEof;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelExtendedData;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelSuccess;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelWindowAdjust;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDebug;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgDisconnect;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgIgnore;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgNewKeys;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgRequestFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceAccept;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgServiceRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUnimplemented;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthBanner;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthSuccess;

/**
 * Static holder only: its one piece of state is the shared table, so every caller of init
 * registers the same codec objects.
 */
public class ConnectionMessages {

    /**
     * Each entry is built from a message number, a codec and usually a message class. The codecs
     * are created once, when the class loads, so any MessageCodec filled through init shares these
     * instances with every other one. Number 80 uses the two-argument constructor and so names no
     * message class. Adding a message type means adding one entry here with its number, codec and
     * class, since set receives this array as it is.
     */
    public static final MessageCodec$Entry[] ENTRIES = {
            new MessageCodec$Entry(1, new SshMsgDisconnectCodec(), SshMsgDisconnect.class),
            new MessageCodec$Entry(2, new SshMsgIgnoreCodec(), SshMsgIgnore.class),
            new MessageCodec$Entry(3, new SshMsgUnimplementedCodec(), SshMsgUnimplemented.class),
            new MessageCodec$Entry(4, new SshMsgDebugCodec(), SshMsgDebug.class),
            new MessageCodec$Entry(5, new SshMsgServiceRequestCodec(), SshMsgServiceRequest.class),
            new MessageCodec$Entry(6, new SshMsgServiceAcceptCodec(), SshMsgServiceAccept.class),
            new MessageCodec$Entry(20, new SshMsgKexInitCodec(), SshMsgKexInit.class),
            new MessageCodec$Entry(21, new SshMsgNewKeysCodec(), SshMsgNewKeys.class),
            new MessageCodec$Entry(51, new SshMsgUserAuthFailureCodec(), SshMsgUserAuthFailure.class),
            new MessageCodec$Entry(52, new SshMsgUserAuthSuccessCodec(), SshMsgUserAuthSuccess.class),
            new MessageCodec$Entry(53, new SshMsgUserAuthBannerCodec(), SshMsgUserAuthBanner.class),
            new MessageCodec$Entry(80, new SshMsgGlobalRequestCodec()),
            new MessageCodec$Entry(82, new SshMsgRequestFailureCodec(), SshMsgRequestFailure.class),
            new MessageCodec$Entry(92, new SshMsgChannelOpenFailureCodec(), SshMsgChannelOpenFailure.class),
            new MessageCodec$Entry(93, new SshMsgChannelWindowAdjustCodec(), SshMsgChannelWindowAdjust.class),
            new MessageCodec$Entry(94, new SshMsgChannelDataCodec(), SshMsgChannelData.class),
            new MessageCodec$Entry(95, new SshMsgChannelExtendedDataCodec(), SshMsgChannelExtendedData.class),
            new MessageCodec$Entry(96, new SshMsgChannelEofCodec(), SshMsgChannelEof.class),
            new MessageCodec$Entry(97, new SshMsgChannelCloseCodec(), SshMsgChannelClose.class),
            new MessageCodec$Entry(99, new SshMsgChannelSuccessCodec(), SshMsgChannelSuccess.class),
            new MessageCodec$Entry(100, new SshMsgChannelFailureCodec(), SshMsgChannelFailure.class),
    };

    /**
     * Private so the class is used only through its static members.
     */
    private ConnectionMessages() {}

    /**
     * Passes the full ENTRIES array to set in one call and returns whatever set returns. The
     * argument must not be null, because set is invoked on it directly.
     */
    public static MessageCodec init(MessageCodec codec) {
        return codec.set(ENTRIES);
    }

}
