package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.IdentificationString;

import java.security.PublicKey;
import java.util.Arrays;

public class ClientSession
    extends Session {
    private static final String[] sessionLabels;
    // Builds the label table used by toString()
    static {
        String[] labelArray = new String[9];
        String data = "";
        int end = 150;
        char size = '\r';
        int count = 0;
        int offset = -1;
        decode: while (true) {
            int key = 47;
            int start = offset + 1;
            String part = data.substring(start, start + size);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int pos = 0;
                while (true) {
                    int mask = 14;
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        int next = count + 1;
                        int nextOffset;
                        if (stage != 0) {
                            labelArray[count] = value;
                            offset = start + size;
                            if (offset < end) {
                                size = data.charAt(offset);
                                count = next;
                                continue decode;
                            }
                            end = 38;
                            data = "";
                            count = next;
                            size = '\u000e';
                            nextOffset = -1;
                        } else {
                            labelArray[count] = value;
                            nextOffset = start + size;
                            if (nextOffset >= end) {
                                sessionLabels = labelArray;
                                break decode;
                            }
                            size = data.charAt(nextOffset);
                            count = next;
                        }
                        key = 28;
                        start = nextOffset + 1;
                        part = data.substring(start, start + size);
                        stage = 0;
                        break;
                    }
                    char ch = chars[pos];
                    int slot = pos % 7;
                    if (slot != 0) {
                        if (slot != 1) {
                            mask = slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 48 : 40 : 125 : 49 : 119;
                        }
                    } else {
                        mask = 67;
                    }
                    chars[pos] = (char) (key ^ mask ^ ch);
                    pos++;
                }
            }
        }
    }

    public PublicKey hostKey;

    public ClientSession(MessageCodec codec, IdentificationString clientIdentificationString, IdentificationString serverIdentificationString){
        super (codec, clientIdentificationString, serverIdentificationString);

    }

    @Override
    public String toString() {
        return new StringBuilder().append(sessionLabels[3]).append(this.messageCodec).append(sessionLabels[7]).append(this.packetCodec).append(sessionLabels[4]).append(this.clientIdentificationString).append(sessionLabels[1]).append(this.serverIdentificationString).append(sessionLabels[8]).append(this.clientKexInitMessage).append(sessionLabels[6]).append(this.serverKexInitMessage).append(sessionLabels[0]).append(this.algorithms).append(sessionLabels[5]).append(Arrays.toString(this.sessionId)).append(sessionLabels[2]).append(this.hostKey).append("").toString();
    }

}
