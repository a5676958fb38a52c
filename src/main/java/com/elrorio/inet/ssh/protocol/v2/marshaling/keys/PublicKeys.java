package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.util.crypto.CryptoSupport;

import java.security.Provider;

public class PublicKeys {

    private static final String[] STRINGS;

    // string table, decoded once at class load
    static {
        String[] decoded = new String[6];
        String packed = "";
        int limit = 14;
        char length = '\u0002';
        int index = 0;
        int position = -1;
        outer: while (true) {
            int start = position + 1;
            String chunk = packed.substring(start, start + length);
            int salt = 5;
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int k = j % 7;
                    chars[j] = (char) (ch ^ ((k != 0
                            ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 13 : 109 : 114 : 7 : 46 : 111 : 110)
                            ^ salt));
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = packed.charAt(position);
                        index = next;
                        break;
                    }
                    packed = "";
                    length = '\u0002';
                    index = next;
                    limit = 6;
                    end = -1;
                } else {
                    decoded[index] = value;
                    end = start + length;
                    if (end >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    length = packed.charAt(end);
                    index = next;
                }
                salt = 59;
                start = end + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
    }

    private PublicKeys() {}

    public static PublicKeyCodec init(PublicKeyCodec codec) {
        return init(codec, CryptoSupport.getDefaultProvider());
    }

    public static PublicKeyCodec init(PublicKeyCodec codec, String provider) {
        for (KeyType keyType : KeyType.values()) {
            String algorithm = keyType.algorithm;
            if (algorithm.equals(STRINGS[5])) {
                codec.set(new PublicKeyCodec$Entry(keyType.identifier, RsaPublicKeyCodec.codecFor(provider)));
            } else if (algorithm.equals(STRINGS[2])) {
                codec.set(new PublicKeyCodec$Entry(keyType.identifier, DsaPublicKeyCodec.codecFor(provider)));
            } else if (algorithm.equals(STRINGS[4])) {
                codec.set(new PublicKeyCodec$Entry(keyType.identifier, EcPublicKeyCodec.codecFor(provider)));
            }
        }
        return codec;
    }

    public static PublicKeyCodec init(PublicKeyCodec codec, Provider provider) {
        for (KeyType keyType : KeyType.values()) {
            String algorithm = keyType.algorithm;
            if (algorithm.equals(STRINGS[3])) {
                codec.set(new PublicKeyCodec$Entry(keyType.identifier, RsaPublicKeyCodec.codecFor(provider)));
            } else if (algorithm.equals(STRINGS[1])) {
                codec.set(new PublicKeyCodec$Entry(keyType.identifier, DsaPublicKeyCodec.codecFor(provider)));
            } else if (algorithm.equals(STRINGS[0])) {
                codec.set(new PublicKeyCodec$Entry(keyType.identifier, EcPublicKeyCodec.codecFor(provider)));
            }
        }
        return codec;
    }

}
