/*
 * Contract for a connection to a file-transfer server: file queries and changes, uploads and
 * downloads from a byte offset with progress reporting, raw commands and liveness checks. Each
 * server operation reports failure as FtpException2. As a Lifecycle it is started before use and
 * stopped to disconnect.
 */
package com.elrorio.inet.ftp2;

import com.elrorio.inet.client.message.FileEntry;
import com.elrorio.util.lifecycle.Lifecycle;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface FtpConnection extends Lifecycle<Void> {

    FileEntry getFileInfo(String string) throws FtpException2;

    void upload(InputStream inputStream, String string, long offset, boolean b, ProgressListener progressListener)
            throws FtpException2;

    void allocate(String string, long offset) throws FtpException2;

    void download(String fileName, long offset, OutputStream destination, boolean b, ProgressListener progressListener)
            throws FtpException2;

    void rename(String string, String string2) throws FtpException2;

    void setTransferMode(String string, boolean transfer) throws FtpException2;

    boolean isConnected();

    void logout() throws FtpException2;

    void move(String string, String string2) throws FtpException2;

    byte[] retrieve(String string) throws FtpException2;

    String execute(String commandName, String value) throws FtpException2;

    void keepAlive() throws FtpException2;

    void deleteFile(String string) throws FtpException2;

    List<FileEntry> listFiles(String string) throws FtpException2;

    void setCipherConfig() throws FtpException2;

    void noop() throws FtpException2;

    /**
     * Declares no checked exception, so it can be called from cleanup code without a try block.
     */
    void closeTransfer();

    void makeDirectories(String path) throws FtpException2;
}
