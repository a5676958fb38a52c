/*
 * Declares a file-transfer service that follows the Lifecycle contract with a Void type argument.
 * It moves data between a path string on one side and a local File or stream on the other. Each
 * read or write operation reports progress through a TransferListener and signals failure with
 * OperationException, a LifecycleException subtype. Callers that need no progress reports can pass
 * TransferListener.NULL.
 */
package com.elrorio.inet.scp;

import com.elrorio.util.lifecycle.Lifecycle;
import com.elrorio.util.lifecycle.LifecycleException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileService extends Lifecycle<Void> {

  boolean available();

  void cancelTransferOperation();

  void readDirectory(String remoteDirectory, File localDirectory, boolean includeSystemFiles, TransferListener listener) throws OperationException;

  void readFiles(String remoteFilePattern, File localDirectory, boolean includeSystemFiles, TransferListener listener) throws OperationException;

  Long readFile(String remoteFile, OutputStream outputStream, boolean includeSystemFiles, TransferListener listener) throws OperationException;

  void writeFile(InputStream inputStream, String fileName, String destinationDirectory, long preserveLastModified, String newFileName, Long permissions, TransferListener listener) throws OperationException;

  void writeDirectory(File localDirectory, String remoteFilePattern, String role, String preserveLastModified, boolean includeSystemFiles, TransferListener listener) throws OperationException;

  public interface TransferListener {
    void onTransferStarted(String contentName, long contentSize);

    void onTransferProgress(long position);

    void onTransferCompleted(long position);

    /**
     * Every callback has an empty body, so passing this instance discards all progress
     * notifications.
     */
    TransferListener NULL = new TransferListener() {
      @Override
      public void onTransferStarted(String contentName, long contentSize) {
      }

      @Override
      public void onTransferProgress(long position) {
      }

      @Override
      public void onTransferCompleted(long endPosition) {
      }
    };
  }

  static class OperationException extends LifecycleException {
    private static final long serialVersionUID = -8933434214070929148L;

    public OperationException() {
      super();
    }

    public OperationException(String message) {
      super(message);
    }

    public OperationException(String message, Throwable e) {
      super(message, e);
    }

    public OperationException(Throwable e) {
      // e must be non-null. When e has no message, its toString() is used as the message instead.
      super((e.getMessage() != null) ? e.getMessage() : e.toString(), e);
    }

    /**
     * An OperationException is returned as it is. Any other Throwable is wrapped with the
     * constructor above, but only while ScpException's lookup table is non-null.
     */
    public static OperationException wrap(Throwable e) {
      if ((ScpException.getLookupTable() != null) && !(e instanceof OperationException)) {
        return new OperationException(e);
      }

      return (OperationException) e;
    }
  }
}
