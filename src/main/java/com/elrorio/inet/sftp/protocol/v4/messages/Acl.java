package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.util.Preconditions;

public class Acl {
  private static final String[] LABELS;
  public final int type;
  public final Acl$Flag flag;
  public final Acl$Mask mask;
  public final String who;

  // Decodes the string table used by toString()
  static {
    String[] decoded = new String[4];
    char length = '\u0007';
    String data = "";
    int limit = 15;
    int index = 0;
    int pos = -1;
    outer: while (true) {
      int key = 25;
      int start = pos + 1;
      String chunk = data.substring(start, start + length);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int count = chars.length;
        int j = 0;
        while (true) {
          int mix = 10;
          if (count <= j) {
            String value = new String(chars).intern();
            int next = index + 1;
            int end;
            if (stage != 0) {
              decoded[index] = value;
              pos = start + length;
              if (pos < limit) {
                length = data.charAt(pos);
                index = next;
                continue outer;
              }
              limit = 18;
              data = "";
              index = next;
              length = '\n';
              end = -1;
            } else {
              decoded[index] = value;
              end = start + length;
              if (end >= limit) {
                LABELS = decoded;
                break outer;
              }
              length = data.charAt(end);
              index = next;
            }
            key = 40;
            start = end + 1;
            chunk = data.substring(start, start + length);
            stage = 0;
            break;
          }
          char ch = chars[j];
          int slot = j % 7;
          if (slot != 0) {
            if (slot != 1) {
              mix = slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 106 : 28 : 19 : 82 : 47;
            }
          } else {
            mix = 53;
          }
          chars[j] = (char) (ch ^ (key ^ mix));
          j++;
        }
      }
    }
  }

  public Acl(int type, Acl$Flag flag, Acl$Mask mask, String who) {
    this.type = type;
    Preconditions.checkNotNull(flag);
    this.flag = flag;
    Preconditions.checkNotNull(mask);
    this.mask = mask;
    Preconditions.checkNotNull((Object) who);
    this.who = who;
  }

  public Acl(AceType type, Acl$Flag flag, Acl$Mask mask, String who) {
    this(type.code, flag, mask, who);
  }

  @Override
  public String toString() {
    String[] labels = LABELS;
    return labels[2] + type + labels[1] + flag + labels[3] + mask + labels[0] + who + "";
  }
}
