/*
 * Table of the three user-authentication replies, mapping message numbers 51, 52 and 53 to their
 * codec and message class, plus a helper that installs them on a MessageCodec.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthBannerCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthFailureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthSuccessCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthBanner;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthSuccess;

/**
 * The replies every authentication method shares: failure, success and banner.
 */
public class AuthenticationMessages {
    public static final MessageCodec$Entry[] ENTRIES = new MessageCodec$Entry[]{
        new MessageCodec$Entry(51, new SshMsgUserAuthFailureCodec(), SshMsgUserAuthFailure.class),
        new MessageCodec$Entry(52, new SshMsgUserAuthSuccessCodec(), SshMsgUserAuthSuccess.class),
        new MessageCodec$Entry(53, new SshMsgUserAuthBannerCodec(), SshMsgUserAuthBanner.class),
    };

    /**
     * Only static members; no instances.
     */
    private AuthenticationMessages() {
    }

    /**
     * Returns whatever codec.set returns, so it can be chained the way TransportMessages.init is
     * when SessionConnector builds the session codec.
     */
    public static MessageCodec init(MessageCodec codec) {
        return codec.set(ENTRIES);
    }
}
