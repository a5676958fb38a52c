package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;

public class Signatures {

    private static final String[] STRINGS;

    // string table, decoded once at class load
    static {
        String[] decoded = new String[3];
        int end = -1;
        char length = '\u0003';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int k = j % 7;
                chars[j] = (char) (ch ^ ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 127 : 6 : 19 : 39 : 51 : 109 : 94) ^ 0x5b));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 10) {
                STRINGS = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }

    private Signatures() {}

    public static SignatureCodec init(SignatureCodec codec) {
        for (KeyType keyType : KeyType.values()) {
            String algorithm = keyType.algorithm;
            if (algorithm.equals(STRINGS[1])) {
                codec.set(new SignatureCodec$Entry(keyType.identifier, new RsaSignatureCodec()));
            } else if (algorithm.equals(STRINGS[0])) {
                codec.set(new SignatureCodec$Entry(keyType.identifier, new DsaSignatureCodec()));
            } else if (algorithm.equals(STRINGS[2])) {
                codec.set(new SignatureCodec$Entry(keyType.identifier, new EcSignatureCodec()));
            }
        }
        return codec;
    }

}
