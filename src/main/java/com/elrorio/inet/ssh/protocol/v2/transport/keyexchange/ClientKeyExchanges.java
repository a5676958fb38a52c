/*
 * Holds the client key-exchange entries as static constants and offers presets that feed lists of
 * them into a ComponentClientKeyExchangeFactory. The static initializer fills a 41-slot string
 * table first. It then creates each entry with a name from that table and an exchange built for
 * CryptoSupport's default provider, and groups the entries into ALL and
 * ALL_DISABLED_SIGNATURE_VERIFICATION. Every preset ends in one of the two provider-taking init
 * overloads, which hand entries to the matching update overload. Presets take a factory and return
 * one, so they can be chained, as initAll does.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.util.crypto.CryptoSupport;

import java.security.Provider;

public class ClientKeyExchanges {
    /**
     * Each constant is assigned once, inside the static initializer, after the whole string table
     * is read. The exchange stored with it uses the default provider; update builds a fresh one
     * when another provider is wanted.
     */
    public static final ClientKeyExchanges$Entry DH_GROUP1_SHA1;
    public static final ClientKeyExchanges$Entry DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION;
    public static final ClientKeyExchanges$Entry DH_GROUP14_SHA1;
    public static final ClientKeyExchanges$Entry DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION;
    public static final ClientKeyExchanges$Entry DH_GROUP14_SHA256;
    public static final ClientKeyExchanges$Entry DH_GROUP15_SHA512;
    public static final ClientKeyExchanges$Entry DH_GROUP16_SHA512;
    public static final ClientKeyExchanges$Entry DH_GROUP17_SHA512;
    public static final ClientKeyExchanges$Entry DH_GROUP18_SHA512;
    /**
     * DH_GROUP_* entries wrap DiffieHellmanGroupClientKeyExchange.defaultExchange, whose first
     * argument also comes from the string table. The DH_GROUPn_* entries above use fixed static
     * factories on DiffieHellmanClientKeyExchange instead.
     */
    public static final ClientKeyExchanges$Entry DH_GROUP_SHA1;
    public static final ClientKeyExchanges$Entry DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION;
    public static final ClientKeyExchanges$Entry DH_GROUP_SHA256;
    public static final ClientKeyExchanges$Entry DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION;
    /**
     * ECDH_* entries construct EcDiffieHellmanClientKeyExchange with a table string as the first
     * argument and true as the second.
     */
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_P_256;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_P_384;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_P_521;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_K_163;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_P_192;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_P_224;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_K_233;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_B_233;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_K_283;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_K_409;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_B_409;
    public static final ClientKeyExchanges$Entry ECDH_SHA2_NIST_T_571;
    /**
     * Lists the 21 entries built with true, in declaration order; the false-argument constants are
     * left out.
     */
    public static final ClientKeyExchanges$Entry[] ALL;
    /**
     * Lists the four entries built with false, one for each DH exchange that has such a variant;
     * no ECDH entry has one.
     */
    public static final ClientKeyExchanges$Entry[] ALL_DISABLED_SIGNATURE_VERIFICATION;

    /**
     * Private, so the class serves only as a holder of constants and static presets.
     */
    private ClientKeyExchanges() {
    }

    /**
     * Takes entries as varargs and hands them, starting with the first, to the String-provider
     * update overload. An empty array skips the loop and returns the factory argument unchanged.
     * Every String-provider preset below ends here.
     */
    public static ComponentClientKeyExchangeFactory init(ComponentClientKeyExchangeFactory factory, String provider, ClientKeyExchanges$Entry... exchanges) {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        int count = exchanges.length;
        int index = 0;
        while (index < count) {
            ComponentClientKeyExchangeFactory updated = exchanges[index].update(factory, provider);
            if (flags != null) {
                factory = updated;
                break;
            }
            index++;
            if (flags != null) {
                break;
            }
        }

        return factory;
    }

    /**
     * Provider-object counterpart of the String init, with the same loop; an empty list likewise
     * returns the factory unchanged.
     */
    public static ComponentClientKeyExchangeFactory init(ComponentClientKeyExchangeFactory factory, Provider provider, ClientKeyExchanges$Entry... exchanges) {
        int count = exchanges.length;
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        int index = 0;
        while (index < count) {
            ComponentClientKeyExchangeFactory updated = exchanges[index].update(factory, provider);
            if (flags != null) {
                factory = updated;
                break;
            }
            index++;
            if (flags != null) {
                break;
            }
        }

        return factory;
    }

    /**
     * Uses CryptoSupport's default provider; the type that getDefaultProvider returns decides
     * which init overload runs.
     */
    public static ComponentClientKeyExchangeFactory init(ComponentClientKeyExchangeFactory factory, ClientKeyExchanges$Entry... exchanges) {
        return init(factory, CryptoSupport.getDefaultProvider(), exchanges);
    }

    public static ComponentClientKeyExchangeFactory initAll(ComponentClientKeyExchangeFactory factory) {
        return initAll(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Runs initRequired first and passes its returned factory into initOptional, so the required
     * list is handed over before the optional one. DH_GROUP14_SHA256 and DH_GROUP15 to
     * DH_GROUP18_SHA512 appear in neither list, so, unlike initAllClient, this preset never passes
     * them.
     */
    public static ComponentClientKeyExchangeFactory initAll(ComponentClientKeyExchangeFactory factory, String provider) {
        return initOptional(initRequired(factory, provider), provider);
    }

    /**
     * Provider-object form that hands over the same two lists in the same order.
     */
    public static ComponentClientKeyExchangeFactory initAll(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return initOptional(initRequired(factory, provider), provider);
    }

    /**
     * Default-provider form of initAllClient, resolved through CryptoSupport at each call.
     */
    public static ComponentClientKeyExchangeFactory initAllClient(ComponentClientKeyExchangeFactory factory) {
        return initAllClient(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Passes all 21 entries of ALL, but starts with DH_GROUP_SHA256 and DH_GROUP_SHA1 and moves
     * DH_GROUP1_SHA1 behind the other DH entries; ECDH entries follow in declaration order. Keep
     * this list in step with the Provider overload below, which repeats it.
     */
    public static ComponentClientKeyExchangeFactory initAllClient(ComponentClientKeyExchangeFactory factory, String provider) {
        return init(factory, provider, DH_GROUP_SHA256, DH_GROUP_SHA1, DH_GROUP14_SHA1, DH_GROUP14_SHA256, DH_GROUP15_SHA512, DH_GROUP16_SHA512, DH_GROUP17_SHA512, DH_GROUP18_SHA512, DH_GROUP1_SHA1, ECDH_SHA2_NIST_P_256, ECDH_SHA2_NIST_P_384, ECDH_SHA2_NIST_P_521, ECDH_SHA2_NIST_K_163, ECDH_SHA2_NIST_P_192, ECDH_SHA2_NIST_P_224, ECDH_SHA2_NIST_K_233, ECDH_SHA2_NIST_B_233, ECDH_SHA2_NIST_K_283, ECDH_SHA2_NIST_K_409, ECDH_SHA2_NIST_B_409, ECDH_SHA2_NIST_T_571);
    }

    public static ComponentClientKeyExchangeFactory initAllClient(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return init(factory, provider, DH_GROUP_SHA256, DH_GROUP_SHA1, DH_GROUP14_SHA1, DH_GROUP14_SHA256, DH_GROUP15_SHA512, DH_GROUP16_SHA512, DH_GROUP17_SHA512, DH_GROUP18_SHA512, DH_GROUP1_SHA1, ECDH_SHA2_NIST_P_256, ECDH_SHA2_NIST_P_384, ECDH_SHA2_NIST_P_521, ECDH_SHA2_NIST_K_163, ECDH_SHA2_NIST_P_192, ECDH_SHA2_NIST_P_224, ECDH_SHA2_NIST_K_233, ECDH_SHA2_NIST_B_233, ECDH_SHA2_NIST_K_283, ECDH_SHA2_NIST_K_409, ECDH_SHA2_NIST_B_409, ECDH_SHA2_NIST_T_571);
    }

    public static ComponentClientKeyExchangeFactory initAllClientDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory) {
        return initAllClientDisabledSignatureVerification(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Passes the four false-argument entries. They are the same set as
     * ALL_DISABLED_SIGNATURE_VERIFICATION, but with DH_GROUP_SHA256 first and DH_GROUP1_SHA1 last.
     * The Provider overload repeats this list.
     */
    public static ComponentClientKeyExchangeFactory initAllClientDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, String provider) {
        return init(factory, provider, DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION);
    }

    public static ComponentClientKeyExchangeFactory initAllClientDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return init(factory, provider, DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION);
    }

    public static ComponentClientKeyExchangeFactory initAllDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory) {
        return initAllDisabledSignatureVerification(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Chains the required and optional false-argument lists. Together they cover the same four
     * entries, in the order group1, group14, group SHA1, group SHA256.
     */
    public static ComponentClientKeyExchangeFactory initAllDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, String provider) {
        return initOptionalDisabledSignatureVerification(initRequiredDisabledSignatureVerification(factory, provider), provider);
    }

    public static ComponentClientKeyExchangeFactory initAllDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return initOptionalDisabledSignatureVerification(initRequiredDisabledSignatureVerification(factory, provider), provider);
    }

    public static ComponentClientKeyExchangeFactory initOptional(ComponentClientKeyExchangeFactory factory) {
        return initOptional(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Passes the two DH_GROUP entries and the nine ECDH curves other than P-256, P-384 and P-521,
     * which belong to initRequired. The parameter is a provider name, as in the other String
     * overloads.
     */
    public static ComponentClientKeyExchangeFactory initOptional(ComponentClientKeyExchangeFactory factory, String providerType) {
        return init(factory, providerType, DH_GROUP_SHA1, DH_GROUP_SHA256, ECDH_SHA2_NIST_K_163, ECDH_SHA2_NIST_P_192, ECDH_SHA2_NIST_P_224, ECDH_SHA2_NIST_K_233, ECDH_SHA2_NIST_B_233, ECDH_SHA2_NIST_K_283, ECDH_SHA2_NIST_K_409, ECDH_SHA2_NIST_B_409, ECDH_SHA2_NIST_T_571);
    }

    public static ComponentClientKeyExchangeFactory initOptional(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return init(factory, provider, DH_GROUP_SHA1, DH_GROUP_SHA256, ECDH_SHA2_NIST_K_163, ECDH_SHA2_NIST_P_192, ECDH_SHA2_NIST_P_224, ECDH_SHA2_NIST_K_233, ECDH_SHA2_NIST_B_233, ECDH_SHA2_NIST_K_283, ECDH_SHA2_NIST_K_409, ECDH_SHA2_NIST_B_409, ECDH_SHA2_NIST_T_571);
    }

    public static ComponentClientKeyExchangeFactory initOptionalDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory) {
        return initOptionalDisabledSignatureVerification(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Passes only the two DH_GROUP false-argument entries, SHA1 before SHA256.
     */
    public static ComponentClientKeyExchangeFactory initOptionalDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, String provider) {
        return init(factory, provider, DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION);
    }

    public static ComponentClientKeyExchangeFactory initOptionalDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return init(factory, provider, DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION);
    }

    public static ComponentClientKeyExchangeFactory initRequired(ComponentClientKeyExchangeFactory factory) {
        return initRequired(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Passes DH_GROUP1_SHA1, DH_GROUP14_SHA1 and the three ECDH entries P-256, P-384 and P-521, in
     * that order; the Provider overload repeats the same list.
     */
    public static ComponentClientKeyExchangeFactory initRequired(ComponentClientKeyExchangeFactory factory, String provider) {
        return init(factory, provider, DH_GROUP1_SHA1, DH_GROUP14_SHA1, ECDH_SHA2_NIST_P_256, ECDH_SHA2_NIST_P_384, ECDH_SHA2_NIST_P_521);
    }

    public static ComponentClientKeyExchangeFactory initRequired(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return init(factory, provider, DH_GROUP1_SHA1, DH_GROUP14_SHA1, ECDH_SHA2_NIST_P_256, ECDH_SHA2_NIST_P_384, ECDH_SHA2_NIST_P_521);
    }

    public static ComponentClientKeyExchangeFactory initRequiredDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory) {
        return initRequiredDisabledSignatureVerification(factory, CryptoSupport.getDefaultProvider());
    }

    /**
     * Passes only the group1 and group14 SHA1 entries built with false, group1 first.
     */
    public static ComponentClientKeyExchangeFactory initRequiredDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, String provider) {
        return init(factory, provider, DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION);
    }

    public static ComponentClientKeyExchangeFactory initRequiredDisabledSignatureVerification(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return init(factory, provider, DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION);
    }

    static {
        // Decodes the masked string table, then builds the entries from it.
        String[] decoded = new String[41];
        // First encoded segment; every chunk in it is unmasked with salt 112.
        String encoded = "";
        // Index where the first segment ends; reaching it switches reading to the second segment.
        int limit = 794;
        // '$' is char 36, so the first chunk spans [0,36). The char at index 36 holds the next
        // chunk's length, and that chunk starts at 37.
        char chunkLength = '$';
        // Next free slot in decoded. Both segments share it, so the second continues where the
        // first stopped; more than 41 chunks in total would make decoded[count] throw
        // ArrayIndexOutOfBoundsException.
        int count = 0;
        // Index of the last length char read; -1 makes the first chunk start at 0.
        int position = -1;
        decoding:
        while (true) {
            // Reset on every pass of the outer loop, which only the first segment re-enters, so
            // all of its chunks use 112.
            int salt = 112;
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            // -1 marks a chunk of the first segment and 0 a chunk of the second; the inner loop
            // sets 0 before its next pass and never sets it back.
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                // Each char is XORed with a mask picked by k % 7, combined with the salt, so
                // positions 0, 7, 14 and so on share one key.
                for (int k = 0; charCount > k; k++) {
                    char ch = chars[k];
                    int mod = k % 7;
                    chars[k] = (char) (ch ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 80 : 53 : 113 : 88 : 74 : 107 : 91) ^ salt));
                }
                // Interned so that equal decoded strings share one instance.
                String value = new String(chars).intern();
                int next;
                if (phase != 0) {
                    int nextCount = count + 1;
                    decoded[count] = value;
                    position = start + chunkLength;
                    // More of the first segment remains: read the next length and break to the
                    // outer loop, which restarts at position + 1 with salt 112.
                    if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        count = nextCount;
                        break;
                    }
                    // The first segment is used up, so reading switches to the second segment,
                    // whose 52 chars are read from index 0 because next is -1 and start becomes
                    // next + 1.
                    limit = 52;
                    encoded = "";
                    count = nextCount;
                    // Char 29, so the second segment's first chunk is [0,29) and its next length
                    // sits at index 29. A 22-char chunk starting at 30 would then end exactly at
                    // 52.
                    chunkLength = '\u001d';
                    next = -1;
                } else {
                    int nextCount = count + 1;
                    decoded[count] = value;
                    next = start + chunkLength;
                    // In the second segment the table is complete once a chunk's end reaches 52;
                    // only then are the constants assigned.
                    if (next >= limit) {
                        // Each entry takes its name from one table slot and, except for the fixed
                        // DH groups, the exchange's first argument from another. Each exchange is
                        // built here with the default provider, so loading the class constructs
                        // all 25 exchanges, and a failure in any of them fails class
                        // initialization.
                        DH_GROUP1_SHA1 = new ClientKeyExchanges$1(decoded[9], DiffieHellmanClientKeyExchange.group1Sha1(true, CryptoSupport.getDefaultProvider()));
                        // The false-argument entries use their own subclasses ($2, $4, $11, $13),
                        // so their update methods also rebuild with false.
                        DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION = new ClientKeyExchanges$2(decoded[2], DiffieHellmanClientKeyExchange.group1Sha1(false, CryptoSupport.getDefaultProvider()));
                        DH_GROUP14_SHA1 = new ClientKeyExchanges$3(decoded[23], DiffieHellmanClientKeyExchange.group14Sha1(true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION = new ClientKeyExchanges$4(decoded[21], DiffieHellmanClientKeyExchange.group14Sha1(false, CryptoSupport.getDefaultProvider()));
                        DH_GROUP14_SHA256 = new ClientKeyExchanges$5(decoded[28], DiffieHellmanClientKeyExchange.group14Sha256(true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP15_SHA512 = new ClientKeyExchanges$6(decoded[31], DiffieHellmanClientKeyExchange.group15Sha512(true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP16_SHA512 = new ClientKeyExchanges$7(decoded[39], DiffieHellmanClientKeyExchange.group16Sha512(true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP17_SHA512 = new ClientKeyExchanges$8(decoded[17], DiffieHellmanClientKeyExchange.group17Sha512(true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP18_SHA512 = new ClientKeyExchanges$9(decoded[10], DiffieHellmanClientKeyExchange.group18Sha512(true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP_SHA1 = new ClientKeyExchanges$10(decoded[12], DiffieHellmanGroupClientKeyExchange.defaultExchange(decoded[20], true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION = new ClientKeyExchanges$11(decoded[14], DiffieHellmanGroupClientKeyExchange.defaultExchange(decoded[5], false, CryptoSupport.getDefaultProvider()));
                        DH_GROUP_SHA256 = new ClientKeyExchanges$12(decoded[0], DiffieHellmanGroupClientKeyExchange.defaultExchange(decoded[36], true, CryptoSupport.getDefaultProvider()));
                        DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION = new ClientKeyExchanges$13(decoded[22], DiffieHellmanGroupClientKeyExchange.defaultExchange(decoded[34], false, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_P_256 = new ClientKeyExchanges$14(decoded[13], new EcDiffieHellmanClientKeyExchange(decoded[7], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_P_384 = new ClientKeyExchanges$15(decoded[37], new EcDiffieHellmanClientKeyExchange(decoded[6], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_P_521 = new ClientKeyExchanges$16(decoded[1], new EcDiffieHellmanClientKeyExchange(decoded[25], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_K_163 = new ClientKeyExchanges$17(decoded[19], new EcDiffieHellmanClientKeyExchange(decoded[3], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_P_192 = new ClientKeyExchanges$18(decoded[33], new EcDiffieHellmanClientKeyExchange(decoded[35], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_P_224 = new ClientKeyExchanges$19(decoded[40], new EcDiffieHellmanClientKeyExchange(decoded[26], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_K_233 = new ClientKeyExchanges$20(decoded[11], new EcDiffieHellmanClientKeyExchange(decoded[27], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_B_233 = new ClientKeyExchanges$21(decoded[38], new EcDiffieHellmanClientKeyExchange(decoded[24], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_K_283 = new ClientKeyExchanges$22(decoded[29], new EcDiffieHellmanClientKeyExchange(decoded[16], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_K_409 = new ClientKeyExchanges$23(decoded[4], new EcDiffieHellmanClientKeyExchange(decoded[8], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_B_409 = new ClientKeyExchanges$24(decoded[15], new EcDiffieHellmanClientKeyExchange(decoded[32], true, CryptoSupport.getDefaultProvider()));
                        ECDH_SHA2_NIST_T_571 = new ClientKeyExchanges$25(decoded[18], new EcDiffieHellmanClientKeyExchange(decoded[30], true, CryptoSupport.getDefaultProvider()));
                        // Built after every constant it lists, since it reads their assigned
                        // values.
                        ALL = new ClientKeyExchanges$Entry[]{DH_GROUP1_SHA1, DH_GROUP14_SHA1, DH_GROUP14_SHA256, DH_GROUP15_SHA512, DH_GROUP16_SHA512, DH_GROUP17_SHA512, DH_GROUP18_SHA512, DH_GROUP_SHA1, DH_GROUP_SHA256, ECDH_SHA2_NIST_P_256, ECDH_SHA2_NIST_P_384, ECDH_SHA2_NIST_P_521, ECDH_SHA2_NIST_K_163, ECDH_SHA2_NIST_P_192, ECDH_SHA2_NIST_P_224, ECDH_SHA2_NIST_K_233, ECDH_SHA2_NIST_B_233, ECDH_SHA2_NIST_K_283, ECDH_SHA2_NIST_K_409, ECDH_SHA2_NIST_B_409, ECDH_SHA2_NIST_T_571};
                        ALL_DISABLED_SIGNATURE_VERIFICATION = new ClientKeyExchanges$Entry[]{DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP14_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP_SHA1_DISABLED_SIGNATURE_VERIFICATION, DH_GROUP_SHA256_DISABLED_SIGNATURE_VERIFICATION};
                        // Leaves both loops; this labelled break is the only normal exit from the
                        // initializer.
                        break decoding;
                    }
                    // More of the second segment remains: take the next length from the char just
                    // after this chunk.
                    chunkLength = encoded.charAt(next);
                    count = nextCount;
                }
                // From here on every chunk belongs to the second segment. It is decoded with salt
                // 99 and starts one past the length char at next.
                salt = 99;
                start = next + 1;
                chunk = encoded.substring(start, start + chunkLength);
                phase = 0;
            }
        }
    }
}
