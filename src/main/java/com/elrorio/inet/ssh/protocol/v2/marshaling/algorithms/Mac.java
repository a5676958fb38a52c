/*
 * Computes the MAC appended to a packet from the packet's sequence number and a slice of a buffer,
 * while length gives the size of such a MAC in bytes.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.io.IOException;

/**
 * The message authentication code of a packet: computed over the packet sequence number and the
 * unencrypted packet.
 */
public interface Mac {
    /**
     * Stands for no MAC at all: length is 0 and compute returns a fresh empty array without
     * reading data, so it never throws.
     */
    Mac NULL = new Mac() {
        @Override public int length() { return 0; }
        @Override public byte[] compute(int sequenceNumber, byte[] data, int offset, int length) { return new byte[0]; }
    };

    int length();

    byte[] compute(int sequenceNumber, byte[] data, int offset, int length) throws Mac.OperationException;

    class OperationException extends IOException {
        private static boolean flag;
        private static boolean secondaryFlag;

        public OperationException(Throwable cause) {
            super(cause);
        }

        public static boolean getFlag() {
            return flag;
        }

        public static boolean getSecondaryFlag() {
            return secondaryFlag;
        }

        public static void setFlag(boolean value) {
            flag = value;
        }
    }
}
