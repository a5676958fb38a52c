/*
 * Callback interface with one method for each event type; each event's accept calls its matching
 * method here. Adding an event type means adding a method, and every implementation must then
 * provide it. Failed transfers are reported through FileTransferErrorListener, not here.
 */
package com.elrorio.filetransfer;

import java.util.EventListener;

/**
 * Told what a file transfer does.
 */
public interface FileTransferListener extends EventListener {
    void changeDir(FileTransferChangeDirEvent event);

    void commandSent(FileTransferCommandEvent event);

    void connected(FileTransferConnectedEvent event);

    void createDir(FileTransferCreateDirEvent event);

    void deleteDir(FileTransferDeleteDirEvent event);

    void deleteFile(FileTransferDeleteFileEvent event);

    void disconnected(FileTransferDisconnectedEvent event);

    void download(FileTransferDownloadEvent event);

    void progress(FileTransferProgressEvent event);

    void renameFile(FileTransferRenameFileEvent event);

    void responseReceived(FileTransferResponseEvent event);

    void sslHandshakeCompleted(FileTransferSslHandshakeEvent event);

    void upload(FileTransferUploadEvent event);
}
