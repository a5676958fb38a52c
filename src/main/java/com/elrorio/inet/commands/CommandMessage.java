package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class CommandMessage extends BaseMessage<CommandHandler> {

    public CommandMessage(String name, String target, Header[] headers, InputStream body) {
        super(target, name, headers, body);
    }

    @Override
    public void dispatch(CommandHandler handler, MessageTransport<Registry> connection) {
        handler.dispatch(this, connection);
    }

    @Override
    public String toString() {
        return texts[3] + name + "" + texts[2] + target + "" + texts[1] + Arrays.toString(headers) + texts[0] + body + "";
    }

    private static final String[] texts;

    // Decodes the string table.
    static {
        String[] table = new String[4];
        char chunkLength = '\u0007';
        String encoded = "";
        int limit = 18;
        int offset = -1;
        int index = 0;
        outer:
        while (true) {
            int seed = 60;
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int round = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    chars[pos] = (char) ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 16 : 22 : 44 : 121 : 25 : 102 : 58) ^ seed
                            ^ ch);
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int end;
                if (round != 0) {
                    table[index] = value;
                    offset = start + chunkLength;
                    if (offset < limit) {
                        chunkLength = encoded.charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    limit = 38;
                    chunkLength = '\u0013';
                    encoded = "";
                    index = nextIndex;
                    end = -1;
                } else {
                    table[index] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        texts = table;
                        break outer;
                    }
                    chunkLength = encoded.charAt(end);
                    index = nextIndex;
                }
                seed = 57;
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                round = 0;
            }
        }
    }
}
