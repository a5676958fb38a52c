package com.elrorio.inet.ssh.protocol.v2.messages;

/**
 * Data type codes of extended channel data.
 */
public enum DataType {
    SSH_EXTENDED_DATA_STDERR(1);

    public final int code;

    DataType(int code) {
        this.code = code;
    }
}
