package com.elrorio.inet.proxy.socks.v4.protocol.messages;

/**
 * Result codes of a SOCKS v4 reply.
 */
public final class Reply {
    private Reply() {
    }

    public static final class Status {
        public static final int SUCCESS = 90;

        private Status() {
        }
    }
}
