package com.elrorio.inet.ssh.util.keyreader.putty;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

public class RSAFormat extends PuttyFormat {

    private static final String[] strings;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[5];
        char chunkLength = '\u0007';
        String encoded = "";
        int limit = 19;
        int position = -1;
        int index = 0;
        outer: while (true) {
            int salt = 106;
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int mod = pos % 7;
                    chars[pos] = (char) (ch ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 74 : 123 : 62 : 37 : 8 : 98 : 18) ^ salt));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (mode != 0) {
                    decoded[index] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 28;
                    encoded = "";
                    chunkLength = '\u0003';
                    index = nextIndex;
                    next = -1;
                } else {
                    decoded[index] = value;
                    next = start + chunkLength;
                    if (next >= limit) {
                        strings = decoded;
                        break outer;
                    }
                    chunkLength = encoded.charAt(next);
                    index = nextIndex;
                }
                salt = 86;
                start = next + 1;
                chunk = encoded.substring(start, start + chunkLength);
                mode = 0;
            }
        }
    }

    @Override
    protected String getSshAlgorithm() {
        return strings[2];
    }

    @Override
    protected KeyPairSpec restoreKeyPair(Record entry) throws IOException {
        RSAPublicKeySpec publicKeySpec = restorePublicKeySpec(entry.getPublicKeyData());
        RSAPrivateKeySpec privateKeySpec = restorePrivateKeySpec(entry.getPrivateKeyData(), publicKeySpec);

        return new KeyPairSpec(strings[1], publicKeySpec, privateKeySpec);
    }

    private RSAPrivateKeySpec restorePrivateKeySpec(byte[] array, RSAPublicKeySpec keySpec) throws IOException {
        DataReader reader = new DataReader(new ByteArrayInputStream(array));
        BigInteger d = reader.readMpint();
        reader.readMpint();
        reader.readMpint();
        reader.readMpint();

        return new RSAPrivateKeySpec(keySpec.getModulus(), d);
    }

    private RSAPublicKeySpec restorePublicKeySpec(byte[] array) throws IOException {
        DataReader reader = new DataReader(new ByteArrayInputStream(array));
        String keyType = reader.readString();
        Preconditions.checkArgument(strings[0].equalsIgnoreCase(keyType), strings[4]);

        BigInteger publicExponent = reader.readMpint();
        BigInteger modulus = reader.readMpint();

        return new RSAPublicKeySpec(modulus, publicExponent);
    }

}
