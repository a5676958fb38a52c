/*
 * Holds the seven boolean flags of an access control entry and renders them as text. The
 * constructor stores each argument as given, and the final fields never change. toString puts the
 * flag values between labels from a table that the static initializer builds once, when the class
 * loads.
 */
package com.elrorio.inet.sftp.protocol.v4.messages;

public class Acl$Flag {
  /**
   * Seven labels built by the static initializer; toString reads each index exactly once, and in a
   * fixed order, so every index stays paired with its flag.
   */
  private static final String[] LABELS;
  public final boolean fileInheritAce;
  public final boolean directoryInheritAce;
  public final boolean noPropagateInheritAce;
  public final boolean inheritOnlyAce;
  public final boolean successfulAccessAceFlag;
  public final boolean failedAccessAceFlag;
  public final boolean identifierGroup;

  // Decodes the string table used by toString()
  static {
    String[] decoded = new String[7];
    String data = "";
    int limit = 108;
    char length = '\u0012';
    int pos = -1;
    int index = 0;
    outer: while (true) {
      int key = 92;
      // Each chunk starts one char after its length char; on the first chunk pos is -1, so reading
      // starts at 0.
      int start = pos + 1;
      String chunk = data.substring(start, start + length);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int count = chars.length;
        for (int j = 0; count > j; j++) {
          char ch = chars[j];
          int slot = j % 7;
          // Each char is XORed with the key and with a constant chosen by its position modulo 7,
          // so positions 0 and 7 share a constant.
          chars[j] = (char) ((slot != 0
                  ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 45 : 71 : 86 : 30 : 90 : 52 : 62) ^ key
                  ^ ch);
        }
        String value = new String(chars).intern();
        int next = index + 1;
        int end;
        // While stage is not 0, the chunk just decoded belongs to the first segment; once pos
        // reaches limit, the code switches to a second segment with a new limit, chunk length and
        // key, and sets stage to 0.
        if (stage != 0) {
          decoded[index] = value;
          pos = start + length;
          if (pos < limit) {
            length = data.charAt(pos);
            index = next;
            break;
          }
          limit = 47;
          index = next;
          end = -1;
          length = '\u0018';
          data = "";
        } else {
          decoded[index] = value;
          end = start + length;
          // Decoding ends only here, so LABELS is assigned only after every chunk has been stored.
          if (end >= limit) {
            LABELS = decoded;
            break outer;
          }
          length = data.charAt(end);
          index = next;
        }
        start = end + 1;
        chunk = data.substring(start, start + length);
        key = 2;
        stage = 0;
      }
    }
  }

  public Acl$Flag(boolean fileInheritAce,
          boolean directoryInheritAce,
          boolean noPropagateInheritAce,
          boolean inheritOnlyAce,
          boolean successfulAccessAceFlag,
          boolean failedAccessAceFlag,
          boolean identifierGroup) {
    this.fileInheritAce = fileInheritAce;
    this.directoryInheritAce = directoryInheritAce;
    this.noPropagateInheritAce = noPropagateInheritAce;
    this.inheritOnlyAce = inheritOnlyAce;
    this.successfulAccessAceFlag = successfulAccessAceFlag;
    this.failedAccessAceFlag = failedAccessAceFlag;
    this.identifierGroup = identifierGroup;
  }

  @Override
  public String toString() {
    String[] labels = LABELS;
    // Labels go in the order 3, 6, 5, 2, 1, 4, 0, each before its flag; the trailing empty string
    // adds nothing.
    return labels[3] + fileInheritAce + labels[6] + directoryInheritAce + labels[5] + noPropagateInheritAce
            + labels[2] + inheritOnlyAce + labels[1] + successfulAccessAceFlag + labels[4] + failedAccessAceFlag
            + labels[0] + identifierGroup + "";
  }
}
