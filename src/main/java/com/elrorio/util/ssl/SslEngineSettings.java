/*
 * Server-side SSLEngine configuration made of client-authentication flags, optional cipher suites
 * and required protocols, all applied together by apply. The four strings that toString places
 * between the field values are decoded once at class load. The array fields are assigned exactly
 * as they were passed in.
 */
package com.elrorio.util.ssl;

import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;

import javax.net.ssl.SSLEngine;

public class SslEngineSettings {

    public final boolean needClientAuth;
    public final boolean wantClientAuth;
    public final String[] cipherSuites;
    public final String[] protocols;

    /**
     * toString places these strings before the field values in the order index 1, 2, 3 and then 0.
     */
    private static final String[] labels;
    static{
        String[] decoded = new String[4];
        String source = "";
        int limit = 62;
        char chunkLength = '\u0013';
        int end = -1;
        int index = 0;
        // The source is read as length-prefixed chunks: the character just after each chunk gives
        // the length of the next one. Each character is XORed with a mask chosen by its position
        // modulo 7, combined with a key that is 115 in the first phase and 40 in the second.
        decode: while (true) {
            int key = 115;
            int start = end + 1;
            String chunk = source.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int pos = 0; charCount > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    chars[pos] = (char) (ch ^ ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 117 : 43 : 57 : 120 : 74 : 37 : 42) ^ key));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                // Phase -1 reads the first source. When its end reaches the limit, decoding
                // switches to a second source with limit 40 and phase 0, and it finishes once that
                // source is used up.
                if (phase != 0) {
                    decoded[index] = value;
                    end = start + chunkLength;
                    if (end < limit) {
                        chunkLength = source.charAt(end);
                        index = nextIndex;
                        // Breaking only the inner loop restarts decode, which resets the key to
                        // 115 and reads the next chunk of the first source.
                        break;
                    }
                    chunkLength = '\u0011';
                    source = "";
                    index = nextIndex;
                    limit = 40;
                    next = -1;
                } else {
                    decoded[index] = value;
                    next = start + chunkLength;
                    if (next >= limit) {
                        labels = decoded;
                        break decode;
                    }
                    chunkLength = source.charAt(next);
                    index = nextIndex;
                }
                start = next + 1;
                chunk = source.substring(start, start + chunkLength);
                key = 40;
                phase = 0;
            }
        }
    }

    public SslEngineSettings(boolean needClientAuth, boolean wantClientAuth, String[] cipherSuites, String[] protocols) {
        this.needClientAuth = needClientAuth;
        this.wantClientAuth = wantClientAuth;
        this.cipherSuites = cipherSuites;
        // protocols goes through checkNotNull while cipherSuites may be null, because apply always
        // sets the protocols but skips null or empty suites.
        Preconditions.checkNotNull(protocols);
        this.protocols = protocols;
    }

    public void apply(SSLEngine engine) {
        // !true is false, so the engine is put in server mode, which is the mode the
        // client-authentication settings below apply to.
        engine.setUseClientMode(!true);

        engine.setNeedClientAuth(needClientAuth);
        engine.setWantClientAuth(wantClientAuth);
        if ( cipherSuites != null && cipherSuites.length > 0 ) {
            engine.setEnabledCipherSuites(this.cipherSuites);
        }
        // The protocols are always applied and replace the engine's enabled protocol list.
        engine.setEnabledProtocols(this.protocols);
    }

    @Override
    public String toString() {
        return labels[1] + needClientAuth + labels[2] + wantClientAuth + labels[3] + ArrayUtils.toString(cipherSuites) + labels[0] + ArrayUtils.toString(protocols) + "";
    }

}
