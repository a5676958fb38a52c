/*
 * Stores a list of cipher suites and applies it to an SSLEngine, which it also puts in client
 * mode. The label that toString places before the list is decoded once at class load. Each
 * character is XORed with a mask that depends on its position modulo 7, and that mask is itself
 * XORed with 0x27.
 */
package com.elrorio.util.ssl;

import com.elrorio.util.ArrayUtils;

import javax.net.ssl.SSLEngine;

public class CipherSuiteSelector {

    public final String[] cipherSuites;
    private final static String label;
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for ( int i = 0; length > i; i++ ) {
            char ch = chars[i];
            int slot = i % 7;
            chars[i] = (char) (ch ^ ((slot != 0
                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 70 : 33 : 105 : 107 : 32 : 22 : 104) ^ 0x27));
        }
        label = new String(chars).intern();
    }

    public CipherSuiteSelector(String... cipherSuites) {
        this.cipherSuites = cipherSuites;
    }

    public void apply(SSLEngine engine) {
        engine.setUseClientMode(true);
        // A null or empty list leaves the engine's own enabled suites in place.
        if ( cipherSuites != null && cipherSuites.length > 0 ) {
            engine.setEnabledCipherSuites(this.cipherSuites);
        }
    }

    @Override
    public String toString() {
        return label + ArrayUtils.toString(cipherSuites) + "";
    }
}
