package com.elrorio.util.keys;

/**
 * Thrown when a key store cannot be made or loaded.
 */
public class KeyStoreFailure extends Exception {
    public KeyStoreFailure(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
