package com.elrorio.filetransfer;

/**
 *
 * <p>This factory creates new {@link FtpsImplicitTransfer} instances and applies any settings from the
 * supplied {@link FileTransferParameters} instance.
 */
public class FtpsImplicitFileTransferFactory implements FileTransferFactory {

    /**
     * Creates an FtpsImplicitTransfer object from the supplied parameters
     *
     * @param parameters the parameters
     * @return the transfer component
     * @throws FileTransferFactory$OperationException if an error occurred
     */
    @Override
    public FileTransfer transferFor(FileTransferParameters parameters) throws FileTransferFactory$OperationException {
        try {
            FtpsImplicitTransfer transfer = new FtpsImplicitTransfer(parameters.getHostname(), parameters.getUsername(), parameters.getPassword());
            parameters.applyTo(transfer);
            return transfer;
        } catch (Exception e) {
            throw new FileTransferFactory$OperationException(e);
        }
    }

}
