package com.elrorio.inet.proxy.protocol.socks.v5.messages;

import com.elrorio.inet.codec2.message.Message2;

/**
 * The server's answer to the user name and password.
 */
public class StatusMessage extends Message2 {
    public final int status;

    public StatusMessage(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "status " + status;
    }
}
