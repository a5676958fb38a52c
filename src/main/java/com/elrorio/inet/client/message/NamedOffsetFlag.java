package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

public class NamedOffsetFlag extends Command2<NamedOffsetFlagVisitor> {

    private static final String[] texts = decode("");

    public final String name;
    public final long offset;
    public final boolean flag;

    public NamedOffsetFlag(String name, long offset, boolean flag) {
        Preconditions.checkNotNull((Object) name);

        this.name = name;
        this.offset = offset;
        this.flag = flag;
    }

    @Override
    public void accept(NamedOffsetFlagVisitor v, MessageTransport<Settings2> c) {
        v.visit(this, c);
    }

    @Override
    public String toString() {
        return texts[1] + name + "" + texts[0] + offset + texts[2] + flag + "";
    }

    // Decodes the packed labels used by toString.
    private static String[] decode(String packed) {
        String[] values = new String[3];
        int length = 9;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; chars.length > i; i++) {
                int k = i % 7;
                chars[i] ^= (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 78 : 83 : 37 : 54 : 88 : 69 : 31) ^ 0x4c;
            }
            values[index++] = new String(chars).intern();
            if (end >= 57) {
                return values;
            }
            length = packed.charAt(end);
        }
    }
}
