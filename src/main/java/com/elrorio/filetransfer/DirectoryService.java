/*
 * Builds directory trees either from the local file system or from a remote server reached through
 * a FileTransfer, with one DirectoryService$Directory per node. Both versions list a directory
 * into subdirectories and files, create the node, then recurse depth-first into each subdirectory.
 * The remote walk is stateful: it moves the transfer's working directory down into each
 * subdirectory and back up, and asTree restores the starting directory at the end. Each loop also
 * checks FileTransferEvent.flowMarker(), and when it is null, listing and recursion stop after the
 * first element.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.Preconditions;
import com.elrorio.util.iter.TreeNode;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;

public class DirectoryService {

    /**
     * Message given to Preconditions.checkArgument when the local asTree receives something that
     * is not a directory.
     */
    private static final String directoryMessage = decode("");

    /**
     * Static-only utility with no instances.
     */
    private DirectoryService() {
    }

    // Unscrambles an embedded string; each character is XORed with a key that repeats every seven positions.
    private static String decode(String scrambled) {
        char[] chars = scrambled.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (keyAt(i % 7) ^ 0x1f));
        }
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position) {
            case 0:
                return 91;
            case 1:
                return 119;
            case 2:
                return 14;
            case 3:
                return 10;
            case 4:
                return 21;
            case 5:
                return 50;
            default:
                return 125;
        }
    }

    /**
     * Lists whatever directory setDir last selected on transfer, so callers must set the directory
     * first.
     */
    private static DirectoryService$DirectoryEntries<FileTransferRemoteFile> listEntries(FileTransfer transfer)
        throws FileTransferException {

        Collection<FileTransferRemoteFile> directories = new LinkedList<>();
        String marker = FileTransferEvent.flowMarker();
        Collection<FileTransferRemoteFile> files = new LinkedList<>();
        Enumeration<FileTransferRemoteFile> entries = transfer.getDirListing();
        while (entries.hasMoreElements()) {
            FileTransferRemoteFile entry = entries.nextElement();
            boolean directory = entry.isDirectory();
            if (marker != null) {
                if (directory) {
                    directories.add(entry);
                } else {
                    files.add(entry);
                }
            }
            // With a null marker, the loop stops after reading one entry without storing it, so
            // both collections come back empty.
            if (marker == null) {
                break;
            }
        }

        return new DirectoryService$DirectoryEntries<FileTransferRemoteFile>(directories, files);
    }

    private static DirectoryService$DirectoryEntries<File> listLocalEntries(File dir) {

        Collection<File> directories = new LinkedList<>();
        String marker = FileTransferEvent.flowMarker();
        Collection<File> files = new LinkedList<>();
        // File.listFiles returns null when dir is not a directory or an I/O error occurs; this
        // treats that case as an empty listing.
        File[] children = dir.listFiles();
        for (File entry : children != null ? children : new File[0]) {
            if (marker != null) {
                if (entry.isDirectory()) {
                    directories.add(entry);
                } else if (entry.isFile()) {
                    files.add(entry);
                }
            }
            if (marker == null) {
                break;
            }
        }

        return new DirectoryService$DirectoryEntries<File>(directories, files);
    }

    /**
     * Works depth-first: each subdirectory is listed and added under parent with its files. Its
     * own subdirectories are recursed under that child before the next sibling. Recursion depth
     * follows the nesting depth of the directories.
     */
    private static void addLocalSubtrees(Collection<File> directories,
                                         TreeNode<DirectoryService$Directory<File>> parent) {

        String marker = FileTransferEvent.flowMarker();
        for (File entry : directories) {
            DirectoryService$DirectoryEntries<File> entries = listLocalEntries(entry);
            TreeNode<DirectoryService$Directory<File>> child = parent.createChild(
                    new DirectoryService$Directory<File>(entry, entries.files));
            addLocalSubtrees(entries.directories, child);
            if (marker == null) {
                break;
            }
        }
    }

    private static void addRemoteSubtrees(
            Collection<FileTransferRemoteFile> directories,
            TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> parent,
            FileTransfer transfer)
        throws FileTransferException {

        String marker = FileTransferEvent.flowMarker();
        for (FileTransferRemoteFile entry : directories) {
            // Uses the entry's filename, relative to the current directory, so every step down
            // must be matched by a step up.
            transfer.setDir(entry.getFilename());
            DirectoryService$DirectoryEntries<FileTransferRemoteFile> entries =
                    listEntries(transfer);
            TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> child = parent.createChild(
                    new DirectoryService$Directory<FileTransferRemoteFile>(entry, entries.files));
            addRemoteSubtrees(entries.directories, child, transfer);
            // Returns to the parent so the next sibling's relative name resolves. If listing or
            // recursion throws, this step is skipped and the transfer stays in the deeper
            // directory.
            transfer.setDirUp();
            if (marker == null) {
                break;
            }
        }
    }

    /**
     * Local entry point; checks dir.isDirectory() through Preconditions.checkArgument before any
     * listing.
     */
    public static TreeNode<DirectoryService$Directory<File>> asTree(File dir) {
        Preconditions.checkArgument(dir.isDirectory(), directoryMessage);
        DirectoryService$DirectoryEntries<File> entries = listLocalEntries(dir);
        TreeNode<DirectoryService$Directory<File>> root =
                TreeNode.of(new DirectoryService$Directory<File>(dir, entries.files));
        addLocalSubtrees(entries.directories, root);
        return root;
    }

    public static TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> asTree(String dir, FileTransfer transfer)
            throws FileTransferException {
        // Saved so the transfer ends in the caller's directory; an exception during the walk skips
        // the restore.
        String workingDir = transfer.getDir();
        transfer.setDir(dir);
        DirectoryService$DirectoryEntries<FileTransferRemoteFile> entries = listEntries(
                transfer);
        // Built locally from dir with the current date, because no listing entry describes the
        // starting directory itself.
        FileTransferRemoteFile root = new FileTransferRemoteFile(
                dir, "", true, false, 0, new Date(), true, true);
        TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> rootDirNode =
                TreeNode.of(new DirectoryService$Directory<FileTransferRemoteFile>(root, entries.files));
        addRemoteSubtrees(entries.directories, rootDirNode, transfer);
        transfer.setDir(workingDir);
        return rootDirNode;
    }

}
