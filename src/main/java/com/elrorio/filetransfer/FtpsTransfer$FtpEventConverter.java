/*
 * Turns the FTP client's callbacks into FileTransfer events and raises them through the owning
 * FtpsTransfer, which registers this converter as its FTP listener in its constructor. Most
 * callbacks copy their fields into the matching FileTransfer event straight away. Download and
 * upload completions are instead parked in atomic slots. They leave only through
 * raiseDownloadEvent or raiseUploadEvent, which FtpsTransfer calls after its own checksum step, so
 * listeners hear of a transfer once that step has passed.
 */
package com.elrorio.filetransfer;

import com.elrorio.inet.ftp.FtpChangeDirEvent;
import com.elrorio.inet.ftp.FtpCommandEvent;
import com.elrorio.inet.ftp.FtpConnectedEvent;
import com.elrorio.inet.ftp.FtpConnectionLostEvent;
import com.elrorio.inet.ftp.FtpCreateDirEvent;
import com.elrorio.inet.ftp.FtpDeleteDirEvent;
import com.elrorio.inet.ftp.FtpDeleteFileEvent;
import com.elrorio.inet.ftp.FtpDisconnectedEvent;
import com.elrorio.inet.ftp.FtpDownloadEvent;
import com.elrorio.inet.ftp.FtpErrorEvent;
import com.elrorio.inet.ftp.FtpErrorListener;
import com.elrorio.inet.ftp.FtpListingEvent;
import com.elrorio.inet.ftp.FtpProgressEvent;
import com.elrorio.inet.ftp.FtpRenameFileEvent;
import com.elrorio.inet.ftp.FtpResponseEvent;
import com.elrorio.inet.ftp.FtpUploadEvent;

import java.util.concurrent.atomic.AtomicReference;

public class FtpsTransfer$FtpEventConverter implements FtpErrorListener
{
    /**
     * Owning transfer: every converted event names it as its source and is dispatched through its
     * raise methods.
     */
    final FtpsTransfer transfer;
    /**
     * Latest download callback not yet forwarded. A second download callback before
     * raiseDownloadEvent replaces it, so only the most recent one is reported.
     */
    private final AtomicReference<FtpDownloadEvent> pendingDownload;
    /**
     * Latest upload callback not yet forwarded, with the same overwrite rule as pendingDownload.
     */
    private final AtomicReference<FtpUploadEvent> pendingUpload;
    
    protected FtpsTransfer$FtpEventConverter(FtpsTransfer transfer) {
        this.transfer = transfer;
        this.pendingDownload = new AtomicReference<FtpDownloadEvent>();
        this.pendingUpload = new AtomicReference<FtpUploadEvent>();
    }
    
    @Override
    public void changeDir(final FtpChangeDirEvent ftpChangeDirEvent) {
        this.transfer.raiseEvent(new FileTransferChangeDirEvent(this.transfer, ftpChangeDirEvent.getDirectory()));
    }
    
    @Override
    public void commandSent(final FtpCommandEvent ftpCommandEvent) {
        this.transfer.raiseEvent(new FileTransferCommandEvent(this.transfer, ftpCommandEvent.getCommand()));
    }
    
    @Override
    public void connected(final FtpConnectedEvent ftpConnectedEvent) {
        this.transfer.raiseEvent(new FileTransferConnectedEvent(this.transfer, ftpConnectedEvent.getHostname()));
    }
    
    @Override
    public void connectionLost(final FtpConnectionLostEvent ftpConnectionLostEvent) {
    }
    
    @Override
    public void createDir(final FtpCreateDirEvent ftpCreateDirEvent) {
        this.transfer.raiseEvent(new FileTransferCreateDirEvent(this.transfer, ftpCreateDirEvent.getDirectory(), ftpCreateDirEvent.getPath()));
    }
    
