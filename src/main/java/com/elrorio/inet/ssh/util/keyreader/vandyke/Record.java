package com.elrorio.inet.ssh.util.keyreader.vandyke;

import java.util.HashMap;
import java.util.Map;

/**
 * A parsed VanDyke key file: the key algorithm of the format, the cipher the key data is
 * encrypted with, the headers, and the key type, key data and padding of the body.
 */
public class Record {
    private static final String NO_ENCRYPTION = "none";

    private final String algorithm;
    private final String encryptionAlgorithm;
    private final Map headers;
    private final byte[] keyType;
    private final byte[] keyData;
    private final byte[] pad;

    public Record(String algorithm, String encryptionAlgorithm, Map headers, byte[] keyType, byte[] keyData, byte[] pad) {
        this.algorithm = algorithm;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.headers = new HashMap(headers);
        this.keyType = keyType.clone();
        this.keyData = keyData.clone();
        this.pad = pad.clone();
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public String getHeader(String name) {
        return (String) headers.get(name);
    }

    public byte[] getKeyData() {
        return keyData.clone();
    }

    public boolean isEncrypted() {
        return !NO_ENCRYPTION.equals(encryptionAlgorithm);
    }
}
