package com.elrorio.filetransfer;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.iter.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads a remote directory tree into a local directory: the tree is listed first, then each
 * file is downloaded, tried up to the given number of attempts with a pause between them; with a
 * thread count, files go in parallel, each thread on its own copy of the transfer.
 */
public class DownloadDirectoryOperation implements FileTransferOperation {

    private final FileTransferOperation next;
    private final String src;
    private final int attempts;
    private final Time attemptPeriod;
    private final String target;
    private final Integer maxThreads;
    private final Set<String> cancelledPaths = ConcurrentHashMap.newKeySet();
    private volatile boolean cancelled;
    private FileTransfer to;
    private boolean reconnected;
    private TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> tree;

    /**
     * @param next the operation applied after the download.
     * @param src the remote directory.
     * @param attempts how often a listing or a file is tried.
     * @param attemptPeriod the pause between attempts.
     * @param target the local directory; empty for the remote directory's name in the local directory.
     * @param maxThreads how many files go in parallel; null for one after the other on the transfer itself.
     */
    public DownloadDirectoryOperation(FileTransferOperation next, String src, int attempts, Time attemptPeriod, String target,
                                      Integer maxThreads) {
        Preconditions.checkNotNull(next);
        Preconditions.checkNotNull(src);
        Preconditions.checkAtLeast(attempts, 1, "attempts");
        this.next = next;
        this.src = src;
        this.attempts = attempts;
        this.attemptPeriod = attemptPeriod;
        this.target = target;
        this.maxThreads = maxThreads;
    }

    static void reconnectWhenClosed(DownloadDirectoryOperation operation) throws FileTransferException {
        if (!operation.to.isConnected()) {
            operation.to.connect();
            operation.reconnected = true;
        }
    }

    static void disconnectWhenOpened(DownloadDirectoryOperation operation) throws FileTransferException {
        if (operation.reconnected && operation.to.isConnected()) {
            operation.to.disconnect();
        }
    }

    static void setTree(DownloadDirectoryOperation operation, TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> tree) {
        operation.tree = tree;
    }

    static String getSrc(DownloadDirectoryOperation operation) {
        return operation.src;
    }

    static FileTransfer getTo(DownloadDirectoryOperation operation) {
        return operation.to;
    }

    /** Stops the download: files not yet started are skipped, those under way are aborted. */
    public void cancel() {
        cancelled = true;
        if (to != null) {
            to.abortDownloadThreads();
        }
    }

    /** Skips the remote file, or aborts it if it is under way. */
    public void cancel(String remotePath) {
        cancelledPaths.add(remotePath);
        if (to != null) {
            to.abortDownloadThread(remotePath);
        }
    }

    @Override
    public DownloadDirectoryOperation applyTo(FileTransfer transfer) throws FileTransferException {
        Preconditions.checkNotNull(transfer);
        this.to = transfer;
        withAttempts(new DownloadDirectoryOperation$1(this));
        File root = target == null || target.isEmpty()
                ? new File(transfer.getLocalDir(), new File(src).getName())
                : new File(target).isAbsolute() ? new File(target) : new File(transfer.getLocalDir(), target);
        List<FileTask> tasks = new ArrayList<>();
        collect(tree, src, root, tasks);
        if (maxThreads == null) {
            for (FileTask task : tasks) {
                task.runOn(transfer);
            }
        } else {
            runInParallel(tasks);
        }
        next.applyTo(transfer);
        return this;
    }

    private void collect(TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> node, String remotePath, File localDirectory,
                         List<FileTask> tasks) throws FileTransferException {
        if (!localDirectory.isDirectory() && !localDirectory.mkdirs()) {
            throw new FileTransferException(localDirectory.getPath());
        }
        for (FileTransferRemoteFile file : node.getValue().files) {
            tasks.add(new FileTask(remotePath + "/" + file.getFilename(), childOf(localDirectory, file.getFilename())));
        }
        for (TreeNode<DirectoryService$Directory<FileTransferRemoteFile>> child : node.getChildren()) {
            String name = child.getValue().path.getFilename();
            collect(child, remotePath + "/" + name, childOf(localDirectory, name), tasks);
        }
    }

    private static File childOf(File directory, String name) throws FileTransferException {
        File child = new File(directory, name);
        if (name.isEmpty() || ".".equals(name) || "..".equals(name) || !directory.equals(child.getParentFile())) {
            throw new FileTransferException(child.getPath());
        }
        return child;
    }

    private void runInParallel(List<FileTask> tasks) throws FileTransferException {
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(maxThreads, 1));
        try {
            List<Future<Object>> results = new ArrayList<>();
            for (final FileTask task : tasks) {
                results.add(executor.submit(() -> {
                    FileTransfer copy = to.copy();
                    copy.connect();
                    try {
                        task.runOn(copy);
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

    private void withAttempts(java.util.concurrent.Callable<Object> work) throws FileTransferException {
        for (int attempt = 1; ; attempt++) {
            try {
                work.call();
                return;
            } catch (Exception e) {
                if (cancelled || attempt >= attempts) {
                    throw FileTransferException.wrap(e);
                }
                attemptPeriod.sleepSafe();
            }
        }
    }

    // one remote file and where it goes
    private class FileTask {
        private final String remotePath;
        private final File localFile;

        FileTask(String remotePath, File localFile) {
            this.remotePath = remotePath;
            this.localFile = localFile;
        }

        void runOn(final FileTransfer transfer) throws FileTransferException {
            if (cancelled || cancelledPaths.contains(remotePath)) {
                return;
            }
            withAttempts(() -> {
                try {
                    return transfer.download(localFile.getAbsolutePath(), remotePath);
                } catch (Exception e) {
                    if (cancelledPaths.contains(remotePath)) {
                        return null;
                    }
                    throw e;
                }
            });
        }
    }
}
