package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

import java.util.List;

public class EntryList extends Settings2 {

    private static final String text = txt();

    public final List<FileEntry> entries;

    public EntryList(List<FileEntry> entries) {
        Preconditions.checkNotNull(entries);

        this.entries = entries;
    }

    @Override
    public String toString() {
        return text + entries + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 107 : 76 : 109 : 21 : 70 : 53 : 7) ^ 0x61;
        }

        return new String(chars).intern();
    }
}
