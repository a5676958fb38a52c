package com.elrorio.inet.ssh.protocol.v2.messages;

/**
 * Reason codes of a channel open failure.
 */
public enum ChannelOpenFailureReason {
    SSH_OPEN_UNKNOWN_CHANNEL_TYPE(3);

    public final int code;

    ChannelOpenFailureReason(int code) {
        this.code = code;
    }
}
