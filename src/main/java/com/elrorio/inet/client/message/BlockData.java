package com.elrorio.inet.client.message;

import com.elrorio.util.k.connection.MessageTransport;

import java.util.Arrays;

public class BlockData extends Command2<BlockDataVisitor> {

    private static final String[] texts = decode("");

    public final int code;
    public final byte[] data;

    public BlockData(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public void accept(BlockDataVisitor v, MessageTransport<Settings2> c) {
        v.visit(this, c);
    }

    @Override
    public String toString() {
        return texts[0] + code + texts[1] + Arrays.toString(data) + "";
    }

    // Decodes the packed labels used by toString.
    private static String[] decode(String packed) {
        String[] values = new String[2];
        int length = 21;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] chars = packed.substring(start, end).toCharArray();
            for (int i = 0; chars.length > i; i++) {
                int k = i % 7;
                chars[i] ^= (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? k != 5 ? 35 : 71 : 86 : 57 : 9 : 76 : 12) ^ 0x46;
            }
            values[index++] = new String(chars).intern();
            if (end >= 29) {
                return values;
            }
            length = packed.charAt(end);
        }
    }
}
