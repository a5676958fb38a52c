/*
 * Reads an RSA key pair from a decrypted record body for OpenSSHFormat: getAlgorithm supplies the
 * name that the base class expects inside the first and last marker lines, and restoreKeyPair
 * reads the body in a fixed order to get the modulus and both exponents. After building the spec
 * it may set Record's static guard array, which the guarded branches in OpenSSHFormat and Record
 * read on later calls.
 */
package com.elrorio.inet.ssh.util.keyreader.openssh;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

public class RSAFormat extends OpenSSHFormat {

    /**
     * Index 0 is the name embedded in the marker lines and index 1 the key algorithm name passed
     * to KeyPairSpec.
     */
    private static final String[] lookupStrings2;
    private static final String keyPairAlgorithmName2;

    // Decodes the string table used by this class.
    static {
        String[] strings = new String[2];
        int count = 0;
        String data = "";
        int position = 0;
        int length = 3;
        while (true) {
            int end = position + length;
            char[] chars = data.substring(position, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 39;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 106;
                        break;
                    case 4:
                        key = 47;
                        break;
                    case 5:
                        key = 2;
                        break;
                    default:
                        key = 56;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key ^ 0x65);
            }
            strings[count++] = new String(chars).intern();
            // Unlike the base class there is one pass with a fixed salt, 0x65, and reading stops
            // once a segment ends at or beyond character 7.
            if (end >= 7)
                break;
            length = data.charAt(end);
            position = end + 1;
        }
        lookupStrings2 = strings;
        keyPairAlgorithmName2 = lookupStrings2[1];
    }

    @Override
    protected String getAlgorithm() {
        return lookupStrings2[0];
    }

    @Override
    protected KeyPairSpec restoreKeyPair(Record record)
            throws IOException {
        // The reads must stay in this order: one byte is read and dropped before each value, the
        // length read first is not used, and the first big integer is skipped, so the modulus,
        // public exponent and private exponent are the second to fourth integers. Anything after
        // the private exponent is left unread.
        DataReader reader = new DataReader(new ByteArrayInputStream(record.getKeyPairData()));
        Record.getGuardArray();
        reader.readByte();
        reader.readLength();
        reader.readByte();
        reader.readBigInteger();
        reader.readByte();
        BigInteger modulus = reader.readBigInteger();
        reader.readByte();
        BigInteger publicExponent = reader.readBigInteger();
        reader.readByte();
        BigInteger privateExponent = reader.readBigInteger();
        // Both specs share the modulus; the private spec holds only the modulus and private
        // exponent, with no CRT values.
        KeyPairSpec keyPairSpec = new KeyPairSpec(lookupStrings2[1], new RSAPublicKeySpec(modulus, publicExponent),
                new RSAPrivateKeySpec(modulus, privateExponent));
        // Runs only when Preconditions.getGuard() returns null; from then on every getGuardArray
        // check in this package sees a non-null array.
        if (Preconditions.getGuard() == null)
            Record.setGuardArray(new Preconditions[3]);
        return keyPairSpec;
    }

}
