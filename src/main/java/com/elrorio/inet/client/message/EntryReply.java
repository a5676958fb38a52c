package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

public class EntryReply extends Settings2 {

    private static final String text = txt();

    public final FileEntry entry;

    public EntryReply(FileEntry entry) {
        Preconditions.checkNotNull(entry);

        this.entry = entry;
    }

    public EntryReply(String name, EntryType type, boolean readable, boolean writable, long offset, long length) {
        this(new FileEntry(name, type, readable, writable, offset, length));
    }

    @Override
    public String toString() {
        return text + entry + "";
    }

    private static String txt() {
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; i++) {
            int k = i % 7;
            chars[i] ^= (k != 0
                    ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 126 : 35 : 43 : 119 : 28 : 30 : 89) ^ 0x43;
        }

        return new String(chars).intern();
    }
}
