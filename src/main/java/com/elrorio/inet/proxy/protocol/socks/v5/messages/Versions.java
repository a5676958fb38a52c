package com.elrorio.inet.proxy.protocol.socks.v5.messages;

/**
 * The SOCKS v5 authentication methods the client offers: none, and user name with password.
 */
public enum Versions {
    MIN(0x00),
    MAX(0x02);

    public final int value;

    Versions(int value) {
        this.value = value;
    }
}
