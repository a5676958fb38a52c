package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

public class FileEntry {

    private static final String[] texts = decodeAll();

    public final String name;
    public final EntryType type;
    public final boolean readable;
    public final boolean writable;
    public final long modificationTime;
    public final long size;

    public FileEntry(String name, EntryType type, boolean readable, boolean writable, long modificationTime, long size) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;

        Preconditions.checkNotNull(type);
        this.type = type;

        this.readable = readable;
        this.writable = writable;
        this.modificationTime = modificationTime;
        this.size = size;
    }

    public boolean isFolder() {
        return type == EntryType.FOLDER;
    }

    @Override
    public String toString() {
        int code = Settings2.getCode();
        String str = texts[2] + name + "" + texts[3] + type + texts[1] + readable + texts[4] + writable + texts[0] + modificationTime + texts[5] + size + "";
        if (code != 0) {
            Preconditions.setState(new int[4]);
        }
        return str;
    }

    // The labels are packed in two parts, each with its own mask.
    private static String[] decodeAll() {
        String[] values = new String[6];
        int index = decode(values, 0, "", 7, 44, 87);
        decode(values, index, "", 11, 35, 36);
        return values;
    }

    private static int decode(String[] values, int index, String packed, int length, int limit, int mask) {
        int end = -1;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; chars.length > i; i++) {
                int k = i % 7;
                chars[i] = (char) ((k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 82 : 124 : 17 : 26 : 40 : 87 : 74) ^ mask
                        ^ chars[i]);
            }
            values[index++] = new String(chars).intern();
            if (end >= limit) {
                return index;
            }
            length = packed.charAt(end);
        }
    }
}
