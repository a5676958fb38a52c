package com.elrorio.filetransfer;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.iter.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Uploads a local directory tree into a remote directory: the remote directories are made first,
 * then each file is uploaded, tried up to the given number of attempts with a pause between them;
 * with a thread count, files go in parallel, each thread on its own copy of the transfer.
 */
public class UploadDirectoryOperation implements FileTransferOperation {

    private final FileTransferOperation next;
    private final File localDirectory;
    private final String remoteDirectory;
    private final int attempts;
    private final Time attemptPeriod;
    private final Integer maxThreads;
    private final Set<File> cancelledFiles = ConcurrentHashMap.newKeySet();
    private volatile boolean cancelled;
    private FileTransfer to;

    /**
     * @param next the operation applied after the upload.
     * @param localDirectory the local directory.
     * @param remoteDirectory the remote directory; null for the local directory's name in the remote directory.
     * @param attempts how often a file is tried.
     * @param attemptPeriod the pause between attempts.
     * @param maxThreads how many files go in parallel; null for one after the other on the transfer itself.
     */
    public UploadDirectoryOperation(FileTransferOperation next, File localDirectory, String remoteDirectory, int attempts,
                                    Time attemptPeriod, Integer maxThreads) {
        Preconditions.checkNotNull(next);
        Preconditions.checkNotNull(localDirectory);
        Preconditions.checkAtLeast(attempts, 1, "attempts");
        this.next = next;
        this.localDirectory = localDirectory;
        this.remoteDirectory = remoteDirectory;
        this.attempts = attempts;
        this.attemptPeriod = attemptPeriod;
        this.maxThreads = maxThreads;
    }

    /** Stops the upload: files not yet started are skipped, those under way are aborted. */
    public void cancel() {
        cancelled = true;
        if (to != null) {
            to.abortUploadThreads();
        }
    }

    /** Skips the local file, or aborts it if it is under way. */
    public void cancel(File localFile) {
        cancelledFiles.add(localFile.getAbsoluteFile());
        if (to != null) {
            to.abortUploadThread(localFile.getAbsolutePath());
        }
    }

    @Override
    public UploadDirectoryOperation applyTo(FileTransfer transfer) throws FileTransferException {
        Preconditions.checkNotNull(transfer);
        this.to = transfer;
        if (!transfer.isConnected()) {
            transfer.connect();
        }
        List<File> files = new ArrayList<>();
        List<String> targets = new ArrayList<>();
        collect(DirectoryService.asTree(localDirectory), remoteDirectory == null ? localDirectory.getName() : remoteDirectory,
                files, targets);
        if (maxThreads == null) {
            for (int index = 0; index < files.size(); index++) {
                upload(transfer, files.get(index), targets.get(index));
            }
        } else {
            runInParallel(files, targets);
        }
        next.applyTo(transfer);
        return this;
    }

    private void collect(TreeNode<DirectoryService$Directory<File>> node, String remotePath, List<File> files, List<String> targets)
            throws FileTransferException {
        to.makeDirRecursive(remotePath);
        for (File file : node.getValue().files) {
            files.add(file);
            targets.add(remotePath + "/" + file.getName());
        }
        for (TreeNode<DirectoryService$Directory<File>> child : node.getChildren()) {
            collect(child, remotePath + "/" + child.getValue().path.getName(), files, targets);
        }
    }

    private void runInParallel(List<File> files, List<String> targets) throws FileTransferException {
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(maxThreads, 1));
        try {
            List<Future<Object>> results = new ArrayList<>();
            for (int index = 0; index < files.size(); index++) {
                final File file = files.get(index);
                final String target = targets.get(index);
                results.add(executor.submit(() -> {
                    FileTransfer copy = to.copy();
                    copy.connect();
                    try {
                        upload(copy, file, target);
                    } finally {
                        copy.disconnect();
                    }
                    return null;
                }));
            }
            for (Future<Object> result : results) {
                result.get();
            }
        } catch (Exception e) {
            throw FileTransferException.wrap(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        } finally {
            executor.shutdownNow();
        }
    }

    private void upload(final FileTransfer transfer, final File file, final String target) throws FileTransferException {
        if (cancelled || cancelledFiles.contains(file.getAbsoluteFile())) {
            return;
        }
        Callable<Object> work = () -> {
            transfer.upload(file, target, false);
            return null;
        };
        for (int attempt = 1; ; attempt++) {
            try {
                work.call();
                return;
            } catch (Exception e) {
                if (!cancelled && cancelledFiles.contains(file.getAbsoluteFile())) {
                    return;
                }
                if (cancelled || attempt >= attempts) {
                    throw FileTransferException.wrap(e);
                }
                attemptPeriod.sleepSafe();
            }
        }
    }
}
