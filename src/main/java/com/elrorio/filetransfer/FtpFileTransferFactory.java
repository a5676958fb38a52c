package com.elrorio.filetransfer;

public class FtpFileTransferFactory implements FileTransferFactory {
    @Override
    public FileTransfer transferFor(FileTransferParameters parameters) throws OperationException {
        try {
            FtpTransfer ftpTransfer = new FtpTransfer(parameters.getHostname(), parameters.getUsername(), parameters.getPassword());
            parameters.applyTo(ftpTransfer);
            return ftpTransfer;
        } catch (Exception e) {
            throw new OperationException(e);
        }
    }
}
