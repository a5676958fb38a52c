/*
 * Reads and writes channel-open messages by handling the common header itself and passing the
 * type-specific tail to a TypeCodec chosen from a registry. Entries given to the constructor or to
 * set fill two maps. One maps the channel type string to its entry for reading, and the other maps
 * the message class to its entry for writing. read parses the header, dispatches on the channel
 * type, and falls back to SshMsgChannelOpenUnknown holding the remaining bytes when the lookup
 * throws. write emits the same header in the same order before the entry's codec appends its own
 * fields.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpen;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelOpenUnknown;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SshMsgChannelOpenCodec
  implements Codec<Message>
{

  /**
   * Text fragments for exception messages and toString output, filled once by the static block.
   * Indexes 0 and 1 prefix the two lookup errors, and 2 and 3 label the two maps.
   */
  private static final String[] STRINGS;
  /**
   * Read-side index keyed by the channel type string on the wire. A later entry with the same type
   * replaces the earlier one, because set uses HashMap.put.
   */
  private final Map<String, SshMsgChannelOpenCodec.Entry> entriesByChannelType = new HashMap<String, SshMsgChannelOpenCodec.Entry>();
  /**
   * Write-side index keyed by the exact runtime class. Lookups use getClass, so a subclass of a
   * registered class is not found unless it is listed itself.
   */
  private final Map<Class, SshMsgChannelOpenCodec.Entry> entriesByMessageClass = new HashMap<Class, SshMsgChannelOpenCodec.Entry>();

  // Builds the string table from its encoded form.
  static {
    String[] decoded = new String[4];
    String encoded = "";
    int limit = 48;
    int offset = -1;
    char length = '\u0015';
    int index = 0;
    outer: while (true) {
      int key = 91;
      int start = offset + 1;
      String part = encoded.substring(start, start + length);
      int pass = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int count = chars.length;
        int pos = 0;
        while (true) {
          int mask = 57;
          if (count <= pos) {
            String value = new String(chars).intern();
            int next = index + 1;
            int end;
            if (pass != 0) {
              decoded[index] = value;
              offset = start + length;
              if (offset < limit) {
                length = encoded.charAt(offset);
                index = next;
                continue outer;
              }
              length = '\'';
              encoded = "";
              index = next;
              limit = 57;
              end = -1;
            } else {
              decoded[index] = value;
              end = start + length;
              if (end >= limit) {
                // The only exit from the loop, so the static final field is assigned exactly once.
                STRINGS = decoded;
                break outer;
              }
              length = encoded.charAt(end);
              index = next;
            }
            key = 14;
            start = end + 1;
            part = encoded.substring(start, start + length);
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
                    mask = slot != 5 ? 21 : 11;
                  }
                } else {
                  mask = 19;
                }
              } else {
                mask = 5;
              }
            } else {
              mask = 41;
            }
          } else {
            mask = 108;
          }
          chars[pos] = (char) (ch ^ (key ^ mask));
          pos++;
        }
      }
    }
  }


  /**
   * Registers the given entries through set. A codec built with no arguments starts empty and can
   * be filled later with chained set calls.
   */
  public SshMsgChannelOpenCodec(SshMsgChannelOpenCodec.Entry... entries) {
    set(
      entries
    );
  }


  /**
   * Looks up the entry for writing by the message's exact class. It throws
   * IllegalArgumentException only when MessageCodec.getStringTable() returns null and no entry
   * exists. In every other case it returns the map result unchanged, and that result may be null.
   */
  private SshMsgChannelOpenCodec.Entry findEntry(SshMsgChannelOpen message) {
    String[] stringTable = MessageCodec.getStringTable();
    SshMsgChannelOpenCodec.Entry entry = entriesByMessageClass.get(
      message.getClass()
    );
    if (stringTable == null && entry == null) {
      throw new IllegalArgumentException(
        STRINGS[0] + String.valueOf(message.getClass())
      );
    }
    return entry;
  }


  /**
   * Same rule keyed by channel type. read relies on the IllegalArgumentException raised here to
   * switch to the unknown-message path.
   */
  private SshMsgChannelOpenCodec.Entry findEntryByChannelType(String channelType) {
    String[] stringTable = MessageCodec.getStringTable();
    SshMsgChannelOpenCodec.Entry entry = entriesByChannelType.get(
      channelType
    );
    if (stringTable == null && entry == null) {
      throw new IllegalArgumentException(
        STRINGS[1] + channelType
      );
    }
    return entry;
  }


  @Override
  public Message read(InputStream is) throws IOException {
    // Header fields are consumed in wire order before any type-specific bytes: channel type,
    // sender channel, initial window size, then maximum packet size. The type codec therefore
    // starts reading right after them.
    String channelType = StringCodec.readUsAsciiValue(is);
    int senderChannel = Uint32Codec.readValue(is);
    // The window size goes into a long because a uint32 can reach 4294967295, which a long holds
    // and an int cannot.
    long initialWindowSize = Uint32Codec.readLongValue(is);
    int maxPacketSize = Uint32Codec.readValue(is);
    Message message;
    // Any IllegalArgumentException raised in this block leads to the catch, whether it comes from
    // the lookup or from the type codec's own read.
    try {
      SshMsgChannelOpenCodec.Entry entry = findEntryByChannelType(
        channelType
      );
      message = entry.codec.read(
        is,
        senderChannel,
        initialWindowSize,
        maxPacketSize
      );
    } catch (IllegalArgumentException e) {
      // Whatever remains on the stream becomes the raw payload. If the type codec consumed some
      // bytes before throwing, only the rest is kept.
      byte[] data = IoUtils.readAllBytes(
        is
      );
      message = new SshMsgChannelOpenUnknown(
        channelType,
        senderChannel,
        initialWindowSize,
        maxPacketSize,
        data
      );
    }
    return message;
  }


  @Override
  public void write(Message message, OutputStream os) throws IOException {
    // A message that is not a channel open fails here with ClassCastException before anything is
    // written.
    SshMsgChannelOpen channelOpen = (SshMsgChannelOpen) message;
    SshMsgChannelOpenCodec.Entry entry = findEntry(
      channelOpen
    );
    // The channel type written comes from the registered entry, not from the message, so the wire
    // string is whatever the entry for this class declares.
    StringCodec.writeUsAsciiValue(
      entry.channelType,
      os
    );
    Uint32Codec.writeValue(
      channelOpen.senderChannel,
      os
    );
    Uint32Codec.writeValue(
      channelOpen.initialWindowSize,
      os
    );
    Uint32Codec.writeValue(
      channelOpen.maxPacketSize,
      os
    );
    // Type-specific fields go last, mirroring read, which hands the stream to the codec after the
    // four header fields.
    entry.codec.write(
      channelOpen,
      os
    );
  }


  /**
   * Adds each entry to both maps and returns this for chaining. For example, an entry with two
   * message classes yields one channel-type key and two class keys, all pointing to it. An entry
   * with no classes can be read but never found for writing.
   */
  public SshMsgChannelOpenCodec set(SshMsgChannelOpenCodec.Entry... entries) {
    SshMsgChannelOpenCodec.Entry[] entryArray = entries;
    int entryCount = entryArray.length;
    for (int i = 0; entryCount > i; ++i) {
      SshMsgChannelOpenCodec.Entry entry = entryArray[i];
      entriesByChannelType.put(
        entry.channelType,
        entry
      );
      Class[] messageClasses = entry.messageClasses;
      int classCount = messageClasses.length;

      for (int j = 0; classCount > j; ++j) {
        Class messageClass = messageClasses[j];
        entriesByMessageClass.put(
          messageClass,
          entry
        );
      }
    }
    return this;
  }


  @Override
  public String toString() {
    // Builds a label, the channel-type map, a second label, then the class map, each map rendered
    // by HashMap.toString.
    StringBuilder sb = new StringBuilder();
    sb.append(STRINGS[2])
      .append(
        entriesByChannelType
      );
    sb.append(STRINGS[3])
      .append(
        entriesByMessageClass
      );
    return sb.toString();
  }


  /**
   * Codec for one channel type. read receives the header values already parsed and returns the
   * whole message. write gets the whole message but must emit only the fields that follow the
   * header.
   */
  public static interface TypeCodec
  {

    SshMsgChannelOpen read(InputStream is, int senderChannel, long initialWindowSize, int maxPacketSize) throws IOException;

    void write(SshMsgChannelOpen message, OutputStream os) throws IOException;
  }
  /**
   * Binds one channel type string to its TypeCodec and to the message classes that are written
   * with it.
   */
  public static class Entry
  {

    private static final String[] STRINGS;
    public final String channelType;
    public final SshMsgChannelOpenCodec.TypeCodec codec;
    /**
     * Holds the array as passed. set copies its elements into the class map at registration, so
     * later edits to the array do not alter lookups already registered.
     */
    public final Class[] messageClasses;

    // Builds the string table from its encoded form.
    static {
      String[] decoded = new String[3];
      char length = '\u0011';
      int end = -1;
      int index = 0;
      while (true) {
        int start = end + 1;
        end = length + start;
        char[] chars = ""
          .substring(start, end).toCharArray();
        int count = chars.length;
        for (int pos = 0; count > pos; pos++) {
          char ch = chars[pos];
          int slot = pos % 7;
          chars[pos] = (char) (ch ^ ((slot != 0
            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 49 : 27 : 87 : 9 : 80 : 126 : 84) ^ 0x6d));
        }
        String value = new String(chars).intern();
        int next = index + 1;
        decoded[index] = value;
        if (end >= 47) {
          STRINGS = decoded;
          break;
        }
        length = ""
          .charAt(end);
        index = next;
      }
    }


    /**
     * Each argument goes through Preconditions.checkNotNull before it is stored.
     */
    public Entry(String channelType, SshMsgChannelOpenCodec.TypeCodec codec, Class... messageClasses) {
      Preconditions.checkNotNull(
        (Object) channelType
      );
      this.channelType = channelType;
      Preconditions.checkNotNull(
        codec
      );
      this.codec = codec;
      Preconditions.checkNotNull(
        messageClasses
      );
      this.messageClasses = messageClasses;
    }


    @Override
    public String toString() {
      // Fragments are used in the order 1, 2, 0, followed respectively by the type, the codec and
      // the class list.
      StringBuilder sb = new StringBuilder();
      sb.append(STRINGS[1])
        .append(
          channelType
        );
      sb.append(STRINGS[2])
        .append(
          codec
        );
      sb.append(STRINGS[0])
        .append(
          Arrays.toString(
            messageClasses
          )
        );
      return sb.toString();
    }

  }




}
