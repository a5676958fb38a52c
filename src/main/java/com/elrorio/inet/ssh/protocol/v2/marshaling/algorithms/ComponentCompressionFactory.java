/*
 * Implements CompressionFactory by looking up named entries in an insertion-ordered map. The
 * constructor and set add entries keyed by name; a later entry with the same name replaces the
 * earlier one but keeps the earlier one's position. compressions lists the names in that order,
 * and the two direction methods pass the mode to the matching entry. An unknown name raises
 * IllegalArgumentException rather than the declared checked exception.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentCompressionFactory implements CompressionFactory {

    private static final String[] STRINGS;

    /**
     * LinkedHashMap keeps the order in which each name was first put, and compressions() reports
     * that order.
     */
    private final Map<String,ComponentCompressionFactory$Entry> entries = new LinkedHashMap<String,ComponentCompressionFactory$Entry>();

    // Decodes the encoded string table.
    static {
        String[] decoded = new String[2];
        // The first chunk's length is set here. Each later length is the char right after the
        // previous chunk, and decoding stops once a chunk ends at or past 61.
        char length = '%';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                char ch = chars[j];
                int mod = j % 7;
                chars[j] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 89 : 111 : 22 : 123 : 92 : 114 : 47) ^ 8));
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 61) {
                STRINGS = decoded;
                break;
            }
            length = ""
                    .charAt(end);
        }
    }

    public ComponentCompressionFactory(ComponentCompressionFactory$Entry... entries) {
        set(entries);
    }

    @Override
    public Compression clientToServerCompressionFor(String compression, CompressionFactory$Mode mode) throws CompressionFactory$OperationException {
        return entryFor(compression).clientToServerCompressionFor(mode);
    }

    @Override
    public List<String> compressions() {
        // Returns a new list each time, so changing it does not touch the map.
        return new ArrayList<String>(entries.keySet());
    }

    @Override
    public Compression serverToClientCompressionFor(String compression, CompressionFactory$Mode mode) throws CompressionFactory$OperationException {
        return entryFor(compression).serverToClientCompressionFor(mode);
    }

    @Override
    public String toString() {
        return STRINGS[0] + entries + "";
    }

    /**
     * Returns this so calls can be chained; calling it with no entries changes nothing.
     */
    public ComponentCompressionFactory set(ComponentCompressionFactory$Entry... entries) {
        for (ComponentCompressionFactory$Entry entry: entries) {
            this.entries.put(entry.name, entry);
        }
        return this;
    }

    private ComponentCompressionFactory$Entry entryFor(String compression) {
        ComponentCompressionFactory$Entry entry = entries.get(compression);
        // The message joins a label from the table with the name that was not found.
        if (null == entry) throw new IllegalArgumentException(STRINGS[1] + compression);
        return entry;
    }

}
