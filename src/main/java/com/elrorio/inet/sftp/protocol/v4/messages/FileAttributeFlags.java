/*
 * Records which optional file attributes are present, as nine final booleans. Instances come from
 * the constructor, from factories for the empty set and for single attributes, or from flagsFor,
 * which reads presence from a FileAttributes value through null checks. toString joins each flag
 * with a label from a table that the static initializer builds once, when the class loads.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

public class FileAttributeFlags {
  /**
   * Nine labels; toString uses each index exactly once, so an index must not be moved without
   * moving its flag.
   */
  private static final String[] LABELS;
  public final boolean sizeAttributePresent;
  public final boolean permissionsAttributePresent;
  public final boolean accessTimeAttributePresent;
  public final boolean createTimeAttributePresent;
  public final boolean modifyTimeAttributePresent;
  public final boolean aclAttributePresent;
  public final boolean ownerGroupAttributesPresent;
  public final boolean subsecondTimesPresent;
  public final boolean extendedAttributesPresent;

  // Decodes the string table used by toString()
  static {
    String[] decoded = new String[9];
    String data = "";
    int limit = 197;
    int index = 0;
    int pos = -1;
    char length = '\u001e';
    outer: while (true) {
      int key = 104;
      int start = pos + 1;
      String chunk = data.substring(start, start + length);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int count = chars.length;
        // Each char is XORed with the key and with one of seven constants, chosen by its position
        // modulo 7.
        for (int j = 0; count > j; j++) {
          char ch = chars[j];
          int slot = j % 7;
          chars[j] = (char) ((slot != 0
                  ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 36 : 121 : 123 : 10 : 58 : 53 : 25) ^ key
                  ^ ch);
        }
        String value = new String(chars).intern();
        int next = index + 1;
        int end;
        // A stage other than 0 marks the first segment: each chunk is stored, and the length char
        // after it sets the next chunk's size, until pos reaches limit.
        if (stage != 0) {
          decoded[index] = value;
          pos = start + length;
          if (pos < limit) {
            length = data.charAt(pos);
            index = next;
            break;
          }
          // Starts the second segment: end is -1, so its first chunk begins at 0, and stage 0 with
          // key 27 applies to it from here on.
          limit = 72;
          data = "";
          index = next;
          end = -1;
          length = '\u001e';
        } else {
          decoded[index] = value;
          end = start + length;
          // LABELS is assigned only once every chunk of both segments has been stored.
          if (end >= limit) {
            LABELS = decoded;
            break outer;
          }
          length = data.charAt(end);
          index = next;
        }
        key = 27;
        start = end + 1;
        chunk = data.substring(start, start + length);
        stage = 0;
      }
    }
  }

  public FileAttributeFlags(boolean sizeAttributePresent,
          boolean permissionsAttributePresent,
          boolean accessTimeAttributePresent,
          boolean createTimeAttributePresent,
          boolean modifyTimeAttributePresent,
          boolean aclAttributePresent,
          boolean ownerGroupAttributesPresent,
          boolean subsecondTimesPresent,
          boolean extendedAttributesPresent) {
    this.sizeAttributePresent = sizeAttributePresent;
    this.permissionsAttributePresent = permissionsAttributePresent;
    this.accessTimeAttributePresent = accessTimeAttributePresent;
    this.createTimeAttributePresent = createTimeAttributePresent;
    this.modifyTimeAttributePresent = modifyTimeAttributePresent;
    this.aclAttributePresent = aclAttributePresent;
    this.ownerGroupAttributesPresent = ownerGroupAttributesPresent;
    this.subsecondTimesPresent = subsecondTimesPresent;
    this.extendedAttributesPresent = extendedAttributesPresent;
  }

  /**
   * All nine flags are false.
   */
  public static FileAttributeFlags empty() {
    return new FileAttributeFlags(false, false, false, false, false, false, false, false, false);
  }

  /**
   * Reading fields of a null attributes, or calling isEmpty on a null extendedData, throws
   * NullPointerException. Owner and group share one flag: an owner that is set with a null group
   * still gives true. The subsecond-times flag is always false here, whatever the attributes hold.
   * Extended attributes count as present only when extendedData is not empty.
   */
  public static FileAttributeFlags flagsFor(FileAttributes attributes) {
    FileAttributeFlags flags;
    flags = new FileAttributeFlags(attributes.size != null,
            attributes.permissions != null,
            attributes.accessTime != null,
            attributes.createTime != null,
            attributes.modificationTime != null,
            attributes.acls != null,
            attributes.owner != null || attributes.group != null,
            false,
            !attributes.extendedData.isEmpty());
    return flags;
  }

  /**
   * Only the fifth flag, the modify-time flag, is true.
   */
  public static FileAttributeFlags modificationTime() {
    return new FileAttributeFlags(false, false, false, false, true, false, false, false, false);
  }

  /**
   * Only the second flag, the permissions flag, is true.
   */
  public static FileAttributeFlags permissions() {
    return new FileAttributeFlags(false, true, false, false, false, false, false, false, false);
  }

  /**
   * Only the first flag, the size flag, is true.
   */
  public static FileAttributeFlags size() {
    return new FileAttributeFlags(true, false, false, false, false, false, false, false, false);
  }

  @Override
  public String toString() {
    String[] labels = LABELS;
    // Labels go in the order 8, 7, 4, 1, 3, 6, 0, 2, 5, each before its flag; the trailing empty
    // string adds nothing.
    return labels[8] + sizeAttributePresent + labels[7] + permissionsAttributePresent + labels[4]
            + accessTimeAttributePresent + labels[1] + createTimeAttributePresent + labels[3]
            + modifyTimeAttributePresent + labels[6] + aclAttributePresent + labels[0] + ownerGroupAttributesPresent
            + labels[2] + subsecondTimesPresent + labels[5] + extendedAttributesPresent + "";
  }
}
