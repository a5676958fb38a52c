/*
 * Deletes a remote directory tree through a FileTransfer. applyTo stores the transfer in a field
 * that the private helpers share, connects it if needed, then calls deleteDirectory on
 * rootDirectory. deleteDirectory enters each directory, deletes its files, recurses into
 * subdirectories, returns to the previous directory and removes the one it emptied.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.Preconditions;

import java.util.Enumeration;

/**
 * <p/>
 * Utility class used to recursively delete all elements from a specific directory.
 * <p/>
 */
public class RecursiveDeleteOperation implements FileTransferOperation {

    /**
     * Name of a listing entry that, like ".", is skipped when it is a directory; it is set once by
     * the static block.
     */
    private static final String skippedDirName;
    private FileTransfer transfer;
    private final String rootDirectory;

    // decodes the directory name that is skipped while deleting
    static {
        char[] buffer = "".toCharArray();
        int endsAt = buffer.length;
        int position = 0;

        while (endsAt > position) {
            char c = buffer[position];
            c = (char) (c ^ (0x7f ^ ((position % 7 == 0 || position % 7 == 1) ? 49 : (position % 7 == 2) ? 15 : (position % 7 == 3) ? 121 : (position % 7 == 4) ? 63 : (position % 7 == 5) ? 4 : 58)));
            buffer[position] = c;
            position = (position + 1);
        }

        skippedDirName = new String(buffer).intern();
    }

    /**
     * @param rootDirectory the root directory.
     */
    public RecursiveDeleteOperation(String rootDirectory) {
        // Rejecting null here means deleteDirectory always receives a non-null starting name.
        Preconditions.checkNotNull((Object) rootDirectory);
        this.rootDirectory = rootDirectory;
    }

    private void ensureConnected() throws FileTransferException {
        if (FileTransferEvent.getFlag() != null && !transfer.isConnected()) {
            transfer.connect();
        }
    }

    private void deleteDirectory(String dirName) throws FileTransferException {
        // Saved before setDir so the parent can be restored afterwards; deleteDir is then called
        // from the parent with the same relative name.
        String currDir = transfer.getDir();
        String flag = FileTransferEvent.getFlag();
        transfer.setDir(dirName);
        Enumeration files = transfer.getDirListing();
        while (files.hasMoreElements()) {
            FileTransferRemoteFile file = (FileTransferRemoteFile) files.nextElement();
            String filename = file.getFilename();
            if (flag == null) {
                return;
            }
            // Without this skip, the "." entry would recurse into the same directory forever.
            if (file.isDirectory() && (skippedDirName.equals(filename) || ".".equals(filename))) {
                continue;
            }
            if (file.isDirectory()) {
                deleteDirectory(filename);
            } else {
                transfer.deleteFile(filename);
            }
        }
        transfer.setDir(currDir);
        transfer.deleteDir(dirName);
    }

    @Override
    public RecursiveDeleteOperation applyTo(FileTransfer transfer) throws FileTransferException {
        Preconditions.checkNotNull(transfer);
        this.transfer = transfer;

        ensureConnected();
        deleteDirectory(rootDirectory);

        return this;
    }
}
