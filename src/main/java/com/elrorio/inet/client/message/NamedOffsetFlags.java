package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class NamedOffsetFlags extends Command2<NamedOffsetFlagsVisitor> {

    private static final String[] texts = decodeAll();

    public final String name;
    public final long offset;
    public final boolean readable;
    public final boolean writable;

    public NamedOffsetFlags(String name, long offset, boolean readable, boolean writable) {
        Preconditions.checkNotNull((Object) name);

        this.name = name;
        this.offset = offset;
        this.readable = readable;
        this.writable = writable;
    }

    @Override
    public void accept(NamedOffsetFlagsVisitor v, MessageTransport<Settings2> c) {
        v.visit(this, c);
    }

    @Override
    public String toString() {
        return texts[1] + name + "" + texts[3] + offset + texts[0] + readable + texts[2] + writable + "";
    }

    // The labels are packed in two parts, each with its own mask.
    private static String[] decodeAll() {
        String[] values = new String[4];
        int index = decode(values, 0, "", 21, 46, 54);
        decode(values, index, "", 22, 32, 107);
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
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 111 : 4 : 16 : 65 : 127 : 97 : 45) ^ mask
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
