/*
 * Builds an FtpsTransfer from the parameters' hostname, username and password, then lets the
 * parameters configure it before returning it.
 */
package com.elrorio.filetransfer;

public class FtpsFileTransferFactory implements FileTransferFactory {
    @Override
    public FileTransfer transferFor(FileTransferParameters parameters) throws FileTransferFactory$OperationException {
        try {
            FtpsTransfer ftpsTransfer = new FtpsTransfer(parameters.getHostname(), parameters.getUsername(), parameters.getPassword());
            parameters.applyTo(ftpsTransfer);
            return ftpsTransfer;
        } catch (Exception e) {
            // Failures from either construction or configuration reach the caller as this one
            // wrapped exception type.
            throw new FileTransferFactory$OperationException(e);
        }
    }
}
