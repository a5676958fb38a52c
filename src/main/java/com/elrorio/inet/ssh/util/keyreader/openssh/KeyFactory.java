/*
 * Derives cipher keys and IVs from a passphrase and a stored IV for use through IKeyFactory. One
 * algorithm name, matched case-insensitively against the class's string table, gets a key from a
 * single digest over the passphrase and the first 8 IV bytes. Any other name gets a key from
 * chained digest blocks that are concatenated and cut to the requested size. An IV is the stored
 * IV, truncated or zero-padded to the requested length.
 */
package com.elrorio.inet.ssh.util.keyreader.openssh;

import com.elrorio.digest.Digest;
import com.elrorio.digest.Digests;
import com.elrorio.inet.ssh.util.keyreader.IKeyFactory;
import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

public class KeyFactory implements IKeyFactory {

    private static final String[] messages;
    /**
     * Holds the passphrase as UTF-8 bytes.
     */
    private final byte passphraseBytes[];
    private final byte iv[];

    public KeyFactory(String s, byte ivBytes[]) {
        Preconditions.checkNotNull((Object) s);
        Preconditions.checkNotNull(ivBytes);
        passphraseBytes = s.getBytes(StandardCharsets.UTF_8);
        // The IV is cloned, so later changes to the caller's array do not reach it.
        iv = ivBytes.clone();
    }

    /**
     * Rounds i up to a multiple of j, with values up to j becoming j: i=24, j=16 gives 32; i=32
     * stays 32; i=5 gives 16.
     */
    private int roundUp(int i, int j) {
        Preconditions guard[] = Record.getGuardArray();
        if(guard == null && i <= j)
            i = j;
        int k = i % j;
        if(guard == null) {
            if(k != 0)
                i += j - k;
        } else
        {
            i = k;
        }
        return i;
    }

    @Override
    public byte[] createIv(int i) {
        // Negative sizes are rejected.
        Preconditions.checkAtLeast(i, 0L, messages[1]);
        byte result[] = new byte[i];
        // Copies at most the stored IV's length and leaves any extra bytes zero: a 16-byte request
        // with an 8-byte IV gives 8 IV bytes followed by 8 zeros.
        i = Math.min(i, iv.length);
        System.arraycopy(iv, 0, result, 0, i);
        return result;
    }

    @Override
    public Key createKey(String s, int i)
    {
        Preconditions.checkNotNull(s);
        Preconditions guard[] = Record.getGuardArray();
        Preconditions.checkAtLeast(i, 0L, messages[0]);
        // This algorithm uses one digest and exactly 8 IV bytes instead of the chained loop below.
        if(messages[2].equalsIgnoreCase(s)) {
            Digest keyDigest = Digests.create();
            keyDigest.update(passphraseBytes);
            keyDigest.update(iv, 0, 8);
            byte hash[] = keyDigest.digest();
            byte keyBytes[] = ArrayUtils.copyRange(hash, 0, i);
            SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes, s);
            return secretkeyspec;
        }
        Digest digest = Digests.create();
        int j = digest.getDigestLength();
        // With a 16-byte digest and i = 24, size is 32, the loop runs for k = 0 and 16, and the
        // key takes the first 24 of those 32 bytes.
        int size = roundUp(i, j);
        byte keyBytes[] = new byte[size];
        // each round hashes the previous block, the passphrase and the iv
        for(int k = 0; k <= size - j;)
        {
            digest.update(passphraseBytes);
            digest.update(iv);
            byte block[] = digest.digest();
            System.arraycopy(block, 0, keyBytes, k, block.length);
            // Feeding the block back seeds the next round, so each block depends on every earlier
            // one.
            digest.update(block, 0, block.length);
            k += j;
            if(guard != null)
                break;
        }
        // Only the first i bytes become the key; the rest of the rounded buffer is dropped.
        SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes, 0, i, s);
        return secretkeyspec;
    }

    /**
     * Returns a copy, so callers cannot alter the stored IV.
     */
    public byte[] getIv() {
        return (byte[])iv.clone();
    }

    public String getPassphrase() {
        return new String(passphraseBytes, StandardCharsets.UTF_8);
    }



    static {
        // Builds three strings: the messages for the createKey (0) and createIv (1) checks, and
        // the algorithm name tested in createKey (2).
        String decoded[] = new String[3];
        char c = '\r';
        int i = -1;
        byte index = 0;
        do {
            int j = i + 1;
            String s = "";
            String s1 = s.substring(j, i = j + c);
            int k = 0;
            char chars[] = s1.toCharArray();
            int l = chars.length;
            do {
                if(l <= k)
                    break;
                char c1 = chars[k];
                switch(k % 7) {
                    case 0:
                        c1 ^= 0x77;
                        break;

                    case 1:
                        c1 ^= 8;
                        break;

                    case 2:
                        c1 ^= 0x6e;
                        break;

                    case 3:
                        c1 ^= 0x75;
                        break;

                    case 4:
                        c1 ^= 0x78;
                        break;

                    case 5:
                        c1 ^= 0x63;
                        break;

                    default:
                        c1 ^= 0x7d;
                        break;
                }
                chars[k] = (char)(c1 ^ 0x49);
                k++;
            } while(true);
            s1 = new String(chars);
            decoded[index++] = s1.intern();
            if(i >= 31)
                break;
            c = "".charAt(i);
        } while(true);
        messages = decoded;


    }
}
