/*
 * Holds the result of SSH algorithm negotiation: one chosen name per category, from key exchange
 * through language, in each direction. algorithmsFor compares two SshMsgKexInit messages one
 * category at a time. It picks the first name in the first message's list that the second message
 * also lists, so the first message's order decides the winner. Eight categories must match or the
 * whole call throws; the two language categories fall back to an empty string. toString joins the
 * chosen names with labels from a table that the static initializer fills.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.util.Preconditions;

import java.util.List;

public class Algorithms {

    /**
     * Ten labels used only by toString; filled once in the static initializer and read by fixed
     * index.
     */
    private static final String[] STRINGS;

    /**
     * All ten fields are final and non-null after construction; an empty string in a language
     * field means the two offers shared no language.
     */
    public final String keyExchange;
    public final String serverHostKey;
    public final String encryptionClientToServer;
    public final String encryptionServerToClient;
    public final String macClientToServer;
    public final String macServerToClient;
    public final String compressionClientToServer;
    public final String compressionServerToClient;
    public final String languageClientToServer;
    public final String languageServerToClient;

    // Decodes the encoded string table in two passes with different keys.
    static {
        String[] decoded = new String[10];
        String encoded = "";
        // limit is where the current encoded text ends. The first chunk's length is set on the
        // next line; every later chunk's length is read from the char just before it.
        int limit = 202;
        char length = '\u0011';
        int index = 0;
        int position = -1;
        // Each pass of the outer loop decodes one chunk of the first text with key 125. The inner
        // loop then moves to the second text, whose chunks use key 35; stage -1 marks the first
        // text and stage 0 the second.
        outer: while (true) {
            int key = 125;
            int start = position + 1;
            String chunk = encoded.substring(start, start + length);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    char ch = chars[j];
                    int mod = j % 7;
                    // The mask for each char combines a per-position value, chosen by index modulo
                    // 7, with the current stage key.
                    chars[j] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 44 : 50 : 118 : 93 : 85 : 105 : 20) ^ key
                            ^ ch);
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int end;
                // First text: store the value, then read the next chunk's length at position. Once
                // position reaches limit, switch to the second text with its own limit, first
                // length and a start of 0.
                if (stage != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = encoded.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 56;
                    index = nextIndex;
                    end = -1;
                    length = '\u001d';
                    encoded = "";
                } else {
                    decoded[index] = value;
                    end = start + length;
                    if (end >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    length = encoded.charAt(end);
                    index = nextIndex;
                }
                // From here on, every chunk uses key 35 and stage 0 until the table is published.
                key = 35;
                start = end + 1;
                chunk = encoded.substring(start, start + length);
                stage = 0;
            }
        }
    }

    /**
     * Each argument goes through Preconditions.checkNotNull just before its field is assigned, in
     * declaration order.
     */
    public Algorithms(String keyExchange, String serverHostKey, String encryptionClientToServer, String encryptionServerToClient, String macClientToServer, String macServerToClient, String compressionClientToServer, String compressionServerToClient, String languageClientToServer, String languageServerToClient) {
        Preconditions.checkNotNull((Object) keyExchange);
        this.keyExchange = keyExchange;
        Preconditions.checkNotNull((Object) serverHostKey);
        this.serverHostKey = serverHostKey;
        Preconditions.checkNotNull((Object) encryptionClientToServer);
        this.encryptionClientToServer = encryptionClientToServer;
        Preconditions.checkNotNull((Object) encryptionServerToClient);
        this.encryptionServerToClient = encryptionServerToClient;
        Preconditions.checkNotNull((Object) macClientToServer);
        this.macClientToServer = macClientToServer;
        Preconditions.checkNotNull((Object) macServerToClient);
        this.macServerToClient = macServerToClient;
        Preconditions.checkNotNull((Object) compressionClientToServer);
        this.compressionClientToServer = compressionClientToServer;
        Preconditions.checkNotNull((Object) compressionServerToClient);
        this.compressionServerToClient = compressionServerToClient;
        Preconditions.checkNotNull((Object) languageClientToServer);
        this.languageClientToServer = languageClientToServer;
        Preconditions.checkNotNull((Object) languageServerToClient);
        this.languageServerToClient = languageServerToClient;
    }

    /**
     * Categories are negotiated in a fixed order; the first required category with no overlap
     * throws, and later ones are never examined. Example: A offers key exchange [x, y] and B
     * offers [y, x]; the result is x, because A's list is scanned first.
     */
    public static Algorithms algorithmsFor(SshMsgKexInit kexInitA, SshMsgKexInit kexInitB) throws Algorithms$CommonAlgorithmsNotFoundException {
        // Only the two language lookups pass false, which lets them end without a match and return
        // an empty string instead of throwing.
        String keyExchange = findCommonAlgorithm(kexInitA.kexAlgorithms, kexInitB.kexAlgorithms, true),
                serverHostKey = findCommonAlgorithm(kexInitA.serverHostKeyAlgorithms, kexInitB.serverHostKeyAlgorithms, true),
                encryptionClientToServer = findCommonAlgorithm(kexInitA.encryptionAlgorithmsClientToServer, kexInitB.encryptionAlgorithmsClientToServer, true),
                encryptionServerToClient = findCommonAlgorithm(kexInitA.encryptionAlgorithmsServerToClient, kexInitB.encryptionAlgorithmsServerToClient, true),
                macClientToServer = findCommonAlgorithm(kexInitA.macAlgorithmsClientToServer, kexInitB.macAlgorithmsClientToServer, true),
                macServerToClient = findCommonAlgorithm(kexInitA.macAlgorithmsServerToClient, kexInitB.macAlgorithmsServerToClient, true),
                compressionClientToServer = findCommonAlgorithm(kexInitA.compressionAlgorithmsClientToServer, kexInitB.compressionAlgorithmsClientToServer, true),
                compressionServerToClient = findCommonAlgorithm(kexInitA.compressionAlgorithmsServerToClient, kexInitB.compressionAlgorithmsServerToClient, true),
                languageClientToServer = findCommonAlgorithm(kexInitA.languagesClientToServer, kexInitB.languagesClientToServer, false),
                languageServerToClient = findCommonAlgorithm(kexInitA.languagesServerToClient, kexInitB.languagesServerToClient, false);
        return new Algorithms(keyExchange, serverHostKey, encryptionClientToServer, encryptionServerToClient, macClientToServer, macServerToClient, compressionClientToServer, compressionServerToClient, languageClientToServer, languageServerToClient);
    }

    @Override
    public String toString() {
        // Each label from STRINGS comes before its value. The labels are taken in the index order
        // 2, 0, 5, 3, 1, 6, 4, 8, 7, 9, so the table's order differs from the output order.
        return STRINGS[2] + keyExchange + "" + STRINGS[0] + serverHostKey + "" + STRINGS[5] + encryptionClientToServer + "" + STRINGS[3] + encryptionServerToClient + "" + STRINGS[1] + macClientToServer + "" + STRINGS[6] + macServerToClient + "" + STRINGS[4] + compressionClientToServer + "" + STRINGS[8] + compressionServerToClient + "" + STRINGS[7] + languageClientToServer + "" + STRINGS[9] + languageServerToClient + "";
    }

    /**
     * Linear search: for each entry of a, in order, it calls b.contains, so the cost grows with
     * the product of the two list sizes. An empty a, or no overlap, leads to the fallback: throw
     * when mandatory, otherwise return an empty string.
     */
    private static String findCommonAlgorithm(List<String> a, List<String> b, boolean mandatory) throws Algorithms$CommonAlgorithmsNotFoundException {
        for (String algorithm: a) {
            if (b.contains(algorithm)) return algorithm;
        }
        if (mandatory) {
            throw new Algorithms$CommonAlgorithmsNotFoundException();
        } else {
            return "";
        }
    }

}
