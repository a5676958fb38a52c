/*
 * Maps algorithm names to registered key exchange entries and serves ClientKeyExchangeFactory
 * lookups from that map. Entries arrive through the constructor or set and are stored under their
 * name. keyExchanges reports the names in registration order, and keyExchangeFor resolves one name
 * through entryFor. Registration and lookup both read the static flags from
 * ComponentClientKeyExchangeFactory$Entry, which alters their branches when non-null.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentClientKeyExchangeFactory implements ClientKeyExchangeFactory {

    /**
     * LinkedHashMap keeps insertion order, so a name registered first is listed first;
     * re-registering a name replaces its entry but keeps its original position.
     */
    private final Map<String, ComponentClientKeyExchangeFactory$Entry> entries = new LinkedHashMap<>();

    public ComponentClientKeyExchangeFactory(ComponentClientKeyExchangeFactory$Entry... entries) {
        set(entries);
    }

    /**
     * With flags null, an unknown name throws IllegalArgumentException whose text is messages[0]
     * followed by the requested name; with flags set, the lookup result is returned as is.
     */
    private ComponentClientKeyExchangeFactory$Entry entryFor(String keyExchange) {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        ComponentClientKeyExchangeFactory$Entry entry = entries.get(keyExchange);
        if ((null != flags) || (null != entry)) {
            return entry;
        }
        throw new IllegalArgumentException(messages[0] + keyExchange);
    }

    @Override
    public ClientKeyExchange keyExchangeFor(String keyExchange) {
        return entryFor(keyExchange).clientKeyExchange;
    }

    @Override
    public List<String> keyExchanges() {
        // Returns a fresh list, so callers can modify it without touching the map.
        return new ArrayList<String>(entries.keySet());
    }

    /**
     * An entry whose name is already present replaces the stored one; with flags non-null the loop
     * exits before adding anything. Returns this so calls can be chained.
     */
    public ComponentClientKeyExchangeFactory set(ComponentClientKeyExchangeFactory$Entry... entries) {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        for (ComponentClientKeyExchangeFactory$Entry entry : entries) {
            if (null != flags) { break; }
            this.entries.put(entry.name, entry);
            if (null != flags) { break; }
        }
        return this;
    }

    @Override
    public String toString() {
        return messages[1] + entries + "";
    }

    private static final String[] messages;

    // Decodes the obfuscated message texts at class load.
    static {
        String[] decoded = new String[2];
        char length = '\u0017';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int position = j % 7;
                chars[j] = (char) (ch ^ ((position != 0
                        ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 103 : 98 : 42 : 100 : 65 : 43 : 82) ^ 0x77));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 58) {
                messages = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }
}
