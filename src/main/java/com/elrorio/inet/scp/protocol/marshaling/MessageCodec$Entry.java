package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.util.io.Codec;

public class MessageCodec$Entry {

        private static final String[] texts;
        public final int messageId;
        public final Class messageClass;
        public final Codec<Message> codec;

        // Decodes the description texts once at class load.
        static {
            String[] values = new String[3];
            char chunkLength = '\u000f';
            int end = -1;
            int slot = 0;
            while (true) {
                int start = end + 1;
                end = chunkLength + start;
                char[] chars = ""
                        .substring(start, end).toCharArray();
                int length = chars.length;
                for (int index = 0; length > index; index++) {
                    char current = chars[index];
                    int position = index % 7;
                    int key = 2;
                    if (position != 0) {
                        if (position != 1) {
                            if (position != 2) {
                                if (position != 3) {
                                    if (position != 4) {
                                        if (position != 5) {
                                            key = 8;
                                        }
                                    } else {
                                        key = 54;
                                    }
                                } else {
                                    key = 16;
                                }
                            } else {
                                key = 83;
                            }
                        } else {
                            key = 21;
                        }
                    } else {
                        key = 98;
                    }
                    chars[index] = (char) (current ^ (0x58 ^ key));
                }
                String text = new String(chars).intern();
                int nextSlot = slot + 1;
                values[slot] = text;
                if (end >= 42) {
                    texts = values;
                    break;
                }
                chunkLength = ""
                        .charAt(end);
                slot = nextSlot;
            }
        }

        public MessageCodec$Entry(int id, Class messageClass, Codec<Message> codec) {
            this.messageId = id;
            this.messageClass = messageClass;
            this.codec = codec;
        }

        public static MessageCodec$Entry entry(int messageId, Class messageClass, Codec<Message> codec) {
            return new MessageCodec$Entry(messageId, messageClass, codec);
        }

        public String toString() {
            return texts[1] + messageId + texts[0] + messageClass + texts[2] + codec + "";
        }

    }
