package com.elrorio.inet.scp.events;

import com.elrorio.inet.scp.Scp;
import com.elrorio.util.Preconditions;

public class ScpTransferProgressEvent extends ScpEvent {
  public static final int UPLOAD = 0;
  public static final int DOWNLOAD = 1;
  private static final String[] labels;
  private final String filename;
  private final int mode;
  private final long transferredBytes;
  private final long size;

  // Decodes the encoded toString fragments, stored in two segments with their own keys
  static {
    String[] decoded = new String[4];
    String[] sources = { "", "" };
    int[] limits = { 27, 44 };
    int[] segmentKeys = { 121, 29 };
    int index = 0;
    for (int segment = 0; segment < sources.length; segment++) {
      String source = sources[segment];
      int start = 0;
      int length = '\u0007';
      while (true) {
        int end = start + length;
        char[] chars = source.substring(start, end).toCharArray();
        for (int i = 0; i < chars.length; i++) {
          int position = i % 7;
          int key = position == 0 ? 84 : position == 1 ? 1 : position == 2 ? 37 : position == 3 ? 74
              : position == 4 ? 103 : position == 5 ? 29 : 48;
          chars[i] = (char) (chars[i] ^ (key ^ segmentKeys[segment]));
        }
        decoded[index++] = new String(chars).intern();
        if (end >= limits[segment]) {
          break;
        }
        length = source.charAt(end);
        start = end + 1;
      }
    }
    labels = decoded;
  }

  public ScpTransferProgressEvent(Scp source, String filename, long transferredBytes, long size, int mode) {
    super(source);

    Preconditions.checkNotNull((Object) filename);

    this.filename = filename;
    this.transferredBytes = transferredBytes;
    this.size = size;
    this.mode = mode;
  }

  public void accept(ScpEventListener listener) {
    listener.progress(this);
  }

  public String getFilename() {
    return filename;
  }

  public int getMode() {
    return mode;
  }

  public long getSize() {
    return size;
  }

  public long getTransferredBytes() {
    return transferredBytes;
  }

  public String toString() {
    boolean debugDisabled = ScpEvent.isDebugDisabled();

    String eventString = labels[3] + filename + "" + labels[1] + transferredBytes + labels[2] + size + labels[0] + mode + "";

    if (debugDisabled) {
      Preconditions.setLookupTable(new int[3]);
    }

    return eventString;
  }
}
