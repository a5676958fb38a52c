/*
 * Checks the compression decisions, the recursive list and delete operations against an in-memory
 * remote tree, and that an upload stream reports a failed upload. The remote tree and the refusing
 * transfer are dynamic proxies of FileTransfer, so the operations run without a server.
 */
package com.elrorio.filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;

public class FileTransferTest {

    @Test
    public void compressionIsDecidedBySizeAndExtension() {
        // NEVER refuses even a 1 GiB text file and ALWAYS compresses even an empty zip, so neither
        // looks at name or size.
        assertFalse(CompressionDecisionService.NEVER.compressionRequiredFor("a.txt", 1L << 30));
        assertTrue(CompressionDecisionService.ALWAYS.compressionRequiredFor("a.zip", 0L));

        // The threshold of 1000 is inclusive. Extensions match without regard to case, and only
        // the last extension counts. Directories in the path are ignored, and a name without an
        // extension is compressed. A null threshold with no extensions compresses even an empty
        // zip.
        CompressionDecisionService decision = new SizeAndExtensionDecisionService(1000L, "zip", "GZ");
        assertTrue(decision.compressionRequiredFor("data/report.txt", 1000L));
        assertFalse("below the threshold", decision.compressionRequiredFor("report.txt", 999L));
        assertFalse("compressed already", decision.compressionRequiredFor("backup.ZIP", 5000L));
        assertFalse("compressed already", decision.compressionRequiredFor("logs.tar.gz", 5000L));
        assertTrue("no extension", decision.compressionRequiredFor("README", 5000L));
        assertTrue("no threshold", new SizeAndExtensionDecisionService(null).compressionRequiredFor("a.zip", 0L));
    }

    /** A remote tree in memory: directory path to its entries; records the calls that change it. */
    private static FileTransfer remoteTree(Map<String, List<FileTransferRemoteFile>> tree, List<String> calls) {
        // A one-element array holds the current directory so the proxy's lambda can change it.
        String[] dir = {"/"};
        return (FileTransfer) Proxy.newProxyInstance(FileTransfer.class.getClassLoader(), new Class<?>[]{FileTransfer.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isConnected":
                            return true;
                        case "getDir":
                            return dir[0];
                        case "setDir":
                            String target = (String) args[0];
                            // An absolute target replaces the directory; a relative one is
                            // appended, so "a" from "/" gives "/a" and "b" from "/a" gives "/a/b".
                            // No ".." is resolved.
                            dir[0] = target.startsWith("/") ? target : (dir[0].equals("/") ? "/" : dir[0] + "/") + target;
                            return proxy;
                        case "getDirListing":
                            return new Vector<>(tree.getOrDefault(dir[0], Collections.emptyList())).elements();
                        default:
                            // Any other call, such as deleteFile or deleteDir, is logged with the
                            // directory it ran in and its first argument.
                            calls.add(method.getName() + " " + dir[0] + " " + args[0]);
                            return null;
                    }
                });
    }

    private static FileTransferRemoteFile entry(String name, boolean directory, long size) {
        FileTransferRemoteFile file = new FileTransferRemoteFile();
        file.setFilename(name);
        file.setDirectory(directory);
        file.setFilesize(size);
        return file;
    }

    @Test
    public void recursiveOperationsWalkTheSubdirectories() throws Exception {
        Map<String, List<FileTransferRemoteFile>> tree = new TreeMap<>();
        tree.put("/", Arrays.asList(entry("a", true, 0)));
        // The "." entry does not appear among the names reported below.
        tree.put("/a", Arrays.asList(entry(".", true, 0), entry("x.txt", false, 3), entry("b", true, 0)));
        tree.put("/a/b", Arrays.asList(entry("y.txt", false, 4)));
        List<String> calls = new ArrayList<>();
        FileTransfer transfer = remoteTree(tree, calls);

        long size = 0;
        List<String> names = new ArrayList<>();
        for (FileTransferRemoteFile file : new RecursiveFileListOperation("a").applyTo(transfer).files()) {
            names.add(file.getFilename());
            size += file.getFilesize();
        }
        // Entries come in listing order, with a subdirectory's entries right after it: 3 + 0 + 4 =
        // 7 bytes. Because the proxy resolves no "..", reading "/" afterwards shows the operation
        // returned to the start by an absolute path.
        assertEquals(Arrays.asList("x.txt", "b", "y.txt"), names);
        assertEquals(7L, size);
        assertEquals("/", transfer.getDir());

        new RecursiveDeleteOperation("a").applyTo(transfer);
        // Files go in listing order, and each directory is removed from its parent only after its
        // own contents.
        assertEquals(Arrays.asList("deleteFile /a x.txt", "deleteFile /a/b y.txt", "deleteDir /a b", "deleteDir / a"), calls);
    }

    /**
     * The timeout ends the test if a write blocks instead of failing, so the test fails rather
     * than hanging.
     */
    @Test(timeout = 20000)
    public void anUploadStreamReportsAFailedUpload() throws Exception {
        FileTransfer refusing = (FileTransfer) Proxy.newProxyInstance(FileTransfer.class.getClassLoader(), new Class<?>[]{FileTransfer.class},
                (proxy, method, args) -> {
                    throw new FileTransferException("refused");
                });
        FileTransferPipedOutputStream output = FileTransferPipedOutputStream.streamFor(refusing, "r.txt", 0L, 0L);
        // A pooled thread runs the upload and stays alive after it fails.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // get waits until the upload has run and failed, so the write below meets a finished
        // upload.
        pool.submit(output).get();
        try {
            // 128 KiB is written in one call and must end in IOException rather than being
            // accepted.
            output.write(new byte[128 * 1024]);
            fail("a failed upload takes no more data");
        } catch (IOException expected) {
        }
        pool.shutdown();
    }
}
