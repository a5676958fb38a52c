package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

/**
 * Whether a cipher is made for the sending (encrypting) or the receiving (decrypting) side.
 */
public enum EncryptionFactory$Mode {
    ENCRYPTION,
    DECRYPTION
}
