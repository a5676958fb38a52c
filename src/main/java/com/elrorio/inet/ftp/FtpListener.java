/*
 * Receives one callback per kind of FTP client activity, each taking its own event type that
 * carries the details. An implementation must provide all fourteen methods, even ones it ignores;
 * the error callback for failed transfers is declared only in the FtpErrorListener subinterface.
 */
package com.elrorio.inet.ftp;

import java.util.EventListener;

/**
 * Told what an FTP client does.
 */
public interface FtpListener extends EventListener {
    void changeDir(FtpChangeDirEvent event);

    void commandSent(FtpCommandEvent event);

    void connected(FtpConnectedEvent event);

    void connectionLost(FtpConnectionLostEvent event);

    void createDir(FtpCreateDirEvent event);

    void deleteDir(FtpDeleteDirEvent event);

    void deleteFile(FtpDeleteFileEvent event);

    void disconnected(FtpDisconnectedEvent event);

    void download(FtpDownloadEvent event);

    void listing(FtpListingEvent event);

    void progress(FtpProgressEvent event);

    void renameFile(FtpRenameFileEvent event);

    void responseReceived(FtpResponseEvent event);

    void upload(FtpUploadEvent event);
}
