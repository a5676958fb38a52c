package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import java.security.Provider;

public class Signers {

    private static final String[] STRINGS;

    // string table, decoded once at class load
    static {
        String[] decoded = new String[12];
        String packed = "";
        int limit = 48;
        char length = '\u0002';
        int index = 0;
        int position = -1;
        outer: while (true) {
            int salt = 62;
            int start = position + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int k = j % 7;
                    int key = 106;
                    if (k != 0) {
                        if (k != 1) {
                            if (k != 2) {
                                if (k != 3) {
                                    if (k != 4) {
                                        if (k == 5) {
                                            key = 112;
                                        }
                                    } else {
                                        key = 114;
                                    }
                                } else {
                                    key = 109;
                                }
                            } else {
                                key = 119;
                            }
                        } else {
                            key = 97;
                        }
                    }
                    chars[j] = (char) (ch ^ (salt ^ key));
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
                    limit = 8;
                    packed = "";
                    index = next;
                    length = '\u0003';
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
                salt = 72;
                start = end + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
    }

    private Signers() {}

    public static ComponentSigner initSha1(ComponentSigner signer, String provider) {
        signer.set(new ComponentSigner$Entry(STRINGS[10], JceRsaSigner.signerFor(STRINGS[8], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[9], JceDsaSigner.signerFor(STRINGS[11], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[6], new JceEcSigner(provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[1], new JceEcSigner(provider)));

        return signer;
    }

    public static ComponentSigner initSha1(ComponentSigner signer, Provider provider) {
        signer.set(new ComponentSigner$Entry(STRINGS[10], JceRsaSigner.signerFor(STRINGS[8], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[9], JceDsaSigner.signerFor(STRINGS[11], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[6], new JceEcSigner(provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[1], new JceEcSigner(provider)));

        return signer;
    }

    public static ComponentSigner initSha256(ComponentSigner signer, String provider) {
        signer.set(new ComponentSigner$Entry(STRINGS[10], JceRsaSigner.signerFor(STRINGS[7], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[9], JceDsaSigner.signerFor(STRINGS[3], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[6], new JceEcSigner(provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[1], new JceEcSigner(provider)));

        return signer;
    }

    public static ComponentSigner initSha256(ComponentSigner signer, Provider provider) {
        signer.set(new ComponentSigner$Entry(STRINGS[5], JceRsaSigner.signerFor(STRINGS[7], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[2], JceDsaSigner.signerFor(STRINGS[3], provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[0], new JceEcSigner(provider)));
        signer.set(new ComponentSigner$Entry(STRINGS[4], new JceEcSigner(provider)));

        return signer;
    }

}
