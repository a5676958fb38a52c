package com.elrorio.inet.proxy.protocol.socks.v5.messages;

/**
 * Status values of the user name and password authentication.
 */
public final class Statuses {
    private Statuses() {
    }

    public static final class Result {
        public static final int OK = 0x00;

        private Result() {
        }
    }
}
