package com.elrorio.inet.sftp.protocol.v4.messages;

import com.elrorio.util.Preconditions;

public class Acl$Mask {
  private static final String[] LABELS;
  public final boolean readData;
  public final boolean listDirectory;
  public final boolean writeData;
  public final boolean addFile;
  public final boolean appendData;
  public final boolean addSubdirectory;
  public final boolean readNamedAttrs;
  public final boolean writeNamedAttrs;
  public final boolean execute;
  public final boolean deleteChild;
  public final boolean readAttributes;
  public final boolean writeAttributes;
  public final boolean delete;
  public final boolean readAcl;
  public final boolean writeAcl;
  public final boolean writeOwner;
  public final boolean synchronize;

  // Decodes the string table used by toString()
  static {
    String[] decoded = new String[17];
    String data = "";
    int limit = 224;
    char length = '\u0012';
    int index = 0;
    int pos = -1;
    outer: while (true) {
      int key = 58;
      int start = pos + 1;
      String chunk = data.substring(start, start + length);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int count = chars.length;
        for (int j = 0; count > j; j++) {
          char ch = chars[j];
          int slot = j % 7;
          chars[j] = (char) ((slot != 0
                  ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 33 : 40 : 95 : 74 : 106 : 89 : 109) ^ key
                  ^ ch);
        }
        String value = new String(chars).intern();
        int next = index + 1;
        int end;
        if (stage != 0) {
          decoded[index] = value;
          pos = start + length;
          if (pos < limit) {
            length = data.charAt(pos);
            index = next;
            break;
          }
          limit = 26;
          index = next;
          end = -1;
          length = '\u000f';
          data = "";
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
        key = 85;
        start = end + 1;
        chunk = data.substring(start, start + length);
        stage = 0;
      }
    }
  }

  public Acl$Mask(boolean readData,
          boolean listDirectory,
          boolean writeData,
          boolean addFile,
          boolean appendData,
          boolean addSubdirectory,
          boolean readNamedAttrs,
          boolean writeNamedAttrs,
          boolean execute,
          boolean deleteChild,
          boolean readAttributes,
          boolean writeAttributes,
          boolean delete,
          boolean readAcl,
          boolean writeAcl,
          boolean writeOwner,
          boolean synchronize) {
    this.readData = readData;
    this.listDirectory = listDirectory;
    this.writeData = writeData;
    this.addFile = addFile;
    this.appendData = appendData;
    this.addSubdirectory = addSubdirectory;
    this.readNamedAttrs = readNamedAttrs;
    this.writeNamedAttrs = writeNamedAttrs;
    this.execute = execute;
    this.deleteChild = deleteChild;
    this.readAttributes = readAttributes;
    this.writeAttributes = writeAttributes;
    this.delete = delete;
    this.readAcl = readAcl;
    this.writeAcl = writeAcl;
    this.writeOwner = writeOwner;
    this.synchronize = synchronize;
  }

  @Override
  public String toString() {
    Preconditions[] preconditions = SshFxpExtended.preconditions();
    String[] labels = LABELS;
    String s = labels[15] + readData + labels[6] + listDirectory + labels[13] + writeData + labels[2] + addFile
            + labels[8] + appendData + labels[1] + addSubdirectory + labels[7] + readNamedAttrs + labels[12]
            + writeNamedAttrs + labels[10] + execute + labels[14] + deleteChild + labels[3] + readAttributes
            + labels[0] + writeAttributes + labels[11] + delete + labels[16] + readAcl + labels[5] + writeAcl
            + labels[4] + writeOwner + labels[9] + synchronize + "";
    if (preconditions != null) {
      Preconditions.mark(new int[1]);
    }
    return s;
  }
}