    @Override
    public void deleteDir(final FtpDeleteDirEvent ftpDeleteDirEvent) {
        this.transfer.raiseEvent(new FileTransferDeleteDirEvent(this.transfer, ftpDeleteDirEvent.getDirectory(), ftpDeleteDirEvent.getPath()));
    }
    
    @Override
    public void deleteFile(final FtpDeleteFileEvent ftpDeleteFileEvent) {
        this.transfer.raiseEvent(new FileTransferDeleteFileEvent(this.transfer, ftpDeleteFileEvent.getFile(), ftpDeleteFileEvent.getPath()));
    }
    
    @Override
    public void disconnected(final FtpDisconnectedEvent ftpDisconnectedEvent) {
        this.transfer.raiseEvent(new FileTransferDisconnectedEvent(this.transfer, ftpDisconnectedEvent.getHostname()));
    }
    
    @Override
    public void download(final FtpDownloadEvent value) {
        // Only stored here. FtpsTransfer forwards it after its checksum check, so a download whose
        // check throws is not announced at that point.
        this.pendingDownload.set(value);
    }
    
    @Override
    public void error(final FtpErrorEvent ftpErrorEvent) {
        // Collapses the library's mode to two values: 0 stays 0 and any other mode, such as 2,
        // becomes 1. Errors go through raiseErrorEvent, which serves error listeners, rather than
        // raiseEvent.
        this.transfer.raiseErrorEvent(new FileTransferErrorEvent(this.transfer, ftpErrorEvent.getFilename(), ftpErrorEvent.getPath(), ftpErrorEvent.getLocalPath(), (ftpErrorEvent.getMode() == 0L) ? 0 : 1));
    }
    
    @Override
    public void listing(final FtpListingEvent ftpListingEvent) {
    }
    
    @Override
    public void progress(final FtpProgressEvent ftpProgressEvent) {
        // Progress is forwarded at once, unlike completion, with its byte counts passed through
        // unchanged.
        this.transfer.raiseEvent(new FileTransferProgressEvent(this.transfer, ftpProgressEvent.getFilename(), ftpProgressEvent.getAbsolutePath(), ftpProgressEvent.getLocalFilePath(), ftpProgressEvent.getMode(), ftpProgressEvent.getBytes(), ftpProgressEvent.getReadBytes(), ftpProgressEvent.getTotalBytes()));
    }
    
    public void raiseDownloadEvent() {
        // getAndSet(null) takes and clears the slot in one atomic step, so each stored event is
        // raised at most once, and a call with nothing pending does nothing.
        final FtpDownloadEvent andSet = this.pendingDownload.getAndSet(null);
        if (andSet != null) {
            this.transfer.raiseEvent(new FileTransferDownloadEvent(this.transfer, andSet.getFilename(), andSet.getPath(), andSet.getLocalPath(), andSet.getSize(), andSet.getTime(), false));
        }
    }
    
    public void raiseUploadEvent() {
        // Same take-and-clear as raiseDownloadEvent, applied to the pending upload.
        final FtpUploadEvent andSet = this.pendingUpload.getAndSet(null);
        if (andSet != null) {
            this.transfer.raiseEvent(new FileTransferUploadEvent(this.transfer, andSet.getFilename(), andSet.getPath(), andSet.getLocalPath(), andSet.getSize(), andSet.getTime()));
        }
    }
    
    @Override
    public void renameFile(final FtpRenameFileEvent ftpRenameFileEvent) {
        this.transfer.raiseEvent(new FileTransferRenameFileEvent(this.transfer, ftpRenameFileEvent.getOldName(), ftpRenameFileEvent.getNewName(), ftpRenameFileEvent.getPath()));
    }
    
    @Override
    public void responseReceived(final FtpResponseEvent ftpResponseEvent) {
        this.transfer.raiseEvent(new FileTransferResponseEvent(this.transfer, ftpResponseEvent.getResponse()));
    }
    
    @Override
    public void upload(final FtpUploadEvent value) {
        this.pendingUpload.set(value);
    }
}
