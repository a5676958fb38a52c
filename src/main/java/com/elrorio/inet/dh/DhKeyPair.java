package com.elrorio.inet.dh;

/**
 * Represents a Diffie-Hellman key pair containing both public and private keys.
 */
public class DhKeyPair {
    private static String[] state;

    public final byte[] publicValue;
    public final byte[] privateValue;

    static {
        if (getState() == null) {
            setState(new String[5]);
        }
    }

    /**
     * Creates a new key pair with the given public and private
     * key values.
     *
     * @param publicValue public key value
     * @param privateValue private key value
     */
    public DhKeyPair(byte[] publicValue, byte[] privateValue) {
        this.publicValue = publicValue;
        this.privateValue = privateValue;
    }

    public static void setState(String[] state) {
        DhKeyPair.state = state;
    }

    public static String[] getState() {
        return state;
    }
}
