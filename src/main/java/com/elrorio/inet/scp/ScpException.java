/*
 * IOException subtype with the four usual constructors plus a static int array shared by the whole
 * class. Class initialization sets that array to two elements, and
 * FileService.OperationException.wrap reads it.
 */
package com.elrorio.inet.scp;

import java.io.IOException;

public class ScpException extends IOException {
  private static final long serialVersionUID = 247645381719326691L;
  private static int[] lookupTable;

  static {
    if (getLookupTable() == null) setLookupTable(new int[2]);
  }

  public ScpException() {
    super();
  }

  public ScpException(String message) {
    super(message);
  }

  public ScpException(String message, Throwable e) {
    super(message, e);
  }

  public ScpException(Throwable e) {
    super((e.getMessage() != null) ? e.getMessage() : e.toString(), e);
  }

  public static void setLookupTable(int[] table) {
    lookupTable = table;
  }

  public static int[] getLookupTable() {
    return lookupTable;
  }
}
