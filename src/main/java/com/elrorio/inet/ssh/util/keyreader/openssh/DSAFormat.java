/*
 * Parses the key body of a record holding a DSA key. The body is a run of values, each preceded by
 * a one-byte tag and a length, read in a fixed order. The first integer is skipped, and p, q, g,
 * the public y and the private x become matching public and private DSA key specs. getAlgorithm
 * returns one entry of the class's string table, and the KeyPairSpec is named with the other
 * entry.
 */
package com.elrorio.inet.ssh.util.keyreader.openssh;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

public class DSAFormat extends OpenSSHFormat {

    private static final String messages[];
    private static final String algorithmName;

    @Override
    protected String getAlgorithm() {
        return messages[0];
    }

    @Override
    protected KeyPairSpec restoreKeyPair(Record record) throws IOException {
        // Reads the record's raw key-pair bytes; if the buffer is too short, the reader throws an
        // EOFException.
        DataReader datareader = new DataReader(new ByteArrayInputStream(record.getKeyPairData()));
        Preconditions guard[] = Record.getGuardArray();
        // These two calls consume the outer header, a tag byte and a length, and discard both;
        // parsing relies on the fixed order of the fields that follow.
        datareader.readByte();
        datareader.readLength();
        // The first integer is read only to move past it.
        datareader.readByte();
        datareader.readBigInteger();
        datareader.readByte();
        // Each later field repeats the pattern: the tag byte is ignored, then a length-prefixed
        // two's-complement integer follows.
        BigInteger p = datareader.readBigInteger();
        datareader.readByte();
        BigInteger q = datareader.readBigInteger();
        datareader.readByte();
        BigInteger g = datareader.readBigInteger();
        datareader.readByte();
        BigInteger y = datareader.readBigInteger();
        datareader.readByte();
        BigInteger x = datareader.readBigInteger();
        // y goes to the public spec and x to the private spec, and both share p, q and g in the
        // order the DSA spec constructors take.
        KeyPairSpec keypairspec = new KeyPairSpec(messages[1], new DSAPublicKeySpec(y, p, q, g), new DSAPrivateKeySpec(x, p, q, g));
        if(guard != null)
            Preconditions.guard(new int[4]);
        return keypairspec;
    }



    static {
        // Builds two strings: index 0 is returned by getAlgorithm and index 1 names the
        // KeyPairSpec algorithm, which algorithmName also keeps.
        String decoded[] = new String[2];
        char c = '\003';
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
                        c1 ^= 0x31;
                        break;

                    case 1:
                        c1 ^= 0x2c;
                        break;

                    case 2:
                        c1 ^= 0x1e;
                        break;

                    case 3:
                        c1 ^= 0x70;
                        break;

                    case 4:
                        c1 ^= 7;
                        break;

                    case 5:
                        c1 ^= 9;
                        break;

                    default:
                        c1 ^= 0x6a;
                        break;
                }
                chars[k] = (char)(c1 ^ 0x54);
                k++;
            } while(true);
            s1 = new String(chars);
            decoded[index++] = s1.intern();
            if(i >= 7)
                break;
            c = "".charAt(i);
        } while(true);
        messages = decoded;
        algorithmName = messages[1];


    }

    public DSAFormat() {
    }
}
