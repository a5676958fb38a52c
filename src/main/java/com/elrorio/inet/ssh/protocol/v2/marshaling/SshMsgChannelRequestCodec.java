/*
 * Reads and writes channel-request messages, handling the common header itself and passing the
 * rest to a RequestCodec looked up by request type or message class. set fills one map from
 * request type to entry for reading and one from message class to entry for writing. read parses
 * the recipient channel, request type and want-reply flag, then dispatches. When the lookup
 * throws, it builds SshMsgChannelRequestUnknown from the remaining bytes instead. write emits the
 * header in the same order before the entry's codec appends its fields.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestUnknown;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SshMsgChannelRequestCodec
  implements Codec<Message>
{

  /**
   * Fragments for toString labels and lookup errors: indexes 0 and 1 label the maps, 2 prefixes
   * the request-type error, and 3 prefixes the class error.
   */
  private static final String[] STRINGS;


  /**
   * Keyed by the request type string read from the wire. Registering the same type twice keeps the
   * last entry.
   */
  private final Map<String, SshMsgChannelRequestCodec.Entry> entriesByRequestType = new HashMap<String, SshMsgChannelRequestCodec.Entry>();
  /**
   * Keyed by exact runtime class, because findEntry uses getClass. Subclasses must be listed
   * explicitly.
   */
  private final Map<Class, SshMsgChannelRequestCodec.Entry> entriesByMessageClass = new HashMap<Class, SshMsgChannelRequestCodec.Entry>();

  // Builds the string table from its encoded form.
  static {
    String[] decoded = new String[4];
    String encoded = "";
    int limit = 60;
    char length = '*';
    int offset = -1;
    int index = 0;
    outer: while (true) {
      int start = offset + 1;
      String part = encoded.substring(start, start + length);
      int key = 90;
      int pass = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int count = chars.length;
        for (int pos = 0; count > pos; pos++) {
          char ch = chars[pos];
          int slot = pos % 7;
          chars[pos] = (char) (ch ^ ((slot != 0
            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 84 : 21 : 40 : 90 : 94 : 72 : 108) ^ key));
        }
        String value = new String(chars).intern();
        int end;
        if (pass != 0) {
          int next = index + 1;
          decoded[index] = value;
          offset = start + length;
          if (offset < limit) {
            length = encoded.charAt(offset);
            index = next;
            break;
          }
          limit = 48;
          index = next;
          end = -1;
          length = '\u001a';
          encoded = "";
        } else {
          int next = index + 1;
          decoded[index] = value;
          end = start + length;
          if (end >= limit) {
            // Assigned only on this exit path, so the final field is set once.
            STRINGS = decoded;
            break outer;
          }
          length = encoded.charAt(end);
          index = next;
        }
        key = 24;
        start = end + 1;
        part = encoded.substring(start, start + length);
        pass = 0;
      }
    }
  }


  /**
   * Delegates to set. With no arguments the maps start empty.
   */
  public SshMsgChannelRequestCodec(SshMsgChannelRequestCodec.Entry... entries) {
    set(
      entries
    );
  }


  /**
   * Write-side lookup by the message's exact class. It throws IllegalArgumentException only when
   * MessageCodec.getStringTable() returns null and no entry exists. Otherwise it returns the map
   * result as is, which may be null.
   */
  private SshMsgChannelRequestCodec.Entry findEntry(SshMsgChannelRequest message) {
    String[] stringTable = MessageCodec.getStringTable();
    SshMsgChannelRequestCodec.Entry entry = entriesByMessageClass.get(
      message.getClass()
    );
    if (stringTable == null && entry == null) {
      throw new IllegalArgumentException(
        STRINGS[3] + String.valueOf(message.getClass())
      );
    }
    return entry;
  }


  /**
   * Read-side lookup with the same rule, keyed by request type. read depends on the exception from
   * here to reach its unknown-message branch.
   */
  private SshMsgChannelRequestCodec.Entry findEntryByRequestType(String requestType) {
    String[] stringTable = MessageCodec.getStringTable();
    SshMsgChannelRequestCodec.Entry entry = entriesByRequestType.get(
      requestType
    );
    if (stringTable == null && entry == null) {
      throw new IllegalArgumentException(
        STRINGS[2] + requestType
      );
    }
    return entry;
  }


  @Override
  public Message read(InputStream is) throws IOException {
    // The header is consumed in wire order: recipient channel, then request type, then the
    // want-reply boolean. The request codec continues from the byte after the flag.
    int recipientChannel = Uint32Codec.readValue(is);
    String requestType = StringCodec.readUsAsciiValue(is);
    boolean wantReply = BooleanCodec.readBoolean(is);
    Message message;
    // An IllegalArgumentException from either the lookup or the request codec's read is caught
    // below.
    try {
      SshMsgChannelRequestCodec.Entry entry = findEntryByRequestType(
        requestType
      );
      message = entry.codec.read(
        is,
        recipientChannel,
        wantReply
      );
    } catch (IllegalArgumentException e) {
      // The unread rest of the stream becomes the raw payload. Bytes a request codec consumed
      // before throwing are not included.
      byte[] data = IoUtils.readAllBytes(
        is
      );
      message = new SshMsgChannelRequestUnknown(
        recipientChannel,
        requestType,
        wantReply,
        data
      );
    }
    return message;
  }


  @Override
  public void write(Message message, OutputStream os) throws IOException {
    // A non-request message fails with ClassCastException before any output.
    SshMsgChannelRequest request = (SshMsgChannelRequest) message;
    SshMsgChannelRequestCodec.Entry entry = findEntry(
      request
    );
    Uint32Codec.writeValue(
      request.recipientChannel,
      os
    );
    // The request type written comes from the entry, not the message, so the class-to-entry
    // mapping decides the wire string.
    StringCodec.writeUsAsciiValue(
      entry.requestType,
      os
    );
    BooleanCodec.writeBoolean(
      request.wantReply,
      os
    );
    // Request-specific fields are written last, after the same three header fields read consumes
    // first.
    entry.codec.write(
      request,
      os
    );
  }


  /**
   * Adds each entry under its request type and under each of its message classes, then returns
   * this. For example, one entry listing three classes produces one type key and three class keys.
   * An entry with no classes is readable but never found for writing.
   */
  public SshMsgChannelRequestCodec set(SshMsgChannelRequestCodec.Entry... entries) {
    SshMsgChannelRequestCodec.Entry[] entryArray = entries;
    int entryCount = entryArray.length;
    for (int i = 0; entryCount > i; ++i) {
      SshMsgChannelRequestCodec.Entry entry = entryArray[i];
      entriesByRequestType.put(
        entry.requestType,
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
    // Produces label 0, the type map, label 1, then the class map.
    StringBuilder sb = new StringBuilder();
    sb.append(
      STRINGS[0]
    );
    sb.append(
      entriesByRequestType
    );
    sb.append(
      STRINGS[1]
    );
    sb.append(
      entriesByMessageClass
    );
    return sb.toString();
  }

  /**
   * Codec for one request type. read gets the header values already parsed, and write must emit
   * only the fields after the header.
   */
  public static interface RequestCodec
  {

    SshMsgChannelRequest read(InputStream is, int recipientChannel, boolean wantReply) throws IOException;

    void write(SshMsgChannelRequest message, OutputStream os) throws IOException;
  }
  /**
   * Binds one request type string to its RequestCodec and to the message classes written with it.
   */
  public static class Entry
  {

    private static final String[] STRINGS;
    public final String requestType;
    public final SshMsgChannelRequestCodec.RequestCodec codec;
    /**
     * The passed array is stored as is. set copies its elements into the class map when the entry
     * is registered.
     */
    public final Class[] messageClasses;

    // Builds the string table from its encoded form.
    static {
      String[] decoded = new String[3];
      char length = '\u0014';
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
            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 109 : 15 : 39 : 49 : 71 : 23 : 103) ^ 0x32));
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
     * Each argument is passed to Preconditions.checkNotNull before it is stored.
     */
    public Entry(String requestType, SshMsgChannelRequestCodec.RequestCodec codec, Class... messageClasses) {
      Preconditions.checkNotNull(
        (Object) requestType
      );
      this.requestType = requestType;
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
      // Fragments 0, 1 and 2 precede the request type, the codec and the class list in that order.
      StringBuilder sb = new StringBuilder();
      sb.append(
        STRINGS[0]
      );
      sb.append(
        requestType
      );
      sb.append(
        STRINGS[1]
      );
      sb.append(
        codec
      );
      sb.append(
        STRINGS[2]
      );
      sb.append(
        Arrays.toString(
          messageClasses
        )
      );
      return sb.toString();
    }

  }




}
