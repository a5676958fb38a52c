package com.elrorio.inet.proxy.protocol.socks.v5.messages;

/**
 * Reply codes of SOCKS v5 requests.
 */
public final class Replies {
    private Replies() {
    }

    public static final class Code {
        public static final int ACCEPTED = 0x00;

        private Code() {
        }
    }
}
