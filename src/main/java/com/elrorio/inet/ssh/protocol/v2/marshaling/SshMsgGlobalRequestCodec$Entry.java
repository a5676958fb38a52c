/*
 * Holds one registration for SshMsgGlobalRequestCodec: a request name, the RequestCodec for its
 * body, and the message classes that map back to that name when writing. The outer codec indexes
 * each entry by name for reads and by every listed class for writes.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.util.Preconditions;

import java.util.Arrays;

public class SshMsgGlobalRequestCodec$Entry {

      /**
       * Filled by the static block below and read only by toString.
       */
      private static final String[] strings;
      public final String requestName;
      public final SshMsgGlobalRequestCodec$RequestCodec codec;
      public final Class[] messageClasses;

      // Decodes the encoded string table used by toString.
      static {
        String[] decoded = new String[3];
        char chunkLength = '\u0014';
        int end = -1;
        int index = 0;
        while (true) {
          int start = end + 1;
          // Each chunk ends at its start plus the current length, and the next length is taken
          // from the character right after that end.
          end = chunkLength + start;
          char[] chars = ""
              .substring(start, end).toCharArray();
          int length = chars.length;
          for (int pos = 0; length > pos; pos++) {
            char ch = chars[pos];
            int slot = pos % 7;
            chars[pos] = (char) (ch ^ ((slot != 0
                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 102 : 56 : 104 : 14 : 108 : 85 : 69) ^ 0x7a));
          }
          String value = new String(chars).intern();
          int nextIndex = index + 1;
          decoded[index] = value;
          if (end >= 47) {
            strings = decoded;
            break;
          }
          chunkLength = ""
              .charAt(end);
          index = nextIndex;
        }
      }

      public SshMsgGlobalRequestCodec$Entry(String requestName, SshMsgGlobalRequestCodec$RequestCodec codec,
          Class... messageClasses) {
        Preconditions.checkNotNull((Object) requestName);
        this.requestName = requestName;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        Preconditions.checkNotNull(messageClasses);
        this.messageClasses = messageClasses;
      }

      @Override
      public String toString() {
        // The table strings are used in index order 0, 2, 1 around the three field values.
        return
            strings[0] + requestName + "" +
                strings[2] + codec +
                strings[1] + Arrays.toString(messageClasses) +
                "";
      }
    }
