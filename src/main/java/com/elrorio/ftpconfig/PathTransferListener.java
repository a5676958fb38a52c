/*
 * Prints console progress and a completion line only for transfers whose local path equals the one
 * given at construction, and ignores events for any other path. The progress and completion lines
 * both begin with a carriage return, so on a terminal that honours it each percentage overwrites
 * the last one and the final line replaces the percentage. Every other transfer event is accepted
 * and dropped.
 */
package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.FileTransferChangeDirEvent;
import com.elrorio.filetransfer.FileTransferCommandEvent;
import com.elrorio.filetransfer.FileTransferConnectedEvent;
import com.elrorio.filetransfer.FileTransferCreateDirEvent;
import com.elrorio.filetransfer.FileTransferDeleteDirEvent;
import com.elrorio.filetransfer.FileTransferDeleteFileEvent;
import com.elrorio.filetransfer.FileTransferDisconnectedEvent;
import com.elrorio.filetransfer.FileTransferDownloadEvent;
import com.elrorio.filetransfer.FileTransferListener;
import com.elrorio.filetransfer.FileTransferProgressEvent;
import com.elrorio.filetransfer.FileTransferRenameFileEvent;
import com.elrorio.filetransfer.FileTransferResponseEvent;
import com.elrorio.filetransfer.FileTransferSslHandshakeEvent;
import com.elrorio.filetransfer.FileTransferUploadEvent;

/**
 * Shows on the console how the transfer of one local file goes: its progress and its end.
 */
public class PathTransferListener implements FileTransferListener {
    /**
     * Each filtered callback calls equals on this value with the event's local path, so it must be
     * non-null or those callbacks throw NullPointerException.
     */
    private final String localPath;

    public PathTransferListener(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void progress(FileTransferProgressEvent event) {
        // The total must be positive so the division cannot be by zero; for example, 512 of 2048
        // bytes gives 25 percent.
        if (localPath.equals(event.getLocalPath()) && event.getTotalBytes() > 0) {
            System.out.print("\r" + (event.getBytes() * 100 / event.getTotalBytes()) + "% ");
        }
    }

    @Override
    public void upload(FileTransferUploadEvent event) {
        // Completion prints the name, size and elapsed time as the event gives them, with the time
        // labelled as milliseconds; download below prints the same line.
        if (localPath.equals(event.getLocalPath())) {
            System.out.println("\r" + event.getFilename() + ": " + event.getSize() + " bytes in " + event.getTime() + " ms");
        }
    }

    @Override
    public void download(FileTransferDownloadEvent event) {
        if (localPath.equals(event.getLocalPath())) {
            System.out.println("\r" + event.getFilename() + ": " + event.getSize() + " bytes in " + event.getTime() + " ms");
        }
    }

    /**
     * These callbacks are empty, so directory, command, connection, response and SSL events print
     * nothing.
     */
    @Override
    public void changeDir(FileTransferChangeDirEvent event) {
    }

    @Override
    public void commandSent(FileTransferCommandEvent event) {
    }

    @Override
    public void connected(FileTransferConnectedEvent event) {
    }

    @Override
    public void createDir(FileTransferCreateDirEvent event) {
    }

    @Override
    public void deleteDir(FileTransferDeleteDirEvent event) {
    }

    @Override
    public void deleteFile(FileTransferDeleteFileEvent event) {
    }

    @Override
    public void disconnected(FileTransferDisconnectedEvent event) {
    }

    @Override
    public void renameFile(FileTransferRenameFileEvent event) {
    }

    @Override
    public void responseReceived(FileTransferResponseEvent event) {
    }

    @Override
    public void sslHandshakeCompleted(FileTransferSslHandshakeEvent event) {
    }
}
