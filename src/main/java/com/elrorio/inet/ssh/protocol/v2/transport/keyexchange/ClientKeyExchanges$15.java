/*
 * Entry assigned to ECDH_SHA2_NIST_P_384. Like the P-256 entry, it rebuilds an
 * EcDiffieHellmanClientKeyExchange with true for the caller's provider. Here, though, the
 * provider-name overload takes slot 1 of its private table and the Provider overload takes slot 0.
 * The table is filled once, during class initialization.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.security.Provider;

final class ClientKeyExchanges$15 extends ClientKeyExchanges$Entry {
    private static final String[] names;

    ClientKeyExchanges$15(String name, ClientKeyExchange exchange) {
        super(name, exchange);
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, String provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, new EcDiffieHellmanClientKeyExchange(names[1], true, provider)));
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, new EcDiffieHellmanClientKeyExchange(names[0], true, provider)));
    }

    static {
        // Decodes the masked string table.
        String[] decoded = new String[2];
        char chunkLength = '\b';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            // The first chunk is [0,8) and the char at index 8 is the second chunk's length. That
            // chunk starts at 9 and must reach 17 to end the loop.
            end = chunkLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int k = 0; charCount > k; k++) {
                char ch = chars[k];
                int mod = k % 7;
                // This starting value is kept when k % 7 is 0 or 4, because neither case reaches
                // an assignment below; the other five residues each set their own mask.
                int mask = 73;
                if (mod != 0) {
                    if (mod != 1) {
                        if (mod != 2) {
                            if (mod != 3) {
                                if (mod != 4) {
                                    mask = mod != 5 ? 92 : 74;
                                }
                            } else {
                                mask = 51;
                            }
                        } else {
                            mask = 107;
                        }
                    } else {
                        mask = 84;
                    }
                }
                chars[k] = (char) (ch ^ (0x3e ^ mask));
            }
            String value = new String(chars).intern();
            int nextCount = count + 1;
            decoded[count] = value;
            // decoded holds only two strings, so the length chars must make the second chunk reach
            // index 17; a third chunk would not fit.
            if (end >= 17) {
                names = decoded;
                break;
            }
            chunkLength = "".charAt(end);
            count = nextCount;
        }
    }
}
