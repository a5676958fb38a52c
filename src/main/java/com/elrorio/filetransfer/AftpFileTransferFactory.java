/*
 * Builds an AftpFileTransfer from generic parameters, then has those parameters configure the new
 * transfer. Any exception along the way, including one thrown by applyTo, is wrapped in
 * FileTransferFactory$OperationException.
 */
package com.elrorio.filetransfer;

/**
 * A factory for {@link FileTransfer} objects that use the AFTP protocol.
 *
 */
public class AftpFileTransferFactory implements FileTransferFactory {
    /**
     * {@inheritDoc}
     */
    @Override
    public FileTransfer transferFor(FileTransferParameters params)
      throws FileTransferFactory$OperationException {
        try {
            String host = params.getHostname();
            // With no port given, the default is 3000.
            int port = params.getPort() != null ? params.getPort() : 3000;
            String user = params.getUsername();
            String pass = params.getPassword();
            AftpFileTransfer transfer = new AftpFileTransfer(host, port, user, pass);
            // Runs after construction so the parameters can adjust the connected settings on the
            // finished object.
            params.applyTo(transfer);
            return transfer;
        } catch (Exception e) {
            throw new FileTransferFactory$OperationException(e);
        }
    }
}
