/*
 * Transforms length bytes from data at offset into encryptedData at encryptedOffset, and reports
 * the cipher's block length.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

public interface Encryption {

    /**
     * Identity cipher: copies the bytes unchanged with System.arraycopy and reports a block length
     * of 8.
     */
    Encryption NULL = new Encryption() {
        @Override
        public void apply(byte[] data, int offset, int length, byte[] encryptedData, int encryptedOffset) { System.arraycopy(data, offset, encryptedData, encryptedOffset, length); }
        @Override public int blockLength() { return 8; }
    };

    void apply(byte[] data, int offset, int length, byte[] encryptedData, int encryptedOffset) throws Encryption$OperationException;
    int blockLength();

}
