package com.elrorio.filetransfer;

import com.elrorio.util.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

/**
 * Lists the entries of a remote directory and of all its subdirectories.
 */
public class RecursiveFileListOperation implements FileTransferOperation {

    private final String rootDirectory;
    private final Collection<FileTransferRemoteFile> files = new ArrayList<>();
    private FileTransfer transfer;

    /**
     * @param rootDirectory the root directory.
     */
    public RecursiveFileListOperation(String rootDirectory) {
        Preconditions.checkNotNull(rootDirectory);
        this.rootDirectory = rootDirectory;
    }

    private void listDirectory(String dirName) throws FileTransferException {
        String currDir = transfer.getDir();
        transfer.setDir(dirName);
        Enumeration<FileTransferRemoteFile> entries = transfer.getDirListing();
        while (entries.hasMoreElements()) {
            FileTransferRemoteFile file = entries.nextElement();
            String filename = file.getFilename();
            if (file.isDirectory() && (".".equals(filename) || "..".equals(filename))) {
                continue;
            }
            files.add(file);
            if (file.isDirectory()) {
                listDirectory(filename);
            }
        }
        transfer.setDir(currDir);
    }

    @Override
    public RecursiveFileListOperation applyTo(FileTransfer transfer) throws FileTransferException {
        Preconditions.checkNotNull(transfer);
        this.transfer = transfer;
        listDirectory(rootDirectory);
        return this;
    }

    /** Returns the entries found by {@link #applyTo(FileTransfer)}. */
    public Collection<FileTransferRemoteFile> files() {
        return files;
    }
}
