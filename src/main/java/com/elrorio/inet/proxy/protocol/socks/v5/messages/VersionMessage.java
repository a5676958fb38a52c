/*
 * Holds the authentication method number chosen by the server in one immutable int.
 */
package com.elrorio.inet.proxy.protocol.socks.v5.messages;

import com.elrorio.inet.codec2.message.Message2;

/**
 * The server's choice of authentication method.
 */
public class VersionMessage extends Message2 {
    public final int version;

    public VersionMessage(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints as "method" followed by the number.
        return "method " + version;
    }
}
