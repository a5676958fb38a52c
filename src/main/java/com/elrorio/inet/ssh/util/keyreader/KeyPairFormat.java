package com.elrorio.inet.ssh.util.keyreader;

import java.security.KeyPair;

/**
 * One key file format: restores the key pair from the file's bytes, decrypting it with the
 * passphrase where the file is encrypted.
 */
public interface KeyPairFormat {
    KeyPair restoreKeyPair(byte[] data, String passphrase) throws FormatException;
}
