/*
 * Translates callbacks from the FTP client's listener interface into file-transfer events and
 * raises them on the owning FtpTransfer. Most callbacks forward right away, copying the relevant
 * fields into the matching file-transfer event. Download and upload callbacks are only stored. The
 * owner later calls raiseDownloadEvent or raiseUploadEvent, after its checksum check, to publish
 * them. Connection-lost and listing callbacks produce nothing.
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

public class FtpTransfer$FtpEventConverter
        implements FtpErrorListener {

    /**
     * The owner: it is the source of every event built here, and all events go out through its
     * raiseEvent or raiseErrorEvent.
     */
    final FtpTransfer transfer;
    /**
     * Holds at most one pending download event; a second download callback before the next raise
     * replaces the first, so only the latest is published.
     */
    private final AtomicReference<FtpDownloadEvent> downloadEvent;
    private final AtomicReference<FtpUploadEvent> uploadEvent;

    /**
     * Both slots start empty, so a raise call made before any transfer callback publishes nothing.
     */
    protected FtpTransfer$FtpEventConverter(FtpTransfer fileTransfer) {
        this.transfer = fileTransfer;
        this.downloadEvent = new AtomicReference<>();
        this.uploadEvent = new AtomicReference<>();
    }

    @Override
    public void changeDir(FtpChangeDirEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferChangeDirEvent(this.transfer, ftpEvent.getDirectory()));
    }

    @Override
    public void commandSent(FtpCommandEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferCommandEvent(this.transfer, ftpEvent.getCommand()));
    }

    @Override
    public void connected(FtpConnectedEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferConnectedEvent(this.transfer, ftpEvent.getHostname()));
    }

    /**
     * Connection loss is not turned into a file-transfer event.
     */
    @Override
    public void connectionLost(FtpConnectionLostEvent ftpEvent) {
    }

    @Override
    public void createDir(FtpCreateDirEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferCreateDirEvent(this.transfer, ftpEvent.getDirectory(), ftpEvent.getPath()));
    }

    @Override
    public void deleteDir(FtpDeleteDirEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferDeleteDirEvent(this.transfer, ftpEvent.getDirectory(), ftpEvent.getPath()));
    }

    @Override
    public void deleteFile(FtpDeleteFileEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferDeleteFileEvent(this.transfer, ftpEvent.getFile(), ftpEvent.getPath()));
    }

    @Override
    public void disconnected(FtpDisconnectedEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferDisconnectedEvent(this.transfer, ftpEvent.getHostname()));
    }

    @Override
    public void download(FtpDownloadEvent ftpEvent) {
        // Deferred rather than raised, so listeners hear of a download only once the owner has
        // finished its checksum step for it.
        this.downloadEvent.set(ftpEvent);
    }

    @Override
    public void error(FtpErrorEvent ftpEvent) {
        // Collapses the FTP mode to two values: 0L maps to 0 and any other value, such as 2, maps
        // to 1.
        this.transfer.raiseErrorEvent(new FileTransferErrorEvent(this.transfer, ftpEvent.getFilename(), ftpEvent.getPath(), ftpEvent.getLocalPath(), ftpEvent.getMode() == 0L ? 0 : 1));
    }

    /**
     * Listing callbacks produce no event.
     */
    @Override
    public void listing(FtpListingEvent ftpEvent) {
    }

    @Override
    public void progress(FtpProgressEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferProgressEvent(this.transfer, ftpEvent.getFilename(), ftpEvent.getAbsolutePath(), ftpEvent.getLocalFilePath(), ftpEvent.getMode(), ftpEvent.getBytes(), ftpEvent.getReadBytes(), ftpEvent.getTotalBytes()));
    }

    public void raiseDownloadEvent() {
        // getAndSet(null) reads and clears the slot in one atomic step, so a stored event is
        // published at most once even if this is called twice or from two threads.
        FtpDownloadEvent _event = this.downloadEvent.getAndSet(null);
        if (_event != null) {
            this.transfer.raiseEvent(new FileTransferDownloadEvent(this.transfer, _event.getFilename(), _event.getPath(), _event.getLocalPath(), _event.getSize(), _event.getTime(), false));
        }
    }

    public void raiseUploadEvent() {
        // Same take-and-clear step as for downloads, applied to the pending upload event.
        FtpUploadEvent _event = this.uploadEvent.getAndSet(null);
        if (_event != null) {
            this.transfer.raiseEvent(new FileTransferUploadEvent(this.transfer, _event.getFilename(), _event.getPath(), _event.getLocalPath(), _event.getSize(), _event.getTime()));
        }
    }

    @Override
    public void renameFile(FtpRenameFileEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferRenameFileEvent(this.transfer, ftpEvent.getOldName(), ftpEvent.getNewName(), ftpEvent.getPath()));
    }

    @Override
    public void responseReceived(FtpResponseEvent ftpEvent) {
        this.transfer.raiseEvent(new FileTransferResponseEvent(this.transfer, ftpEvent.getResponse()));
    }

    @Override
    public void upload(FtpUploadEvent ftpEvent) {
        // Stored like downloads; it is published only by raiseUploadEvent.
        this.uploadEvent.set(ftpEvent);
    }

}
