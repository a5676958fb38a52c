package com.elrorio.inet.ssh.util.keyreader.putty;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

public class DSAFormat extends PuttyFormat {

    private static final String[] strings;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[5];
        String encoded = "";
        int limit = 40;
        int position = -1;
        char chunkLength = '\u0018';
        int index = 0;
        outer: while (true) {
            int salt = 99;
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
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 1 : 88 : 84 : 86 : 113 : 73 : 17) ^ salt));
                }
                String value = new String(chars).intern();
                int next;
                if (mode != 0) {
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    position = start + chunkLength;
                    if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 7;
                    encoded = "";
                    index = nextIndex;
                    chunkLength = '\u0003';
                    next = -1;
                } else {
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    next = start + chunkLength;
                    if (next >= limit) {
                        strings = decoded;
                        break outer;
                    }
                    chunkLength = encoded.charAt(next);
                    index = nextIndex;
                }
                start = next + 1;
                chunk = encoded.substring(start, start + chunkLength);
                salt = 24;
                mode = 0;
            }
        }
    }

    @Override
    protected String getSshAlgorithm() {
        return strings[1];
    }

    @Override
    protected KeyPairSpec restoreKeyPair(Record record) throws IOException {
        DSAPublicKeySpec publicKeySpec = restorePublicKeySpec(record.getPublicKeyData());
        DSAPrivateKeySpec privateKeySpec = restorePrivateKeySpec(record.getPrivateKeyData(), publicKeySpec);
        return new KeyPairSpec(strings[4], publicKeySpec, privateKeySpec);
    }

    protected DSAPublicKeySpec restorePublicKeySpec(byte[] data) throws IOException {
        DataReader reader = new DataReader(new ByteArrayInputStream(data));
        String publicKeyType = reader.readString();
        Preconditions.checkArgument(strings[2].equalsIgnoreCase(publicKeyType), strings[0]);

        BigInteger p = reader.readMpint();
        BigInteger q = reader.readMpint();
        BigInteger g = reader.readMpint();
        BigInteger y = reader.readMpint();

        return new DSAPublicKeySpec(y, p, q, g);
    }

    protected DSAPrivateKeySpec restorePrivateKeySpec(byte[] data, DSAPublicKeySpec publicKeySpec) throws IOException {
        DataReader reader = new DataReader(new ByteArrayInputStream(data));
        BigInteger x = reader.readMpint();

        return new DSAPrivateKeySpec(x, publicKeySpec.getP(), publicKeySpec.getQ(), publicKeySpec.getG());
    }

}
