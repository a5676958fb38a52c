package com.elrorio.inet.sftp.protocol.messages;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.Arrays;

public class UnknownMessage extends Message<UnknownMessage$Handler> {
    private static final String[] labels;
    public final int messageType;
    public final int id;
    public final byte[] data;

    // decodes the label strings, each chunk prefixed by the length of the next one
    static {
        String[] decoded = new String[3];
        int end = -1;
        char length = '\u0005';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int shift = chars[i] ^ (54 ^ ((i % 7 == 0) ? 47 : (i % 7 == 1) ? 24 : (i % 7 == 2) ? 4 : (i % 7 == 3) ? 10 : (i % 7 == 4) ? 16 : (i % 7 == 5) ? 112 : 122));
                chars[i] = (char) shift;
            }
            decoded[index++] = new String(chars).intern();
            if (end >= 42) {
                labels = decoded;
                break;
            }
            length = "".charAt(end);
        }
    }

    public UnknownMessage(int messageType, int id, byte[] data) {
        this.messageType = messageType;
        this.id = id;
        int status = statusCode();
     Preconditions.checkNotNull(data);
     this.data = data;    if (Preconditions.getState() == null) {
int next = status + 1;setStatus(next);
    }
}
 @Override
    public void accept(UnknownMessage$Handler handler, MessageTransport<Message> connection) {
        handler.handle(this, connection);
    }
  @Override
    public String toString() {
int status = statusCode();
         String returnString = labels[2] + messageType +labels[0] + id + labels[1]  + Arrays.toString(data)+"";  if (status==0){Preconditions.setState(new int[4]);}
return returnString;}}
