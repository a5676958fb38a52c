package com.elrorio.inet.sftp;

/**
 * Told how many bytes of a transfer have gone so far.
 */
public interface FileService$TransferListener {
    void onTransferProgress(long position);
}
