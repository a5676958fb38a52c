/*
 * Encodes and decodes global requests by dispatching on the request name. read takes a US-ASCII
 * name and a want-reply boolean, finds the entry registered under that name and lets its
 * RequestCodec read the rest. write finds the entry by the message's runtime class, then writes
 * the name, the flag and the body. The constructor and set fill two maps that share the same Entry
 * objects, and a failed name lookup yields an SshMsgGlobalRequestUnknown.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgGlobalRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgGlobalRequestUnknown;
import com.elrorio.util.IoUtils;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SshMsgGlobalRequestCodec
    implements Codec<Message> {

    private static final String[] strings;
    private final Map<String, SshMsgGlobalRequestCodec$Entry> entriesByName = new HashMap<String, SshMsgGlobalRequestCodec$Entry>();
    /**
     * Keyed by the exact runtime class of a message and used by write, so a subclass must be
     * registered itself to be found.
     */
    private final Map<Class, SshMsgGlobalRequestCodec$Entry> entriesByClass = new HashMap<Class, SshMsgGlobalRequestCodec$Entry>();

    // Decodes the encoded string table used by toString and error messages.
    static {
      // Four strings are produced: indices 0 and 1 for toString and 2 and 3 as lookup error
      // prefixes.
      String[] decoded = new String[4];
      String packed = "";
      int packedLength = 59;
      char chunkLength = '\u0011';
      int offset = -1;
      int index = 0;
      outer: while (true) {
        int key = 52;
        int start = offset + 1;
        String chunk = packed.substring(start, start + chunkLength);
        int pass = -1;
        while (true) {
          char[] chars = chunk.toCharArray();
          int length = chars.length;
          int pos = 0;
          while (true) {
            int mask = 48;
            if (length <= pos) {
              String value = new String(chars).intern();
              int nextIndex = index + 1;
              int end;
              // The first pass walks the first packed source. When its chunks run out, the loop
              // switches to a second source with its own key and lengths, and the second pass ends
              // the loop.
              if (pass != 0) {
                decoded[index] = value;
                offset = start + chunkLength;
                if (offset < packedLength) {
                  chunkLength = packed.charAt(offset);
                  index = nextIndex;
                  continue outer;
                }
                chunkLength = '\u0015';
                packed = "";
                index = nextIndex;
                packedLength = 48;
                end = -1;
              } else {
                decoded[index] = value;
                end = start + chunkLength;
                if (end >= packedLength) {
                  strings = decoded;
                  break outer;
                }
                chunkLength = packed.charAt(end);
                index = nextIndex;
              }
              key = 55;
              start = end + 1;
              chunk = packed.substring(start, start + chunkLength);
              pass = 0;
              break;
            }
            char ch = chars[pos];
            int slot = pos % 7;
            if (slot != 0) {
              if (slot != 1) {
                if (slot != 2) {
                  if (slot != 3) {
                    if (slot != 4) {
                      if (slot != 5) {
                        mask = 37;
                      }
                    } else {
                      mask = 32;
                    }
                  } else {
                    mask = 47;
                  }
                } else {
                  mask = 76;
                }
              } else {
                mask = 113;
              }
            } else {
              mask = 77;
            }
            // Each character is XORed with the pass key combined with a mask chosen by its
            // position modulo 7.
            chars[pos] = (char) (ch ^ (key ^ mask));
            pos++;
          }
        }
      }
    }

    public SshMsgGlobalRequestCodec(SshMsgGlobalRequestCodec$Entry... entries) {
      set(entries);
    }

    private SshMsgGlobalRequestCodec$Entry entryForMessage(SshMsgGlobalRequest msg) {
      Class clazz = msg.getClass();
      SshMsgGlobalRequestCodec$Entry entry = entriesByClass.get(clazz);
      // An IllegalArgumentException is thrown only when the class has no entry and
      // MessageCodec.getStringTable() returns null; otherwise the lookup result is returned as is.
      if ((MessageCodec.getStringTable() != null) || (entry != null)) {
        return entry;
      } else {
        throw new IllegalArgumentException(strings[2] + String.valueOf(clazz));
      }
    }

    private SshMsgGlobalRequestCodec$Entry entryForName(String requestName) {
      SshMsgGlobalRequestCodec$Entry entry = entriesByName.get(requestName);
      if ((MessageCodec.getStringTable() != null) || (entry != null)) {
        return entry;
      } else {
        throw new IllegalArgumentException(strings[3] + requestName);
      }
    }

    @Override
    public Message read(InputStream in)
        throws IOException {
      // The name and the flag are consumed before the lookup, so they are already gone from the
      // stream when the unknown branch runs.
      String requestName = StringCodec.readUsAsciiValue(in);
      boolean wantReply = BooleanCodec.readBoolean(in);
      // The try also covers the entry codec's read, so an IllegalArgumentException raised while
      // decoding a known request's body lands in the unknown branch too.
      try {
        SshMsgGlobalRequestCodec$Entry entry = entryForName(requestName);
        return entry.codec.read(in, wantReply);

      } catch (IllegalArgumentException e) {
        // The bytes that IoUtils.readAllBytes returns from the rest of the stream become the
        // payload, stored with the name and the flag already read.
        byte[] payload = IoUtils.readAllBytes(in);
        return new SshMsgGlobalRequestUnknown(requestName, wantReply, payload);
      }
    }

    @Override
    public void write(Message msg, OutputStream out)
        throws IOException {
      SshMsgGlobalRequest request = (SshMsgGlobalRequest) msg;
      SshMsgGlobalRequestCodec$Entry entry = entryForMessage(request);
      StringCodec.writeUsAsciiValue(entry.requestName, out);
      BooleanCodec.writeBoolean(request.wantReply, out);
      entry.codec.write(request, out);
    }

    public SshMsgGlobalRequestCodec set(SshMsgGlobalRequestCodec$Entry... entries) {
      // Both maps use put, so later entries replace earlier ones that share a name or a class. For
      // example, after registering two entries with the same name, read can reach only the second.
      // set returns this so calls can be chained.
      for (SshMsgGlobalRequestCodec$Entry entry : entries) {
        entriesByName.put(entry.requestName, entry);
        for (Class clazz : entry.messageClasses) {
          entriesByClass.put(clazz, entry);
        }
      }
      return this;
    }

    @Override
    public String toString() {
      return
          strings[1] + entriesByName +
              strings[0] + entriesByClass +
              "";
    }
}
