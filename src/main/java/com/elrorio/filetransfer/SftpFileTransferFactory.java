/*
 * Builds an SFTP transfer from generic transfer parameters: hostname, username and password go
 * into new SshParameters, the port defaults to 22 when unset, and the parameters then apply their
 * remaining settings to the transfer. Any failure is wrapped in an OperationException.
 */
package com.elrorio.filetransfer;

import com.elrorio.inet.ssh.util.SshParameters;

/**
 * A factory for {@link FileTransfer} objects that use the SFTP protocol.
 */
public class SftpFileTransferFactory implements FileTransferFactory {
    @Override
    public FileTransfer transferFor(FileTransferParameters parameters) throws FileTransferFactory$OperationException {
        try {
            int port = parameters.getPort() != null ? parameters.getPort() : 22;
            SftpFileTransfer transfer = new SftpFileTransfer(new SshParameters(parameters.getHostname(), port, parameters.getUsername(),
                    parameters.getPassword()));
            parameters.applyTo(transfer);
            return transfer;
        } catch (Exception e) {
            throw new FileTransferFactory$OperationException(e);
        }
    }
}
