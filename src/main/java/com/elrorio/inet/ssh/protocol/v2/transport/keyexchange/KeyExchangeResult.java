/*
 * Holds what a finished key exchange produced: the digest, the shared secret, the exchange hash
 * and the server host key. asKeyFactory passes the first three, together with a session id, to a
 * new KeyFactory. toString joins the fields with label strings decoded once when the class loads.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.digest.Digest;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.KeyFactory;
import com.elrorio.util.Preconditions;

import java.security.PublicKey;
import java.util.Arrays;

public class KeyExchangeResult {
    /**
     * The digest used by the exchange, handed on unchanged to KeyFactory.
     */
    public final Digest hash;
    public final byte[] sharedSecret;
    public final byte[] exchangeHash;
    /**
     * Unlike the other fields, this one is not checked for null.
     */
    public final PublicKey hostKey;
    private static final String[] labels;

    // Decodes the two packed label blocks; each chunk is preceded by its length.
    static {
        // Room for four labels, filled in the order the loop decodes chunks from the two packed
        // blocks.
        String[] strings = new String[4];
        int count = 0;
        String packed = "";
        int limit = 31;
        int length = 15;
        int salt = 104;
        int start = 0;
        boolean secondBlock = false;

        while(true) {
            char[] chars = packed.substring(start, start + length).toCharArray();

            for(int i = 0; i < chars.length; ++i) {
                int key;
                switch(i % 7) {
                    case 0:
                        key = 3;
                        break;
                    case 1:
                        key = 61;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 73;
                        break;
                    case 4:
                        key = 4;
                        break;
                    case 5:
                        key = 70;
                        break;
                    default:
                        key = 121;
                }

                // Each character is XORed with a position key (index modulo 7) and the current
                // block's salt.
                chars[i] = (char)(salt ^ key ^ chars[i]);
            }

            strings[count++] = (new String(chars)).intern();
            // The character right after a chunk gives the next chunk's length. Once a chunk ends
            // at or past limit, the loop moves to the second block, which has its own limit, first
            // length and salt. After the second block it stops.
            int end = start + length;
            if(end < limit) {
                length = packed.charAt(end);
                start = end + 1;
            } else if(!secondBlock) {
                secondBlock = true;
                packed = "";
                limit = 35;
                length = 10;
                salt = 59;
                start = 0;
            } else {
                break;
            }
        }

        labels = strings;
    }

    public KeyExchangeResult(Digest hash, byte[] sharedSecret, byte[] exchangeHash, PublicKey hostKey) {
        Preconditions.checkNotNull(hash);
        this.hash = hash;
        Preconditions.checkNotNull(sharedSecret);
        // The byte arrays are stored by reference, not copied.
        this.sharedSecret = sharedSecret;
        Preconditions.checkNotNull(exchangeHash);
        this.exchangeHash = exchangeHash;
        this.hostKey = hostKey;
    }

    public KeyFactory asKeyFactory(byte[] sessionId) {
        // sessionId is passed straight through; the other three values come from this result.
        return new KeyFactory(this.hash, this.sharedSecret, this.exchangeHash, sessionId);
    }

    @Override
    public String toString() {
        String[] strings;
        // The labels are used in the order 3, 1, 0, 2, one placed before each field.
        return (strings = labels)[3] + this.hash + strings[1] + Arrays.toString(this.sharedSecret) + strings[0] + Arrays.toString(this.exchangeHash) + strings[2] + this.hostKey + "";
    }
}
