/*
 * Background task that calls reconnectWhenClosed on its operation, then builds the remote tree for
 * the operation's source path and stores it with setTree. If any step throws, it calls
 * disconnectWhenOpened and rethrows the same exception; on success it returns null.
 */
package com.elrorio.filetransfer;

import java.util.concurrent.Callable;

    class DownloadDirectoryOperation$1 implements Callable<Object> {

        final DownloadDirectoryOperation operation;

        @Override
        public Object call()
            throws Exception {
            try {
                DownloadDirectoryOperation.reconnectWhenClosed(operation);
                // getSrc supplies the remote directory path and getTo the FileTransfer that walks
                // it.
                DownloadDirectoryOperation.setTree(operation, DirectoryService.asTree(
                        DownloadDirectoryOperation.getSrc(operation), DownloadDirectoryOperation.getTo(operation)));
            } catch (Exception ex) {
                DownloadDirectoryOperation.disconnectWhenOpened(operation);
                throw ex;
            }
            return null;
        }

        DownloadDirectoryOperation$1(DownloadDirectoryOperation operation) {
            this.operation = operation;
        }
    }
