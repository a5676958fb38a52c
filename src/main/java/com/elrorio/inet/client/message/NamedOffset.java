package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class NamedOffset extends Command2<NamedOffsetVisitor> {

    private static final String[] texts = decode("");

    public final String name;
    public final long offset;

    public NamedOffset(String name, long offset) {
        Preconditions.checkNotNull((Object) name);

        this.name = name;
        this.offset = offset;
    }

    @Override
    public void accept(NamedOffsetVisitor v, MessageTransport<Settings2> c) {
        v.visit(this, c);
    }

    @Override
    public String toString() {
        return texts[1] + name + "" + texts[0] + offset + "";
    }

    // Decodes the packed labels used by toString.
    private static String[] decode(String packed) {
        String[] values = new String[2];
        int length = 7;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; chars.length > i; i++) {
                int k = i % 7;
                chars[i] ^= (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 61 : 66 : 2 : 15 : 27 : 98 : 112) ^ 0x3f;
            }
            values[index++] = new String(chars).intern();
            if (end >= 49) {
                return values;
            }
            length = packed.charAt(end);
        }
    }
}
