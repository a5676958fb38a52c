package com.elrorio.inet.framing;

import com.elrorio.inet.commands.CommandMessage;
import com.elrorio.inet.commands.ConnectMessage;
import com.elrorio.inet.commands.DataMessage;
import com.elrorio.inet.commands.DeleteCommand;
import com.elrorio.inet.commands.ErrorMessage;
import com.elrorio.inet.commands.FetchCommand;
import com.elrorio.inet.commands.ListCommand;
import com.elrorio.inet.commands.PutCommand;
import com.elrorio.inet.commands.RenameCommand;

public class MessageTypes {

    public static final MessageType[] TYPES;

    // decodes the type names and builds the type table
    static {
        String[] decoded = new String[9];
        String encoded = "";
        int index = 0;
        int end = -1;
        char length = '\u0005';
        int limit = 40;
        decode:
        while (true) {
            int start = end + 1;
            String chunk = encoded.substring(start, start + length);
            int pass = -1;
            int salt = 40;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int mod = j % 7;
                    chars[j] = (char) (ch ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 58 : 1 : 118 : 102 : 83 : 73 : 107) ^ salt));
                }
                String value = new String(chars).intern();
                int next;
                if (pass != 0) {
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    end = start + length;
                    if (end < limit) {
                        length = encoded.charAt(end);
                        index = nextIndex;
                        break;
                    }
                    encoded = "";
                    limit = 11;
                    length = '\u0003';
                    index = nextIndex;
                    next = -1;
                } else {
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    next = start + length;
                    if (next >= limit) {
                        TYPES = new MessageType[]{

                                new MessageType(decoded[2], ConnectMessage.class),
                                new MessageType(decoded[3], DataMessage.class),
                                new MessageType(decoded[7], ErrorMessage.class),
                                new MessageType(decoded[4], CommandMessage.class),
                                new MessageType(decoded[8], FetchCommand.class),
                                new MessageType(decoded[5], ListCommand.class),
                                new MessageType(decoded[1], PutCommand.class),
                                new MessageType(decoded[6], DeleteCommand.class),
                                new MessageType(decoded[0], RenameCommand.class)

                        };
                        break decode;
                    }
                    length = encoded.charAt(next);
                    index = nextIndex;
                }
                salt = 38;
                start = next + 1;
                chunk = encoded.substring(start, start + length);
                pass = 0;
            }
        }
    }

    private MessageTypes() {
    }

    public static MessageCodec2 applyTypes(MessageCodec2 codec) {
        return codec.setTypes(TYPES);
    }
}
