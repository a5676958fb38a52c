/*
 * Pairs an algorithm name with the ClientKeyExchange that implements it;
 * ComponentClientKeyExchangeFactory keys its map by that name. The class also holds a static flags
 * array that the factory's lookup and registration and the Diffie-Hellman exchange read on each
 * call.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.util.Preconditions;

public class ComponentClientKeyExchangeFactory$Entry {

    public final String name;
    public final ClientKeyExchange clientKeyExchange;

    public ComponentClientKeyExchangeFactory$Entry(String name, ClientKeyExchange clientKeyExchange) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        Preconditions.checkNotNull(clientKeyExchange);
        this.clientKeyExchange = clientKeyExchange;
    }

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] aFlags) {
        flags = aFlags;
    }

    /**
     * Static and shared by every caller with no synchronization; it stays null unless setFlags is
     * called, and a non-null value changes the branches taken in the factory's lookup, the
     * factory's registration loop and the exchange's signature check.
     */
    private static int[] flags = null;

    @Override
    public String toString() {
        // Builds the text from the two decoded labels placed around the name and the exchange's
        // own toString.
        return labels[1] + name + "" + labels[0] + clientKeyExchange + "";
    }

    private static final String[] labels;

    // Decodes the obfuscated label texts at class load.
    static {
        String[] decoded = new String[2];
        int end = -1;
        char length = '\u0014';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int position = j % 7;
                chars[j] = (char) (ch ^ ((position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 69 : 68 : 42 : 56 : 30 : 2 : 20) ^ 0x5d));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 34) {
                labels = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }
}
