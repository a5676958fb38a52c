package com.elrorio.inet.ssh.protocol.v2.messages;

/**
 * Reason codes of a disconnect message.
 */
public enum DisconnectReason {
    PROTOCOL_ERROR(2),
    KEY_EXCHANGE_FAILED(3),
    BY_APPLICATION(11);

    public final int code;

    DisconnectReason(int code) {
        this.code = code;
    }
}
